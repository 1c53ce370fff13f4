/*
 * Delayed task posted by ConnectionStateReceiver after a red-light broadcast. If no device is
 * connected and the activity is not stopped, it asks the UI handler for the no-device notice
 * (message 1111114) and stores the notice flag as false.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

final class NoDeviceNoticeRunnable implements Runnable {

    @Override
    public final void run() {
        // Both conditions are checked again because a device may have connected, or the activity
        // may have stopped, during the 3-second delay.
        if (!receiver.activity.deviceManager.isDevConnected() && !receiver.activity.isStopped()) {
            receiver.activity.uiHandler.sendMessage(receiver.activity.uiHandler.obtainMessage(1111114));
            VariableManager.getInstance();
            // commit writes synchronously, so the flag is stored before run returns.
            PrefsProvider.getInstance().getStateVariablePrefs().edit().putBoolean("variables_no_device_notice", false).commit();
        }
    }

    NoDeviceNoticeRunnable(ConnectionStateReceiver connectionStateReceiver) {
        receiver = connectionStateReceiver;
    }

    final ConnectionStateReceiver receiver;
}
