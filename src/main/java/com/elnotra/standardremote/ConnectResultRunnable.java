/*
 * Applies a connection result to the remote activity's list on the thread it is posted to. Status
 * 2 records the address, marks the device connected, may switch the device type, shows a toast and
 * opens the selection dialog. Status 0 marks the device failed and shows a toast. A null result,
 * or any other status, changes nothing.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceType;

final class ConnectResultRunnable implements Runnable {

	final StandardRemoteActivity activity;
	final Object result;
	final int status;

	ConnectResultRunnable(StandardRemoteActivity standardremoteactivity, Object result, int status) {
		activity = standardremoteactivity;
		this.result = result;
		this.status = status;
	}

	@Override
	public void run() {
		if (result != null) {
			// A non-null result must be a BluetoothDeviceInfo, or this cast throws.
			com.elnotra.dev.BluetoothDeviceInfo bluetoothdeviceinfo = (com.elnotra.dev.BluetoothDeviceInfo) result;
			if (status == 2) {
				RemoteNameStore.getInstance(activity.getApplicationContext()).addName(
						bluetoothdeviceinfo.address);
				activity.adapter.setState(bluetoothdeviceinfo, ConnectState.CONTECTED);
				// Only in isBlueStdMode does a connection select BLUE_STD and save auto-select as
				// off.
				if (activity.isBlueStdMode) {
					activity.selectDeviceType(DeviceType.BLUE_STD);
					IControlApplication.saveAutoSelectDevice(false);
				}
				Toast.makeText(activity,
						R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
				activity.showSelectDialog(bluetoothdeviceinfo);
			}
			if (status == 0) {
				activity.adapter.setState(bluetoothdeviceinfo, ConnectState.CONTECTERROR);
				Toast.makeText(activity,
						R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
