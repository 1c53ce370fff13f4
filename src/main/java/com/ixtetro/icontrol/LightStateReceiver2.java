package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;

/**
 * Reacts to the green-light, red-light and connectivity broadcasts while matching.
 */
final class LightStateReceiver2
        extends BroadcastReceiver {
    final ExactMatchRemoteActivity activity;

    LightStateReceiver2(ExactMatchRemoteActivity exactmatcremoteactivity) {
        activity = exactmatcremoteactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        com.ixtetro.icontrol.util.Logger.d("ExactMatchRemoteActivity", (new StringBuilder("mBroadcastReceiver...onReceive...")).append("action = ").append(intent.getAction()).toString());
        String action = intent.getAction();
        if (action.equals("intent_action_green_light")) {
            // The device manager is fetched lazily if it is not set yet.
            if (activity.mDeviceManager == null) {
                activity.mDeviceManager = DeviceManager.getInstance();
            }
            activity.mDeviceManager.setDevMode(DeviceScope.control, false);
            int result = activity.mDeviceManager.checkDevice(DeviceScope.control);
            if (result == 1) {
                com.ixtetro.icontrol.util.Logger.i("ExactMatchRemoteActivity", "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
                // Remotes load only when none are matched yet, so a green light does not restart a
                // match already underway.
                if (activity.mMatchedRemotes == null || activity.mMatchedRemotes.size() == 0)
                    activity.loadRemotes();
            } else {
                com.ixtetro.icontrol.util.Logger.w("ExactMatchRemoteActivity", "mBroadcastReceiver.....................设置模式失败!!!");
            }
            // Light state is refreshed whether or not the mode switch succeeded.
            activity.updateLightState();
        } else if (action.equals("intent_action_red_light")) {
            activity.updateLightState();
        } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            com.ixtetro.icontrol.util.Logger.e("ExactMatchRemoteActivity", "mBroadcastReceiver.....................ConnectivityManager.CONNECTIVITY_ACTION");
            boolean net = com.ixtetro.icontrol.util.DeviceUtil.isNetworkAvailable();
            // Matching resets only when the network is back and the error dialog is still showing.
            // Other connectivity changes are ignored.
            if (net && activity.mNetErrorDialog != null && activity.mNetErrorDialog.isShowing()) {
                //网络连接上了
                com.ixtetro.icontrol.util.Logger.i("ExactMatchRemoteActivity", (new StringBuilder("mBroadcastReceiver.....................")).append("成功连接网络").append(".....").append("重置匹配").toString());
                activity.mNetErrorDialog.dismiss();
                // 8 is View.GONE.
                activity.mNetErrorLayout.setVisibility(8);
                activity.mMatchedRemotes = null;
                activity.mPageInfo.setFailedKeys(null);
                // Failed keys are cleared and the next key is set to 0 before getNextKey reads the
                // page, so the next key is chosen afresh.
                activity.mPageInfo.setNext_key(0);
                activity.mPageInfo.setNext_key(activity.mRemoteManager.getNextKey(activity.mPageInfo));
                activity.mPageInfo.setOkMarks(null);
                activity.mPageInfo.setRemote_source(1);
                activity.loadRemotes();
            }
        }
    }
}
