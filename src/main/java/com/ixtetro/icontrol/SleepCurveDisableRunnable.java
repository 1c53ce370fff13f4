/*
 * Worker started when the cool toggle is unchecked. It resends the stored
 * WifiPlugOperator.sleepTasks list to the plug with flag 0, where the enable and update runnables
 * pass 1, and hands the outcome to a CloseTaskCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class SleepCurveDisableRunnable implements Runnable {
    /**
     * The switch listener whose activity supplies the plug and the application context for the
     * send.
     */
    final SleepCurveSwitchClickListener parent;

    SleepCurveDisableRunnable(SleepCurveSwitchClickListener parent) {
        this.parent = parent;
    }

    /**
     * Here isNet() picks MQTT, otherwise CoAP. This runs on a worker thread.
     */
    @Override
    public final void run() {
        (!parent.activity.plug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.plug, parent.activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), parent.activity.plug, parent.activity.getApplicationContext()))
                .sendSleepTasks(WifiPlugSleepCurveActivity.adjustTimestamps(WifiPlugOperator.sleepTasks.sleepBeans), 0, new CloseTaskCallback(this));
    }
}
