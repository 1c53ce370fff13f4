/*
 * Negative-button handler for the remote confirmation dialog; it does nothing but dismiss the
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    final LocalRemoteItemClickListener owner;

    DialogDismissListener2(LocalRemoteItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
