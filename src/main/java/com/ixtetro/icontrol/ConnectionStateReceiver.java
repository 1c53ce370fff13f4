/*
 * Reacts to broadcasts for a BaseRemoteActivity and picks a branch by the intent's action string.
 * The green-light action calls setDevMode for the control scope with false, checks the device and
 * refreshes the header. The red-light action refreshes the header and may schedule a delayed
 * no-device notice. The login action redisplays the current remote, and any other action has no
 * effect.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

final class ConnectionStateReceiver extends BroadcastReceiver {
    ConnectionStateReceiver(BaseRemoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.d("RemoteActivity", (new StringBuilder("mBroadcastReceiver...onReceive...action = ")).append(intent.getAction()).toString());
        String action = intent.getAction();
        if (action.equals("intent_action_green_light")) {
            // The device manager singleton is fetched here if the activity has not set it yet, so
            // the calls below have an instance.
            if (activity.deviceManager == null) {
                activity.deviceManager = DeviceManager.getInstance();
            }
            activity.deviceManager.setDevMode(DeviceScope.control, false);
            // A checkDevice result of 1 is logged at info level and any other result as a warning;
            // in both cases the header title is refreshed afterwards.
            if (activity.deviceManager.checkDevice(DeviceScope.control) == 1) {
                Logger.i("RemoteActivity", "mBroadcastReceiver......##################....\u8BBE\u7F6E\u201C\u9065\u63A7\u6A21\u5F0F\u201D\u6210\u529F\uFF0C\u4EAE\u7EFF\u706F....");
            } else {
                Logger.w("RemoteActivity", "mBroadcastReceiver.....................\u8BBE\u7F6E\u6A21\u5F0F\u5931\u8D25!!!");
            }
            activity.updateHeaderTitle();
        } else if (action.equals("intent_action_red_light")) {
            activity.updateHeaderTitle();
            VariableManager.getInstance();
            // The notice is scheduled only when the stored flag is still true (it defaults to true
            // if never written), no device is connected, and there is no scene or the current
            // scene has no remotes.
            if (PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("variables_no_device_notice", true) && !activity.deviceManager.isDevConnected() && (activity.currentScene == null || activity.currentScene.getRemotes().size() == 0)) {
                // After 3000 ms, NoDeviceNoticeRunnable checks the connection again and writes the
                // flag as false, so later red-light broadcasts skip scheduling until something
                // sets the flag true again.
                activity.titleView.postDelayed(new NoDeviceNoticeRunnable(this), 3000L);
            }
        } else if (action.equals("intent_action_air_remote_time")) {
            // nothing to do for this action
        } else if (action.equals("action_login_ok_refrash_remote_display")) {
            Logger.i("RemoteActivity", "mBroadcastReceiver..........onReceive.........ACTION_LOGIN_SUCCESS");
            // Redisplays only when a remote layout exists and has a loaded remote; otherwise
            // nothing is refreshed.
            if (activity.remoteLayout != null && activity.remoteLayout.getRemote() != null) {
                BaseRemoteActivity.displayRemote(activity, activity.remoteLayout.getRemote());
            }
        }
    }

    /**
     * Activity whose device manager, header, scene and remote layout this receiver reads and
     * updates; NoDeviceNoticeRunnable reaches it through this field.
     */
    final BaseRemoteActivity activity;
}
