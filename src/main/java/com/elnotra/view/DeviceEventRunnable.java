/*
 * Handles a Bluetooth connect result on the main thread, posted by DriverListAdapter.onResult. A
 * null device, or an event other than 2 or 0, does nothing.
 */
package com.elnotra.view;

import android.content.Intent;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.dev.DeviceType;

final class DeviceEventRunnable implements Runnable {
    final DriverListAdapter adapter;
    final Object device;
    final int event;

    DeviceEventRunnable(DriverListAdapter owner, Object device, int event) {
        this.adapter = owner;
        this.device = device;
        this.event = event;
    }

    @Override
    public final void run() {
        if (device != null) {
            BluetoothDeviceInfo deviceInfo = (BluetoothDeviceInfo) device;

            // Event 2 marks the adapter connected and broadcasts the Bluetooth type as the user's
            // selection; the rows are not reloaded here.
            if (event == 2) {
                Log.v("123456", "DeviceInfo_Updated" + deviceInfo.address);

                adapter.connectState = com.elnotra.standardremote.ConnectState.CONTECTED;

                Intent intent = new Intent("intent_action_check_devices_user_select");
                intent.putExtra("intent_action_params_user_select_dev", DeviceType.BLUE_STD.getCode());
                adapter.context.sendBroadcast(intent);
            }
            // Event 0 reloads the rows and then forces connectState to NONE, even if DeviceManager
            // still reports a Bluetooth device. It then asks the app to re-check devices, naming
            // the adapter class as requester.
            if (event == 0) {

                adapter.loadDevices();

                adapter.connectState = com.elnotra.standardremote.ConnectState.NONE;
                Intent intent = new Intent("intent_action_check_devices_request");
                intent.putExtra("intent_params_device_check_requeter", DriverListAdapter.class.getName());
                IControlApplication.getAppContext().sendBroadcast(intent);
            }
        }
    }
}
