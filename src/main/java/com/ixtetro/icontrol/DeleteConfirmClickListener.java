/*
 * OK handler for the remote delete dialog: it passes the checkbox state as the remove-data flag to
 * deleteRemote for the current remote, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.ixtetro.icontrol.entity.remote.Remote;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    final RemoteMenuFragment owner;
    final CheckBox checkBox;

    DeleteConfirmClickListener(RemoteMenuFragment menuFragment, CheckBox checkBox) {
        this.owner = menuFragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast requires currentRemote to be a Remote, which deleteDisplayedRemote also assumes
        // when it builds this dialog.
        Remote oldRemote = (Remote) owner.currentRemote;
        owner.deleteRemote(checkBox.isChecked(), oldRemote);
        dialog.dismiss();
    }

}
