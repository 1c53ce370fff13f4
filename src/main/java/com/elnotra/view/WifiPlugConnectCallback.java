/*
 * Receives the MQTT connect result on the path taken when the scan succeeded but left the plug's
 * state other than 1. On result 0 it fills the plug with the reported details, marks the row and
 * the adapter connected, saves the plug through WifiPlugOperator and sets state 1. Otherwise it
 * records an error and sets state 0.
 */
package com.elnotra.view;

import com.device.callback.DeviceInfoCallback;
import com.ixtetro.device.model.DeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class WifiPlugConnectCallback extends DeviceInfoCallback {
    final WifiPlugStatusRunnable statusRunnable;

    WifiPlugConnectCallback(WifiPlugStatusRunnable sr) {
        this.statusRunnable = sr;
    }

    @Override
    public final void onResult(int result, DeviceInfo info) {
        if (result == 0) {
            statusRunnable.callback.task.adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTED;
            statusRunnable.callback.task.item.setStatus(ItemStatus.CONTECTED);
            String name;
            // A device that reports no name keeps the plug's current name, which may itself be
            // null.
            if (info.getName() == null)
                name = statusRunnable.callback.plug.getName();
            else
                name = info.getName();
            statusRunnable.callback.plug.setName(name);
            statusRunnable.callback.plug.setMac(info.getMac());
            statusRunnable.callback.plug.setIp(info.getIp());
            statusRunnable.callback.plug.setSn(info.getSn());
            statusRunnable.callback.plug.setVersion(info.getVersion());
            statusRunnable.callback.plug.setNet(true);

            statusRunnable.callback.task.item.setLabel(name);
            statusRunnable.callback.task.adapter.connectedName = name;
            // State 1 is what ConnectResultRunnable checks to report success.
            statusRunnable.callback.plug.setState(1);


            WifiPlug plug = new WifiPlug();
            // The plug built by fromOtherWifiPlug from the updated plug is saved, so the next
            // loadDevices lists it under the new name.
            plug = WifiPlug.fromOtherWifiPlug(statusRunnable.callback.plug);

            WifiPlugOperator.getInstance(statusRunnable.callback.task.adapter.context).addPlug(plug);
        } else {
            statusRunnable.callback.task.adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTERROR;
            statusRunnable.callback.task.item.setStatus(ItemStatus.NOT_CONTECTED);
            statusRunnable.callback.plug.setState(0);
        }
        // Toasts, the broadcast and the reload happen on the main thread through the adapter's
        // handler.
        statusRunnable.callback.task.adapter.handler.post(new ConnectResultRunnable(this));
    }
}
