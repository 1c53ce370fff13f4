/*
 * Runs on the activity's handler, marks the selected item UPERROR and toasts the text
 * ErrorMessages returns for the reported code.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

final class UploadErrorRunnable implements Runnable {
    final UploadCallback owner;

    final int errorCode;

    UploadErrorRunnable(UploadCallback owner, int errorCode){
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public final void run(){
        owner.activity.adapter.setItemState(owner.activity.selectedItem, ConnectState.UPERROR);
        Toast.makeText(owner.activity, ErrorMessages.getErrorMessage(errorCode), Toast.LENGTH_SHORT).show();
    }
}
