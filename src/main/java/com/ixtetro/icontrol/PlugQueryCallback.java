/*
 * Receives the result of the LAN scan started by PlugSearchRunnable. On code 0 it looks for the
 * scanned device whose token equals the searched plug's. A match copies its IP, name, MAC, version
 * and serial into the plug, sets state 1 with net false and stores the plug in WifiPlugOperator.
 * PlugStateRunnable is then posted whether or not a match was found. A failed scan instead
 * requests device info over MQTT with the user's token and continues in PlugAddCallback.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.plugsdk.callback.DeviceListCallback;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

final class PlugQueryCallback implements DeviceListCallback {
    final PlugSearchRunnable parent;

    PlugQueryCallback(PlugSearchRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int code, List<DeviceIdentity> list) {
        if (code == 0) {
            // Stops at the first token match. An empty list or no match leaves the plug's state as
            // it was, so PlugStateRunnable falls back to the MQTT request unless the state already
            // equals 1.
            for (DeviceIdentity e : list) {
                if (e.getToken().equals(parent.plug.getToken())) {
                    parent.plug.setState(1);
                    parent.plug.setIp(e.getIp());
                    parent.plug.setName(e.getName());
                    parent.plug.setMac(e.getMac());
                    parent.plug.setVersion(e.getVersion());
                    parent.plug.setNet(false);
                    parent.plug.setSn(e.getSn());
                    parent.plug.setState(1);
                    WifiPlugOperator
                            .getInstance(parent.activity.getApplicationContext())
                            .addPlug(new WifiPlug().fromOtherWifiPlug(parent.plug));
                    break;
                }
            }
            parent.activity.mainHandler.post(new PlugStateRunnable(
                    this));
        } else {
            // Needs user info to be present, since its token is read directly.
            PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(),
                    parent.plug, parent.activity.getApplicationContext())
                    .requestDeviceInfo(new PlugAddCallback(this));
        }
    }
}
