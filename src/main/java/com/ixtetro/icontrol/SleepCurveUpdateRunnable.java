/*
 * Worker started by the cool toggle after it builds a fresh curve. It sends that list, after
 * adjustTimestamps, with flag 1 and hands the result to SleepCurveUpdateCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

/**
 * Sends the newly built cool curve held in WifiPlugOperator.sleepTasks. Here isNet() picks MQTT,
 * otherwise CoAP.
 */
final class SleepCurveUpdateRunnable implements Runnable {
    /**
     * Start of the chain the callback follows: it reaches the activity through this field and then
     * the listener's own field.
     */
    final SleepCurveSwitchClickListener parent;

    SleepCurveUpdateRunnable(SleepCurveSwitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        (!parent.activity.plug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.plug, parent.activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.plug, parent.activity.getApplicationContext()))
                .sendSleepTasks(WifiPlugSleepCurveActivity.adjustTimestamps(WifiPlugOperator.sleepTasks.sleepBeans), 1, new SleepCurveUpdateCallback(this));
    }
}
