/*
 * Dialog button handler whose only action is to dismiss the dialog that reported the click,
 * leaving the page untouched.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final PlugManagerPage owner;

    DismissClickListener(PlugManagerPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick( DialogInterface dialog,  int which) {
        dialog.dismiss();
    }

}
