/*
 * Applies a connection result to the manager activity's controller. Status 2 stores the address in
 * RemoteNameStore, marks the device connected and shows a success toast. Status 0 marks the device
 * as a connect error and shows a failure toast. Unlike the remote activity's version, no dialog
 * follows. A null result or any other status does nothing.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceType;

final class ConnectStatusRunnable implements Runnable {

	final StandardRemoteManagerActivity activity;
	final Object result;
	final int status;

	ConnectStatusRunnable(StandardRemoteManagerActivity standardremotemanageractivity, Object result, int status) {
		activity = standardremotemanageractivity;
		this.result = result;
		this.status = status;
	}

	@Override
	public void run() {
		if (result != null) {
			// A non-null result must be a BluetoothDeviceInfo, or the cast throws.
			com.elnotra.dev.BluetoothDeviceInfo bluetoothdeviceinfo = (com.elnotra.dev.BluetoothDeviceInfo) result;
			if (status == 2) {
				RemoteNameStore.getInstance(activity.getApplicationContext()).addName(
						bluetoothdeviceinfo.address);
				activity.controller.setDeviceState(bluetoothdeviceinfo, ConnectState.CONTECTED);
				// Only when btAsDevice is set does a successful connection select BLUE_STD and
				// turn off auto-select.
				if (activity.btAsDevice) {
					StandardRemoteManagerActivity.selectDeviceType(activity, DeviceType.BLUE_STD);
					IControlApplication.saveAutoSelectDevice(false);
				}
				Toast.makeText(activity,
						R.string.standard_remote_contect_ok, Toast.LENGTH_SHORT).show();
			}
			if (status == 0) {
				activity.controller.setDeviceState(bluetoothdeviceinfo, ConnectState.CONTECTERROR);
				Toast.makeText(activity,
						R.string.standard_remote_contect_error, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
