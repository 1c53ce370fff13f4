/*
 * Runs BleDeviceManager actions on the given looper: message -1 connects, 1 reports the state and
 * closes the device unless it is learning, and 2 aborts the current operation.
 */
package com.elnotra.dev;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DeviceHandler extends Handler {

	final BleDeviceManager device;

	DeviceHandler(BleDeviceManager device, Looper looper){
		super(looper);
		this.device = device;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1:
			device.connect();
			break;
		case 1:
			// Removes any other queued close requests, so several posts result in one close.
			device.handler.removeMessages(1);
			if (!device.isLearning()) {
				device.reportConnectionState();
				device.close();
			}
			break;
		case 2:
			device.abortOperation();
			break;
		default:
			break;
		}
	}

}
