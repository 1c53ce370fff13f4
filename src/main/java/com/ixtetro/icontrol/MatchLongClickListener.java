/*
 * Starts backward matching on a long press, using the same device check, lazy matcher creation and
 * idle guard as the click listener. Unlike the click path, it calls startMatch directly on the
 * calling thread instead of running matchOnce on a new thread.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class MatchLongClickListener implements View.OnLongClickListener{
    private final AutoMatchRemoteActivity activity;

    MatchLongClickListener(AutoMatchRemoteActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!DeviceManager.getInstance().isDevConnected()) {
            Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.matchFailListener == null) {
                activity.matchFailListener = new RemoteMatcher(activity);
            }
            if (activity.matchFailListener.idle) {
                Logger.v("AutoMatchControllerHandler", "onLongClick#########################开始匹配   <=====");
                activity.matchFailListener.startMatch(MatchDirection.BACKWARD);
            } else {
                Logger.e("AutoMatchControllerHandler", "onLongClick#########################已经在匹配状态，不重复多线程匹配 <=====");
            }
        }
        // Returning false leaves the long click unconsumed, so a normal click may still follow on
        // release.
        return false;
    }
}
