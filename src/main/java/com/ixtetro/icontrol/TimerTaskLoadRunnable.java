package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;

/**
 * Loads the plug's timer tasks over CoAP on the LAN, or through the shared MQTT communicator when
 * isNet() is true. A logged-in user is needed for the token.
 */
final class TimerTaskLoadRunnable implements Runnable {
    final IxtetroWifiPlugTimerTaskActivity activity;

    TimerTaskLoadRunnable(IxtetroWifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        (!activity.wifiPlug.isNet() ? new PlugCoapCommunicator(
                VariableManager.getInstance().getUserInfo().getToken(), activity.wifiPlug,
                activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(
                VariableManager.getInstance().getUserInfo().getToken(), activity.wifiPlug,
                activity.getApplicationContext())).loadTimerTasks(new TimerTaskLoadCallback(this));
    }
}
