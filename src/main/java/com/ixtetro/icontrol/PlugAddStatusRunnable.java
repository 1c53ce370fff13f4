/*
 * Acts on the state PlugAddCallback left on the searched plug. In state 1 the plug becomes
 * WifiPlugOperator's current plug, the user-select action is broadcast with the IR socket outlet
 * type code, the plug list is redrawn, and PlugAddMachineSelectRunnable opens the machine type
 * screen 500 ms later. Any other state only redraws the list.
 */
package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.dev.DeviceType;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugAddStatusRunnable implements Runnable {
    final PlugAddCallback parent;

    PlugAddStatusRunnable(PlugAddCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The plug belongs to PlugSearchRunnable, reached through PlugAddCallback and
        // PlugQueryCallback.
        if (parent.parent.parent.plug.getState() == 1) {
            // This is a static field, so every reader of WifiPlugOperator sees this choice.
            WifiPlugOperator
                    .currentPlug = parent.parent.parent.plug;
            Intent intent = new Intent(
                    "intent_action_check_devices_user_select");
            intent.putExtra(
                    "intent_action_params_user_select_dev",
                    DeviceType.TQ_IR_SOCKET_OUTLET
                            .getCode());
            parent.parent.parent.activity
                    .getApplicationContext()
                    .sendBroadcast(intent);
            parent.parent.parent.activity.wifiPlugAdapter
                    .notifyDataSetChanged();
            parent.parent.parent.activity.mainHandler.postDelayed(
                    new PlugAddMachineSelectRunnable(this),
                    500L);
        } else {
            parent.parent.parent.activity.wifiPlugAdapter
                    .notifyDataSetChanged();
        }
    }
}
