/*
 * Callback that receives the details of each Bluetooth device found.
 */
package com.elnotra.dev;

public interface DeviceFoundListener {

	void onDeviceFound(BluetoothDeviceInfo deviceInfo);
}
