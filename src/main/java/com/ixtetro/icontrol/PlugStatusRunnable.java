/*
 * Last step of the MQTT fallback, posted by PlugInfoCallback. A plug in state 1 becomes
 * WifiPlugOperator's current plug, the user-select broadcast is sent with the IR socket outlet
 * code, the list is redrawn and OpenMachineSelectRunnable runs 500 ms later. Any other state only
 * redraws the list, and no further attempt is made.
 */
package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.dev.DeviceType;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugStatusRunnable implements Runnable {
    final PlugInfoCallback parent;

    PlugStatusRunnable(PlugInfoCallback plugInfoCallback) {
        parent = plugInfoCallback;
    }

    @Override
    public final void run() {
        // Four parents up is PlugSearchRunnable, reached through PlugInfoCallback,
        // PlugStateRunnable and PlugQueryCallback.
        if (parent.parent.parent.parent.plug.getState() == 1) {
            WifiPlugOperator
                    .currentPlug = parent.parent.parent.parent.plug;
            Intent intent = new Intent(
                    "intent_action_check_devices_user_select");
            intent.putExtra(
                    "intent_action_params_user_select_dev",
                    DeviceType.TQ_IR_SOCKET_OUTLET
                            .getCode());
            parent.parent.parent.parent.activity
                    .getApplicationContext()
                    .sendBroadcast(intent);
            parent.parent.parent.parent.activity.wifiPlugAdapter
                    .notifyDataSetChanged();
            parent.parent.parent.parent.activity.mainHandler
                    .postDelayed(new OpenMachineSelectRunnable(
                            this), 500L);
        } else {
            parent.parent.parent.parent.activity.wifiPlugAdapter
                    .notifyDataSetChanged();
        }
    }
}
