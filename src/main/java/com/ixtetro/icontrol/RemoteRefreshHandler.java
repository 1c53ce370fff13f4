/*
 * Handler that ignores message content: any message it receives, whatever its what code, makes the
 * activity show its empty fragment.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

final class RemoteRefreshHandler extends Handler {
    final BaseRemoteActivity activity;

    /**
     * The no-looper Handler constructor binds to the constructing thread's looper, so this must be
     * created on a thread that has one.
     */
    RemoteRefreshHandler(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.showEmptyFragment();
    }
}
