/*
 * Process-wide singleton that configures KitkatIRDevice with DeviceType.SAMSUNG44 and always
 * passes 1 as the third sendIR argument.
 */
package com.elnotra.dev;

import android.content.Context;

public final class SamsungIRDevice extends KitkatIRDevice {

	private static SamsungIRDevice instance;

	public static synchronized SamsungIRDevice getInstance(Context context) {
		if (instance == null) {
			instance = new SamsungIRDevice(context);
		}
		return instance;
	}

	private SamsungIRDevice(Context context) {
		super(context, DeviceType.SAMSUNG44);
	}

	@Override
	public boolean send(int frequency, byte[] data) {
		return super.sendIR(frequency, data, 1);
	}

	@Override
	public void release() {
		super.release();
		// Clearing the instance makes the next getInstance build a new device.
		instance = null;
	}
}
