package com.ixtetro.icontrol;

import android.os.Handler;
import android.view.View;

import com.elnotra.app.IControlApplication;

final class InitRunnable implements Runnable {
    final WifiManageActivity activity;
    final Handler handler;
    final View view;

    InitRunnable(WifiManageActivity activity2, Handler handler2, View view2) {
        super();
        activity = activity2;
        handler = handler2;
        view = view2;
    }

    @Override
    public final void run() {
        try {
            handler.postDelayed(new PostInitRunnable(this), 400);
            activity.stopped = false;
            activity.device.getOtt().connect(activity.uiHandler);
            IControlApplication.setCurrentRemoteInfo(activity.device.getOtt());
        } catch (Exception ex) {
        }
    }
}
