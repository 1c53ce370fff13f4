/*
 * Cancel handler for the skin selection dialog. It dismisses the ButtonDialog captured at
 * construction, so the chosen skin is not applied.
 */
package com.elnotra.util;

import android.content.DialogInterface;

import com.elnotra.entity.ButtonDialog;

final class DialogCancelListener implements DialogInterface.OnClickListener {

    final RemoteMenuHandler owner;
    final ButtonDialog dialog;

    DialogCancelListener(RemoteMenuHandler owner, ButtonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
