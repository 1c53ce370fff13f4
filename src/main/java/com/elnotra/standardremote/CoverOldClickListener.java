/*
 * Dialog button that replaces the stored remote of the same type: it uploads with isFake false, so
 * the export is built normally and saved under the remote's own type code, then dismisses the
 * dialog.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

final class CoverOldClickListener implements DialogInterface.OnClickListener {
    final StandardRemoteAdapter3 owner;
    final Remote remote;
    final int position;

    CoverOldClickListener(StandardRemoteAdapter3 owner, Remote remote, int position) {
        this.owner = owner;
        this.remote = remote;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.upload(remote, false, position);
        dialog.dismiss();
    }
}
