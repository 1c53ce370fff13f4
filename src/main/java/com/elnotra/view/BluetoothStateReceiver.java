package com.elnotra.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds the driver list when Bluetooth is switched on or off, so the Bluetooth rows show the
 * connection state that follows.
 */
final class BluetoothStateReceiver extends BroadcastReceiver {

    final DriverListAdapter adapter;

    BluetoothStateReceiver(DriverListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            adapter.loadDevices();
        }
    }
}
