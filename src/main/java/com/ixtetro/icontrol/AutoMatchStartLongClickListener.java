/*
 * Long-click counterpart of AutoMatchStartClickListener: it checks the device connection, creates
 * the shared RemoteMatcher if needed, and calls startMatch forward on the calling thread when the
 * matcher is idle. The touch-up listeners later call stop on the same matcher.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchStartLongClickListener implements View.OnLongClickListener {
    final AutoMatchRemoteActivity activity;

    AutoMatchStartLongClickListener(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {

        if (!DeviceManager.getInstance().isDevConnected()) {
            Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
            // Returns false in every branch, so the long click is never reported as consumed.
            return false;
        } else {
            if (activity.matchFailListener == null)
                activity.matchFailListener = new RemoteMatcher(activity);
            // A busy matcher is only logged, so two matching runs never overlap through this path.
            if (activity.matchFailListener.idle) {
                Logger.v("AutoMatchControllerHandler", "onLongClick#########################开始匹配   =====>");
                activity.matchFailListener.startMatch(MatchDirection.FORWARD);
            } else
                Logger.e("AutoMatchControllerHandler", "onLongClick#########################已经在匹配状态，不重复多线程匹配=====>");
        }
        return false;
    }
}
