/*
 * Routes USB and app broadcasts to an AbstractUsbDevice. Scan requests rescan or re-broadcast the
 * connected state, a detach disconnects, and an attach or a granted permission reconnects. Device
 * events are acted on only when isSupportedDevice accepts the device.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

final class UsbStateReceiver extends BroadcastReceiver {

	final AbstractUsbDevice owner;

	UsbStateReceiver(AbstractUsbDevice owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("com.elnotra.netservice.intent.action.usb_inserted")) {
			if (!owner.isConnected()) {
				owner.scanDevices();
			} else {
				owner.broadcastConnectionState(true);
			}
		}

		// The usb_inserted action also reaches the else branch below, where an intent with no
		// EXTRA_DEVICE returns before doing anything more.
		if (owner.usbManager == null) {
			return;
		}

		if (action.equals("intent_action_check_devices_request")) {
			 if (!owner.connected) {
			 owner.scanDevices();
			 } else {
				 	owner.broadcastConnectionState(true);
			 }
		} else {
			UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			if (device == null) {
				return;
			}
			if (owner.isSupportedDevice(device)) {

				if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
					// USB_DISCONNECTED is broadcast only if the device was connected, but the
					// connection and endpoint fields are cleared either way.
					if (owner.connected) {
						owner.broadcastConnectionState(false);
					}
					owner.disconnect();
				} else if ("com.elnotra.netservice.USBService.USB_PERMISSION".equals(action)) {
					boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
					if (granted) {
						owner.connectDevice(device);
					} 
				} else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
					owner.connectDevice(device);
				}
			}
		}
	}

}
