package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.DeviceScope;
import com.ixtetro.icontrol.util.Logger;

/**
 * Device light changes on AutoMatchRemoteActivity. Green puts the device into control mode and,
 * once it reports that state, loads the matched remotes if none are loaded yet. Every light
 * refreshes the title, which shows the no-device notice when nothing is connected.
 */
final class LightStateReceiver extends BroadcastReceiver {
    final AutoMatchRemoteActivity activity;

    LightStateReceiver(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug("AutoMatchRemoteActivity", "lightReceiver...onReceive...action = " + action);
        if (action.equals("intent_action_green_light")) {
            activity.deviceManager.setDevMode(DeviceScope.control, false);
            if (activity.deviceManager.checkDevice(DeviceScope.control) == 1
                    && (activity.matchedRemotes == null || activity.matchedRemotes.size() == 0)) {
                activity.getMatchedControllers();
            }
        }
        activity.showHeaderTitle();
    }
}
