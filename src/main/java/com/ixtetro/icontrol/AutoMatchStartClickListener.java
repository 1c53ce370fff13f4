/*
 * Starts one forward matching step when its view is clicked, but only if the infrared device is
 * connected; otherwise it shows a toast. The RemoteMatcher is created lazily and stored on the
 * activity, where the long-click and touch listeners share it.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchStartClickListener extends ExclusiveOnClickListener {
    final AutoMatchRemoteActivity activity;

    AutoMatchStartClickListener(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        if (!DeviceManager.getInstance().isDevConnected()) {
            Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.matchFailListener == null)
                activity.matchFailListener = new RemoteMatcher(activity);
            // Checking idle stops a second click from starting another matching thread while one
            // is running.
            if (activity.matchFailListener.idle) {
                Logger.v("AutoMatchControllerHandler", "onClick#########################开始匹配   =====>");
                // matchOnce runs on a new thread through AutoMatchStartRunnable, off the UI
                // thread.
                new Thread(new AutoMatchStartRunnable(this)).start();
            } else
                Logger.e("AutoMatchControllerHandler", "onClick#########################已经在匹配状态，不重复多线程匹配=====>");
        }
    }
}
