/*
 * Plain holder for a found Bluetooth device's details, with type starting at 0 and firmwareVersion
 * at "1.0".
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceInfo {

	public String name;

	public String model;

	public String address;

	public int type = 0;

	BluetoothDevice bluetoothDevice;

	public String firmwareVersion = "1.0";

	BluetoothDeviceInfo() {
	}

}
