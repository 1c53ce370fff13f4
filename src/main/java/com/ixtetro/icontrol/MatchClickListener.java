/*
 * Starts one match step on a click, but only when the device is connected and no match is already
 * running. The matcher is created lazily and kept on the activity. This listener, the long-click
 * listener and the message handler therefore share one instance and its idle flag.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class MatchClickListener extends ExclusiveOnClickListener {
    final AutoMatchRemoteActivity activity;

    MatchClickListener(AutoMatchRemoteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        if (!DeviceManager.getInstance().isDevConnected()) {
            Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.matchFailListener == null){
                activity.matchFailListener = new RemoteMatcher(activity);
            }
            Logger.d("AutoMatchRemoteActivity", "mMatchControllerTimer.stop = " + activity.matchFailListener.idle);
            if (activity.matchFailListener.idle) {
                Logger.v("AutoMatchControllerHandler", "onClick#########################开始匹配   <=====");
                // matchOnce runs on a new thread rather than the UI thread. The runnable reads the
                // matcher back from the activity, which is why it is created just above.
                new Thread(new MatchControllerRunnable(this)).start();
            } else {
                Logger.e("AutoMatchControllerHandler", "onClick#########################已经在匹配状态，不重复多线程匹配 <=====");
            }
        }
    }
}
