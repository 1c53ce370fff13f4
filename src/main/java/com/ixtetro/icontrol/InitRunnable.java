/*
 * Starts the fragment in the background: it schedules the pager build on the UI-thread handler,
 * then connects the device and makes it the app's current remote.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.view.View;

import com.elnotra.app.IControlApplication;

final class InitRunnable implements Runnable {
    final WifiManageActivity activity;
    final Handler handler;
    final View view;

    InitRunnable(WifiManageActivity activity, Handler handler, View view) {
        super();
        this.activity = activity;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // Posted before connecting, so the pager is still built after 400 ms even if connect
            // throws; any exception here is swallowed.
            handler.postDelayed(new PostInitRunnable(this), 400);
            activity.stopped = false;
            activity.device.getOtt().connect(activity.uiHandler);
            IControlApplication.setCurrentRemoteInfo(activity.device.getOtt());
        } catch (Exception ex) {
        }
    }
}
