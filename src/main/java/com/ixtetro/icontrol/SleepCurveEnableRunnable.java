/*
 * Worker started when the cool toggle is checked and a cool task list is already stored. It sends
 * that list, after adjustTimestamps, with flag 1 and reports through SleepCurveEnableCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

/**
 * Resends the stored WifiPlugOperator.sleepTasks list. Here isNet() picks MQTT, otherwise CoAP.
 */
final class SleepCurveEnableRunnable implements Runnable {
    /**
     * Gives access to the activity whose plug, context and handler the send and its callback use.
     */
    final SleepCurveSwitchClickListener parent;

    SleepCurveEnableRunnable(SleepCurveSwitchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        (!parent.activity.plug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.plug, parent.activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.plug, parent.activity.getApplicationContext()))
                .sendSleepTasks(
                        WifiPlugSleepCurveActivity.adjustTimestamps(WifiPlugOperator.sleepTasks.sleepBeans),
                        1,
                        new SleepCurveEnableCallback(this));
    }
}
