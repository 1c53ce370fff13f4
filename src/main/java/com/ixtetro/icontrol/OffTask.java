package com.ixtetro.icontrol;

import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

/**
 * Runs on a worker thread. Sends the hot beans with flag 0, over MQTT when isNet() is true and
 * CoAP otherwise. The code comes back through OffCallback.
 */
final class OffTask implements Runnable {
    final SleepCurveClickListener clickListener;

    OffTask(SleepCurveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        (!clickListener.activity.plug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), clickListener.activity.plug, clickListener.activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), clickListener.activity.plug, clickListener.activity.getApplicationContext()))
                .sendSleepTasks(WifiPlugSleepCurveActivity.adjustTimestamps(WifiPlugOperator.hotSleepTasks.sleepBeans), 0, new OffCallback(this));
    }
}
