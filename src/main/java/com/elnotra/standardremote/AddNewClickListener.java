/*
 * Dialog button that adds the remote alongside the existing one: it uploads with isFake true, then
 * dismisses the dialog. With isFake true, the adapter sets the export count to 4, and the success
 * step saves the remote under type 4.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

final class AddNewClickListener implements DialogInterface.OnClickListener {
    final StandardRemoteAdapter3 owner;
    final Remote remote;
    final int position;

    AddNewClickListener(StandardRemoteAdapter3 owner, Remote mRemote, int mPosition) {
        this.owner = owner;
        this.remote = mRemote;
        this.position = mPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.upload(remote, true, position);
        dialog.dismiss();
    }
}
