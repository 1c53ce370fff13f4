/*
 * Handles OK on the notice shown after the comment request returns code 10003; clicking it just
 * dismisses that notice dialog.
 */
package com.elnotra.util;

import android.content.DialogInterface;

final class CommentFailureListener implements DialogInterface.OnClickListener {

    final CommentMessageHandler handler;

    CommentFailureListener(CommentMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
