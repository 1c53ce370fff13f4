/*
 * Shows the remote list and merges one discovered device into the adapter. With a non-empty
 * pendingRemoteName, only the matching address is merged, flagged connectPending and connected.
 * Otherwise every device is merged.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.BluetoothDeviceInfo;

final class DeviceConnectRefresher implements Runnable {

	final StandardRemoteActivity activity;
	final BluetoothDeviceInfo device;

	DeviceConnectRefresher(StandardRemoteActivity standardremoteactivity, BluetoothDeviceInfo bluetoothdeviceinfo) {
		activity = standardremoteactivity;
		device = bluetoothdeviceinfo;
	}

	@Override
	public void run() {
		activity.showRemoteList();
		if (activity.adapter != null) {
			if (activity.pendingRemoteName != null && activity.pendingRemoteName.length() != 0) {
				if (device.address.equals(activity.pendingRemoteName)) {
					activity.adapter.addOrUpdateDevice(device);
					activity.connectPending = true;
					// findItem matches by device name, not address; a null result skips the
					// connect.
					RemoteSource remotesource = activity.adapter.findItem(device);
					if (remotesource != null)
						activity.connect(remotesource);
				}
			} else {
				activity.adapter.addOrUpdateDevice(device);
			}
		}
	}
}
