/*
 * Receives upload results for one row of StandardRemoteAdapter3. onFinished posts
 * UploadSuccessRunnable2, and every onProgress call is treated as a failure that posts
 * UploadErrorRunnable2 with the received code. Both go through mainHandler, so the list changes on
 * the adapter's thread.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.OperationCallback;
import com.ixtetro.icontrol.entity.remote.Remote;

final class UploadCallback2 implements OperationCallback {
    final StandardRemoteAdapter3 owner;
    final int position;
    final Remote remote;
    final Boolean isFake;

    UploadCallback2(StandardRemoteAdapter3 owner, int position, Remote remote, Boolean isFake) {
        this.owner = owner;
        this.position = position;
        this.remote = remote;
        this.isFake = isFake;
    }

    @Override
    public final void onFinished() {
        this.owner.mainHandler.post(new UploadSuccessRunnable2(this));
    }

    @Override
    public final void onProgress(int errorCode) {
        this.owner.mainHandler.post(new UploadErrorRunnable2(this, errorCode));
    }
}
