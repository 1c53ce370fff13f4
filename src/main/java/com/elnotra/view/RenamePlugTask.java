/*
 * Sends a new device name to one plug, on the thread ConfirmNameListener starts. When the plug
 * reports isNet() it uses the shared MQTT communicator from getInstance, otherwise a new CoAP
 * communicator. Both are built from the user's token, the plug cast to DeviceIdentity, and the
 * page context. The reply arrives through RenameCallback.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.WifiPlug;

final class RenamePlugTask implements Runnable {
    final String name;
    final ConfirmNameListener owner;

    RenamePlugTask(ConfirmNameListener owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void run() {
        (owner.adapter.plugs.get(owner.position).isNet()
                ? PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), (DeviceIdentity) owner.adapter.plugs.get(owner.position), owner.adapter.context)
                : new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), (DeviceIdentity) owner.adapter.plugs.get(owner.position), owner.adapter.context))
                .setDeviceName(name, new RenameCallback(this));
    }
}
