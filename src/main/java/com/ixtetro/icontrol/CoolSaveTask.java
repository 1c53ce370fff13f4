package com.ixtetro.icontrol;

import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;
import com.elnotra.util.VariableManager;

/**
 * Runs on a worker thread. Sends the freshly built hot beans with flag 1, over CoAP on the LAN
 * and through the shared MQTT instance when isNet() is true.
 */
final class CoolSaveTask
    implements Runnable {
    final SleepCurveClickListener clickListener;

    CoolSaveTask(SleepCurveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        (!clickListener.activity.plug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), clickListener.activity.plug, clickListener.activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), clickListener.activity.plug, clickListener.activity.getApplicationContext()))
                .sendSleepTasks(WifiPlugSleepCurveActivity.adjustTimestamps(WifiPlugOperator.hotSleepTasks.sleepBeans), 1, new CoolSaveCallback(this));
    }
}
