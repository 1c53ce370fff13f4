/*
 * Receives the MQTT connect result on the path where the scan itself failed. Result 0 fills the
 * plug from the reported info, keeping the old name if none is reported, marks the row and the
 * adapter connected, saves the plug and sets state 1. Any other result sets CONTECTERROR, clears
 * the row and sets state 0; LoginResultRunnable then reports the state on the main thread.
 */
package com.elnotra.view;

import com.device.callback.DeviceInfoCallback;
import com.ixtetro.device.model.DeviceInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class WifiPlugLoginCallback extends DeviceInfoCallback {
    final WifiPlugQueryCallback task;

    WifiPlugLoginCallback(WifiPlugQueryCallback task) {
        this.task = task;
    }

    @Override
    public final void onResult(int result, DeviceInfo info) {
        if (result == 0) {

            task.task.adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTED;
            task.task.item.setStatus(ItemStatus.CONTECTED);
            String name;
            if (info.getName() == null)
                name = task.plug.getName();
            else
                name = info.getName();
            task.plug.setName(name);
            task.plug.setMac(info.getMac());
            task.plug.setIp(info.getIp());
            task.plug.setSn(info.getSn());
            task.plug.setVersion(info.getVersion());
            task.plug.setNet(true);

            task.task.item.setLabel(name);
            task.task.adapter.connectedName = name;

            task.plug.setState(1);

            WifiPlug wifiPlug = new WifiPlug();

            wifiPlug = WifiPlug.fromOtherWifiPlug(task.plug);

            WifiPlugOperator.getInstance(task.task.adapter.context).addPlug(wifiPlug);
        } else {
            task.task.adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTERROR;
            task.task.item.setStatus(ItemStatus.NOT_CONTECTED);
            task.plug.setState(0);
        }
        task.task.adapter.handler.post(new LoginResultRunnable(this));
    }
}
