/*
 * Confirm handler that closes its dialog and, only when RemotePayManager reports the current
 * remote id as not valid, posts empty message 101 to the manager's callback handler.
 */
package com.elnotra.billing;

import android.content.DialogInterface;

import com.ixtetro.icontrol.util.Logger;

final class DeleteRemoteClickListener implements DialogInterface.OnClickListener {
    final RemotePayManager manager;

    DeleteRemoteClickListener(RemotePayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!RemotePayManager.isRemoteValid(this.manager.remoteId)) {
            Logger.d(RemotePayManager.logTag, "删除当前遥控器");
            this.manager.callbackHandler.sendEmptyMessage(101);
        }
    }
}
