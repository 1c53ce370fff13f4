/*
 * Handles the MQTT device-info reply that PlugStateRunnable requests when the scan left the plug's
 * state other than 1. Code 0 fills the plug from the reply, sets net true and state 1, and stores
 * a WifiPlug built from it in WifiPlugOperator. Any other code sets state 0. PlugStatusRunnable is
 * then posted to mainHandler to act on that result.
 */
package com.ixtetro.icontrol;

import com.plugsdk.callback.DeviceInfoCallback;
import com.ixtetro.device.model.DeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugInfoCallback extends DeviceInfoCallback {

    /**
     * The chain to the plug and the activity runs through PlugQueryCallback to PlugSearchRunnable.
     */
    final PlugStateRunnable parent;

    PlugInfoCallback(PlugStateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int code, DeviceInfo deviceInfo) {

        if (code == 0) {
            String name = "";
            // A reply with a null name keeps the plug's existing name instead of clearing it.
            if (deviceInfo.getName() == null) {
                name = parent.parent.parent.plug.getName();
            } else {
                name = deviceInfo.getName();
            }
            parent.parent.parent.plug.setName(name);
            parent.parent.parent.plug.setMac(deviceInfo.getMac());
            parent.parent.parent.plug.setIp(deviceInfo.getIp());
            parent.parent.parent.plug.setSn(deviceInfo.getSn());
            parent.parent.parent.plug.setVersion(deviceInfo.getVersion());
            parent.parent.parent.plug.setNet(true);
            parent.parent.parent.plug.setState(1);

            WifiPlugOperator.getInstance(parent.parent.parent.activity.getApplicationContext()).addPlug((new WifiPlug())
                    .fromOtherWifiPlug(parent.parent.parent.plug));
        } else {
            parent.parent.parent.plug.setState(0);
        }
        parent.parent.parent.activity.mainHandler
                .post(new PlugStatusRunnable(this));
    }
}
