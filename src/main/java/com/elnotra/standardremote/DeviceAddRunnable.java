/*
 * Shows the device list and merges one discovered device into the controller. With a non-empty
 * pendingName, only the device whose address equals it is merged; markConnectPending is called and
 * a connection to its entry starts. With no pending name, every device is merged.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.BluetoothDeviceInfo;

final class DeviceAddRunnable implements Runnable {

	final StandardRemoteManagerActivity activity;
	final BluetoothDeviceInfo device;

	DeviceAddRunnable(StandardRemoteManagerActivity standardremotemanageractivity, BluetoothDeviceInfo bluetoothdeviceinfo) {
		activity = standardremotemanageractivity;
		device = bluetoothdeviceinfo;
	}

	@Override
	public void run() {
		activity.showDeviceList();
		if (activity.controller != null) {
			if (activity.pendingName != null && activity.pendingName.length() != 0) {
				if (device.address.equals(activity.pendingName)) {
					activity.controller.updateDevice(device);
					StandardRemoteManagerActivity.markConnectPending(activity);
					RemoteSource remotesource = activity.controller.findEntry(device);
					// findEntry may return null, and then no connection is started.
					if (remotesource != null)
						StandardRemoteManagerActivity.connectTo(activity, remotesource);
				}
			} else {
				activity.controller.updateDevice(device);
			}
		}
	}
}
