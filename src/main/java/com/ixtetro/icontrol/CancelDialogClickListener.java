/*
 * Dialog button handler that only dismisses the DialogBuilder it was built with, whatever platform
 * dialog or button is passed to onClick.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final RemoteMenuFragment owner;
    final DialogBuilder dialog;

    CancelDialogClickListener(RemoteMenuFragment fragment, DialogBuilder dlg) {
        this.owner = fragment;
        this.dialog = dlg;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dialog.dismiss();
    }

}
