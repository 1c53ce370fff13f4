/*
 * Handles the plug scan result and picks the next step. A successful scan looks for the identity
 * whose token equals the row's address, copies its details into the plug, saves it and sets state
 * 1, then always hands off to WifiPlugStatusRunnable. A failed scan goes straight to an MQTT
 * connect with the user's token, and WifiPlugLoginCallback receives the result.
 */
package com.elnotra.view;

import com.device.callback.Callback;
import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

final class WifiPlugQueryCallback implements Callback {

    final WifiPlugConnectTask task;
    final WifiPlug plug;


    WifiPlugQueryCallback(WifiPlugConnectTask task, WifiPlug plug) {
        this.task = task;
        this.plug = plug;
    }

    @Override
    public final void onScanResult(int code, List<DeviceIdentity> lstIdentitis) {
        //if success

        if (code == 0) {
            for (DeviceIdentity deviceIdentity : lstIdentitis) {
                // Only the scanned identity with this row's token counts, and the first match ends
                // the loop.
                if (!deviceIdentity.getToken().equals(task.item.getAddress()))
                    continue;

                task.adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTED;
                task.item.setStatus(ItemStatus.CONTECTED);

                plug.setIp(deviceIdentity.getIp());
                plug.setName(deviceIdentity.getName());
                plug.setMac(deviceIdentity.getMac());
                plug.setVersion(deviceIdentity.getVersion());
                // Net is set false on this scan path, while both MQTT paths set it true.
                plug.setNet(false);
                plug.setSn(deviceIdentity.getSn());

                task.item.setLabel(deviceIdentity.getName());
                task.adapter.connectedName = deviceIdentity.getName();
                plug.setState(1);

                WifiPlug wifiPlug = new WifiPlug();

                wifiPlug = WifiPlug.fromOtherWifiPlug(plug);

                WifiPlugOperator.getInstance(task.adapter.context).addPlug(wifiPlug);
                break;
            }
            // Posted whether or not a token matched. Without a match the state is not set here,
            // and the runnable connects over MQTT unless it reads 1.
            task.adapter.handler.post(new WifiPlugStatusRunnable(this));

            return;
        }
        final PlugMqttCommunicator communicator = PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), plug, task.adapter.context);
        communicator.connect(new WifiPlugLoginCallback(this));
    }
}
