/*
 * Asks the plug for its temperature off the UI thread, passing the user token and the application
 * context to whichever communicator is picked.
 */
package com.ixtetro.icontrol;

import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.elnotra.util.VariableManager;

/**
 * Worker-thread temperature query, over MQTT when isNet() is true and CoAP otherwise. TempCallback
 * gets the reply.
 */
final class LoadTempTask
    implements Runnable {
    final WifiPlugTempActivity activity;

    LoadTempTask(WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    /**
     * Each run builds a fresh TempCallback tied to this task, and for CoAP a fresh communicator
     * too.
     */
    @Override
    public final void run() {
        (!activity.wifiPlug.isNet()
                ? new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), activity.wifiPlug, activity.getApplicationContext())
                : PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), activity.wifiPlug, activity.getApplicationContext()))
                .queryTemp(new TempCallback(this));
    }
}
