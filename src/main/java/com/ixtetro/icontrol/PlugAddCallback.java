/*
 * Handles the MQTT device-info reply that PlugQueryCallback requests after a failed LAN scan. On
 * code 0 it fills the searched WifiPlug from the reply, sets net true and state 1, and hands
 * WifiPlugOperator a WifiPlug built from it with fromOtherWifiPlug. Any other code sets state 0.
 * In both cases PlugAddStatusRunnable is then posted to act on that state.
 */
package com.ixtetro.icontrol;

import com.plugsdk.callback.DeviceInfoCallback;
import com.ixtetro.device.model.DeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugAddCallback extends DeviceInfoCallback {
    final PlugQueryCallback parent;

    PlugAddCallback(PlugQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int code, DeviceInfo deviceInfo) {
        if (code == 0) {
            String name = "";
            // A reply without a name keeps the name the plug already had.
            if (deviceInfo.getName() == null) {
                name = parent.parent.plug.getName();
            } else {
                name = deviceInfo.getName();
            }
            parent.parent.plug.setName(name);
            parent.parent.plug.setMac(deviceInfo.getMac());
            parent.parent.plug.setIp(deviceInfo.getIp());
            parent.parent.plug.setSn(deviceInfo.getSn());
            parent.parent.plug.setVersion(deviceInfo.getVersion());
            parent.parent.plug.setNet(true);
            parent.parent.plug.setState(1);

            WifiPlugOperator.getInstance(parent.parent.activity.getApplicationContext()).addPlug((new WifiPlug())
                    .fromOtherWifiPlug(parent.parent.plug));
        } else {
            parent.parent.plug.setState(0);
        }
        // Posting moves the list and broadcast work onto the mainHandler's thread, whatever thread
        // delivered this reply.
        parent.parent.activity.mainHandler
                .post(new PlugAddStatusRunnable(this));
    }
}
