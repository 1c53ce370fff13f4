/*
 * Sends one curve, built by TimePickConfirmListener, to the plug from a worker thread, and
 * LoadListResultRunnable later applies the reply.
 */
package com.ixtetro.icontrol;

import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.IrWaveData;
import com.elnotra.util.VariableManager;

import java.util.List;

/**
 * Sends the picked beans with flag 1, over CoAP on the LAN and MQTT when isNet() is true.
 * LoadListCallback gets the code.
 */
final class LoadListTask
    implements Runnable {
    final TimePickConfirmListener confirmListener;
    /**
     * These are the picked beans. They go through adjustTimestamps for sending, and the result
     * runnable later stores this same list as the new curve.
     */
    final List<IrWaveData> times;

    LoadListTask(TimePickConfirmListener confirmListener, List<IrWaveData> list) {
        this.confirmListener = confirmListener;
        times = list;
    }

    /**
     * Each run makes a new CoAP communicator, while the MQTT path goes through the shared
     * getInstance object.
     */
    @Override
    public final void run() {
        (!confirmListener.activity.plug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), confirmListener.activity.plug, confirmListener.activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), confirmListener.activity.plug, confirmListener.activity.getApplicationContext()))
                .sendSleepTasks(WifiPlugSleepCurveActivity.adjustTimestamps(times), 1, new LoadListCallback(this));
    }
}
