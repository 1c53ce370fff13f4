/*
 * Finishes a Wi-Fi plug connect on the main thread once WifiPlugConnectCallback has set the plug's
 * state. On state 1 it makes that plug the current one, shows a success toast and broadcasts the
 * plug device type as the user's pick; otherwise it shows an error toast.
 */
package com.elnotra.view;

import android.content.Intent;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceType;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class ConnectResultRunnable implements Runnable {
    final WifiPlugConnectCallback callback;

    ConnectResultRunnable(WifiPlugConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.statusRunnable.callback.plug.getState() == 1) {

            WifiPlugOperator.currentPlug = callback.statusRunnable.callback.plug;

            Toast.makeText(callback.statusRunnable.callback.task.adapter.context, callback.statusRunnable.callback.task.adapter.context.getResources().getString(R.string.standard_remote_contect_ok), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("intent_action_check_devices_user_select");
            intent.putExtra("intent_action_params_user_select_dev", DeviceType.TQ_IR_SOCKET_OUTLET.getCode());
            callback.statusRunnable.callback.task.adapter.context.sendBroadcast(intent);

        } else
            Toast.makeText(callback.statusRunnable.callback.task.adapter.context, callback.statusRunnable.callback.task.adapter.context.getResources().getString(R.string.standard_remote_contect_error), Toast.LENGTH_SHORT).show();

        // Runs on both outcomes, so the row that showed a spinner and connectState are recomputed
        // from the stored plugs and DeviceManager.
        callback.statusRunnable.callback.task.adapter.loadDevices();
    }
}
