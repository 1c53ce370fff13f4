/*
 * Creates a fresh WifiPlug on the scan activity and gives it the device token from the scan
 * result. It then asks the MQTT communicator to add the signed-in user as a SUB account, and
 * WifiPlugAddCallback handles the outcome.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.constants.ModeType;
import com.ixtetro.wifi.plug.WifiPlug;

final class WifiPlugAddTask implements Runnable {
    final String deviceToken;
    final WifiPlugScanHandler owner;

    WifiPlugAddTask(WifiPlugScanHandler handler, String deviceToken) {
        owner = handler;
        this.deviceToken = deviceToken;
    }

    @Override
    public final void run() {
// 新建plug
        owner.activity.plug = new WifiPlug();
        // activity.plug is replaced on every run; the plug takes its token from plugResult, while
        // the communicator gets the deviceToken passed to the constructor.
        owner.activity.plug.setToken(owner.activity.plugResult.getDevicetoken());     // 设置Plug的Token属性

        PlugMqttCommunicator mqtt = PlugMqttCommunicator.getInstance(deviceToken, owner.activity.plug, owner.activity.getApplicationContext());
        mqtt.addAccount(VariableManager.getInstance().getUserInfo().getToken(), ModeType.SUB, new WifiPlugAddCallback(this));
    }
}
