/*
 * Runs on the activity's handler and marks the selected item UPOK. It saves the remote under the
 * selected device's model with a machine type code, then opens StandardRemoteInfoActivity for that
 * remote id.
 */
package com.elnotra.standardremote;

import android.content.Intent;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;

final class UploadSuccessRunnable implements Runnable {
    final UploadCallback owner;

    UploadSuccessRunnable(UploadCallback callback){
        this.owner = callback;
    }

    @Override
    public final void run(){
        this.owner.activity.adapter.setItemState(this.owner.activity.selectedItem, ConnectState.UPOK);
        RemoteStateManager.getInstance();
        int type = RemoteStateManager.machineTypeCode(this.owner.remote.getMachine().getMachineType());
        // fake is unboxed here, so it must not be null. When it is true, the type becomes 4, and
        // the flag is also passed to the next screen.
        if (this.owner.fake.booleanValue()) {
            type = 4;
        }

        DatabaseManager.getInstance().saveStandardRemote(this.owner.activity.selectedItem.getDevice().model, this.owner.remote.getId(), type);
        Intent intent = new Intent();
        intent.setClass(this.owner.activity, StandardRemoteInfoActivity.class);
        intent.putExtra("remoteId", this.owner.remote.getId());
        intent.putExtra("fakeType", this.owner.fake);
        this.owner.activity.startActivity(intent);
    }
}
