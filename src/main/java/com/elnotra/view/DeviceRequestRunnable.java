/*
 * Runs on the main thread after discovery reports a null device. If no device matched
 * connectingAddress, it clears the connecting state, broadcasts a device check request and
 * rebuilds the list so the spinner row returns to normal.
 */
package com.elnotra.view;

import android.content.Intent;

import com.elnotra.app.IControlApplication;

final class DeviceRequestRunnable implements Runnable {
    final DriverListAdapter adapter;

    DeviceRequestRunnable(DriverListAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public final void run() {
        if (!adapter.deviceFound) {
            adapter.connectState = com.elnotra.standardremote.ConnectState.NONE;
            Intent intent = new Intent("intent_action_check_devices_request");
            intent.putExtra("intent_params_device_check_requeter", DriverListAdapter.class.getName());
            IControlApplication.getAppContext().sendBroadcast(intent);

            adapter.loadDevices();
        }
    }
}
