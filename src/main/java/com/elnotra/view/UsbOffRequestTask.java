/*
 * Asks one plug to switch its USB outlet off, on the thread UsbToggleListener starts. When the
 * plug reports isNet() it uses the shared MQTT communicator, otherwise a new CoAP one. Each is
 * built from the user's token, the plug as a DeviceIdentity, and the page context. The reply goes
 * to UsbOffCallback.
 */
package com.elnotra.view;

import com.elnotra.util.VariableManager;
import com.ixtetro.constants.OutletType;
import com.ixtetro.constants.SwitchState;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.messaging.PlugCoapCommunicator;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.WifiPlug;

final class UsbOffRequestTask implements Runnable {
    final UsbToggleListener owner;

    UsbOffRequestTask(UsbToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        (owner.adapter.plugs.get(owner.position).isNet()
                ? PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), (DeviceIdentity) owner.adapter.plugs.get(owner.position), owner.adapter.context)
                : new PlugCoapCommunicator(VariableManager.getInstance().getUserInfo().getToken(), (DeviceIdentity) owner.adapter.plugs.get(owner.position), owner.adapter.context))
                .switchPower(OutletType.USB, SwitchState.OFF, new UsbOffCallback(this));
    }
}
