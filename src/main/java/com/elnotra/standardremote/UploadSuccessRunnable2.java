/*
 * Completes a successful upload: marks the row UPOK, saves the remote id and type for the device
 * model, sends message 0 to the caller's refreshHandler and opens StandardRemoteInfoActivity for
 * the remote.
 */
package com.elnotra.standardremote;

import android.content.Intent;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;

final class UploadSuccessRunnable2 implements Runnable {
    final UploadCallback2 callback;

    UploadSuccessRunnable2(UploadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.owner.setState(ConnectState.UPOK, this.callback.position);
        final int machineCode =  RemoteStateManager.getInstance().machineTypeCode(this.callback.remote.getMachine().getMachineType());
        // A fake upload is saved under type 4 rather than the remote's own machine type code.
        final int type = this.callback.isFake.booleanValue() ? 4 : machineCode;
        DatabaseManager.getInstance().saveStandardRemote(this.callback.owner.wrapper.getDevice().model,
                this.callback.remote.getId(), type);
        this.callback.owner.refreshHandler.sendEmptyMessage(0);
        Intent intent = new Intent();
        intent.setClass(callback.owner.context, StandardRemoteInfoActivity.class);
        intent.putExtra("remoteId", this.callback.remote.getId());
        // The activity receives the remoteId, the isFake flag as fakeType, and jumpRemote set to
        // false.
        intent.putExtra("fakeType", this.callback.isFake);
        intent.putExtra("jumpRemote", false);
        this.callback.owner.context.startActivity(intent);
    }
}
