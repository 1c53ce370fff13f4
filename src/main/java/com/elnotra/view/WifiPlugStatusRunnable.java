/*
 * Main-thread follow-up to the plug scan. If the scan set state 1, the plug becomes current,
 * success is shown, the plug type is broadcast as the user's pick and the list is rebuilt.
 * Otherwise an MQTT connect starts with WifiPlugConnectCallback, whose ConnectResultRunnable does
 * the reporting and the reload, so the row stays connecting until then.
 */
package com.elnotra.view;

import android.content.Intent;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.VariableManager;
import com.ixtetro.messaging.PlugMqttCommunicator;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class WifiPlugStatusRunnable implements Runnable {
    final WifiPlugQueryCallback callback;

    WifiPlugStatusRunnable(WifiPlugQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {

        if (callback.plug.getState() == 1) {

            WifiPlugOperator.currentPlug = callback.plug;

            Toast.makeText(callback.task.adapter.context, callback.task.adapter.context.getResources().getString(R.string.standard_remote_contect_ok), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("intent_action_check_devices_user_select");
            intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.getCode());
            callback.task.adapter.context.sendBroadcast(intent);

            callback.task.adapter.loadDevices();
        } else {
            final PlugMqttCommunicator communicator = PlugMqttCommunicator.getInstance(VariableManager.getInstance().getUserInfo().getToken(), callback.plug, callback.task.adapter.context);
            communicator.connect(new WifiPlugConnectCallback(this));
        }

    }
}
