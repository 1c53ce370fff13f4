/*
 * Worker that sends the activity's sleepTasks to currentPlug with flag 1 and a
 * SleepConfigSubmitCallback. A plug whose isNet() is true gets the shared MQTT communicator from
 * getInstance; any other gets a new CoAP communicator. Both take the user token and the
 * application context, and the list first passes through
 * WifiPlugSleepCurveActivity.adjustTimestamps.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;

final class SleepConfigSubmitRunnable implements Runnable {
    final SleepConfigSubmitClickListener parent;

    SleepConfigSubmitRunnable(SleepConfigSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        (parent.activity.currentPlug.isNet()
                ? PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.currentPlug, parent.activity.getApplicationContext())
                : new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.currentPlug, parent.activity.getApplicationContext()))
                .sendSleepTasks(WifiPlugSleepCurveActivity.adjustTimestamps(parent.activity.sleepTasks), 1, new SleepConfigSubmitCallback(this));
    }
}
