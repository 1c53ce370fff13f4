package com.ixtetro.icontrol;

import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.elnotra.util.VariableManager;

/**
 * Worker-thread query of the plug's sleep tasks, over MQTT when isNet() is true and CoAP
 * otherwise. LoadSleepCallback gets the reply.
 */
final class LoadSleepTask
    implements Runnable {
    final WifiPlugSleepCurveActivity activity;

    LoadSleepTask(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        (!activity.plug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), activity.plug, activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), activity.plug, activity.getApplicationContext()))
                .loadSleepTasks(new LoadSleepCallback(this));
    }
}
