/*
 * Main-thread end of the MQTT login path, which is taken when the plug scan fails. On plug state 1
 * it makes the plug current, shows success and broadcasts the plug device type as the user's pick;
 * otherwise it shows an error. The list is rebuilt in both cases, which also ends the connecting
 * state.
 */
package com.elnotra.view;

import android.content.Intent;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceType;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class LoginResultRunnable implements Runnable {
    final WifiPlugLoginCallback callback;

    LoginResultRunnable(WifiPlugLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.task.plug.getState() == 1) {

            WifiPlugOperator.currentPlug = callback.task.plug;

            Toast.makeText(callback.task.task.adapter.context, callback.task.task.adapter.context.getResources().getString(R.string.standard_remote_contect_ok), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("intent_action_check_devices_user_select");
            intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.getCode());
            callback.task.task.adapter.context.sendBroadcast(intent);

        } else
            Toast.makeText(callback.task.task.adapter.context, callback.task.task.adapter.context.getResources().getString(R.string.standard_remote_contect_error), Toast.LENGTH_SHORT).show();

        callback.task.task.adapter.loadDevices();
    }

}
