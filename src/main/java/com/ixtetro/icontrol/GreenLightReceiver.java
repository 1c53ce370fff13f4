/*
 * Broadcast receiver held by the remote guide activity. On the green-light action it calls
 * setDevMode for the control scope with false, then checks the device and logs the outcome at info
 * or warn level.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.util.Logger;

final class GreenLightReceiver extends BroadcastReceiver {
    final RemoteGuidActivity activity;

    GreenLightReceiver(RemoteGuidActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Logger.debug(RemoteGuidActivity.logTag, "mBroadcastReceiver...onReceive...action = " + intent.getAction());
        // Every received action is logged above, but only this action changes the device mode; any
        // other action falls through.
        if (intent.getAction().equals("intent_action_green_light")) {
            DeviceManager.getInstance().setDevMode(DeviceScope.control, false);
            // Only a result of 1 from checkDevice is logged as success; any other value goes to
            // the warning.
            if (DeviceManager.getInstance().checkDevice(DeviceScope.control) == 1) {
                Logger.info(RemoteGuidActivity.logTag, "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
            } else {
                Logger.warn(RemoteGuidActivity.logTag, "mBroadcastReceiver.....................设置模式失败!!!");
            }
        }
    }
}
