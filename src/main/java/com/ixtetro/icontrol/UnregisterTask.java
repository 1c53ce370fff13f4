/*
 * Removes the signed-in user's account from the current plug in the background. It uses MQTT when
 * the plug reports isNet() and a new CoAP communicator otherwise. UnregisterCallback receives the
 * result code.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;

final class UnregisterTask implements Runnable {
    final UnregisterConfirmListener owner;

    UnregisterTask(UnregisterConfirmListener listener) {
        owner = listener;
    }

    /**
     * The MQTT communicator comes from getInstance while the CoAP one is built on each run; both
     * receive the user token as their connection token and as the account to remove.
     */
    @Override
    public final void run() {
        (owner.activity.currentPlug.isNet()
                ? PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(),owner.activity.currentPlug,owner.activity.getApplicationContext())
                : new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(),owner.activity.currentPlug,owner.activity.getApplicationContext()))
                .removeAccount(VariableManager.getInstance().getUserInfo().getToken(), new UnregisterCallback(this));
    }
}
