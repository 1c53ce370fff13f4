/*
 * OK handler for the custom-remote delete dialog: it deletes the fragment's current remote through
 * deleteCustomRemote, then dismisses the builder's dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.remotes.OttRemote;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {

    final RemoteMenuFragment owner;
    final DialogBuilder dialog;
    ConfirmDeleteClickListener(RemoteMenuFragment fragment, DialogBuilder dialog) {
        this.owner = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // The cast requires currentRemote to be an OttRemote while this dialog is open; any other
        // type throws ClassCastException.
        OttRemote ottRemote = (OttRemote) owner.currentRemote;
        owner.deleteCustomRemote(ottRemote);
        dialog.dismiss();
    }

}
