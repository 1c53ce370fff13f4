/*
 * Relays upload callbacks to the activity's handler. onFinished posts UploadSuccessRunnable, and
 * every onProgress call posts UploadErrorRunnable with its code, so each progress report is
 * handled as an error.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.OperationCallback;
import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * 蓝牙模块 UploadCallback
 */
final class UploadCallback implements OperationCallback {
    final StandardRemoteActivity activity;
    final Remote remote;
    final Boolean fake;

    UploadCallback(StandardRemoteActivity activity, Remote remote, Boolean fake) {
        this.activity = activity;
        this.remote = remote;
        this.fake = fake;
    }

    @Override
    public final void onFinished() {
        activity.handler.post(new UploadSuccessRunnable(this));
    }

    @Override
    public final void onProgress(int result) {
        activity.handler.post(new UploadErrorRunnable(this, result));
    }
}
