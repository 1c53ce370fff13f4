/*
 * Broadcast receiver for ExactMatchRemoteActivity that reacts to device light changes and network
 * changes. A green light switches the device to control mode and starts loading match candidates
 * if none are loaded yet; red only refreshes the header. When the network returns while the
 * no-network dialog is showing, it resets the activity's match request and starts matching again.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.entity.remote.Remote;

final class LightStateReceiver2
        extends BroadcastReceiver {
    final ExactMatchRemoteActivity activity;

    LightStateReceiver2(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        com.ixtetro.icontrol.util.Logger.d("ExactMatchRemoteActivity", (new StringBuilder("mBroadcastReceiver...onReceive...")).append("action = ").append(intent.getAction()).toString());
        String action = intent.getAction();
        if (action.equals("intent_action_green_light")) {
            // The device manager is fetched on demand, so the receiver still works if the activity
            // has not set it yet.
            if (activity.deviceManager == null) {
                activity.deviceManager = DeviceManager.getInstance();
            }
            activity.deviceManager.setDevMode(DeviceScope.control, false);
            int result = activity.deviceManager.checkDevice(DeviceScope.control);
            // A checkDevice result of 1 means the mode check passed; any other value only logs.
            // The header is refreshed in both cases.
            if (result == 1) {
                com.ixtetro.icontrol.util.Logger.i("ExactMatchRemoteActivity", "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
                if (activity.matchingRemotes == null || activity.matchingRemotes.size() == 0)
                    activity.loadMatchRemotes();
            } else {
                com.ixtetro.icontrol.util.Logger.w("ExactMatchRemoteActivity", "mBroadcastReceiver.....................设置模式失败!!!");
            }
            activity.showHeaderTitle();
        } else if (action.equals("intent_action_red_light")) {
            activity.showHeaderTitle();
        } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            com.ixtetro.icontrol.util.Logger.e("ExactMatchRemoteActivity", "mBroadcastReceiver.....................ConnectivityManager.CONNECTIVITY_ACTION");
            boolean net = com.ixtetro.icontrol.util.DeviceUtil.isNetworkAvailable();
            // Nothing happens unless the network is available and the no-network dialog is still
            // showing, so a later change event after the dialog is dismissed does nothing.
            if (net && activity.netDisableDialog != null && activity.netDisableDialog.isShowing()) {
                //网络连接上了
                com.ixtetro.icontrol.util.Logger.i("ExactMatchRemoteActivity", (new StringBuilder("mBroadcastReceiver.....................")).append("成功连接网络").append(".....").append("重置匹配").toString());
                activity.netDisableDialog.dismiss();
                activity.netDisableNotice.setVisibility(View.GONE);
                activity.matchingRemotes = null;
                activity.matchRequest.setFailedKeys(null);
                // next_key is zeroed and failed keys are cleared before the request is passed to
                // getNextExactMatchingKeyType, so the lookup does not start from the old key.
                activity.matchRequest.setNext_key(0);
                activity.matchRequest.setNext_key(activity.databaseManager.getNextExactMatchingKeyType(activity.matchRequest));
                activity.matchRequest.setOkMarks(null);
                activity.matchRequest.setRemote_source(Remote.REMOTE_SOURCE_OFFICIAL_DB);
                activity.loadMatchRemotes();
            }
        }
    }
}
