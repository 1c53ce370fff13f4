/*
 * Second step after the LAN scan, run through mainHandler. If the plug's state is 1, the plug
 * becomes WifiPlugOperator's current plug, the user-select broadcast goes out with the IR socket
 * outlet type code, the list is redrawn and MachineSelectStartRunnable opens the machine type
 * screen after 500 ms. Otherwise it asks the plug for device info over MQTT with the user's token,
 * and PlugInfoCallback continues from there.
 */
package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.dev.DeviceType;
import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugStateRunnable implements Runnable {
    final PlugQueryCallback parent;

    PlugStateRunnable(PlugQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // parent.parent is the PlugSearchRunnable that owns the plug and the activity.
        if (parent.parent.plug.getState() == 1) {
            WifiPlugOperator
                    .currentPlug = parent.parent.plug;
            Intent intent = new Intent(
                    "intent_action_check_devices_user_select");
            intent.putExtra(
                    "intent_action_params_user_select_dev",
                    DeviceType.TQ_IR_SOCKET_OUTLET
                            .getCode());
            parent.parent.activity.getApplicationContext()
                    .sendBroadcast(intent);
            parent.parent.activity.wifiPlugAdapter
                    .notifyDataSetChanged();
            parent.parent.activity.mainHandler.postDelayed(
                    new MachineSelectStartRunnable(this),
                    500L);
        } else {
            PlugMqttCommunicator
                    .getInstance(VariableManager.getInstance()
                                    .getUserInfo().getToken(),
                            parent.parent.plug,
                            parent.parent.activity
                                    .getApplicationContext())
                    .requestDeviceInfo(new PlugInfoCallback(this));
        }
    }
}
