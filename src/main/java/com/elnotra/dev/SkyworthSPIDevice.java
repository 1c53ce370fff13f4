/*
 * Singleton wrapper for a native IR device opened with the context alone; send, receive and cancel
 * go straight to native methods. The constructor does not open the device, so open must be called
 * first. A failed open closes the native side again. release closes the device and clears the
 * instance for the next getInstance.
 */
package com.elnotra.dev;

import android.content.Context;

public final class SkyworthSPIDevice extends BaseIRDevice {
	private static SkyworthSPIDevice instance = null;

	private native boolean openDevice(Context context);

	private native void closeDevice();

	private SkyworthSPIDevice(Context context) {
		super(context, DeviceType.SKYWORTH_SPI);
	}

	public static synchronized SkyworthSPIDevice getInstance(Context context) {
		if (instance == null) instance = new SkyworthSPIDevice(context);
		return instance;
	}

	public final boolean open() {
		if (!openDevice(context)) {
			closeDevice();
			return false;
		}

		return true;
	}

	public final native boolean isOpen();

	public final native boolean sendIR(int frequency, byte[] irData);

	@Override
	public final boolean send(int frequency, byte[] irData) {
		return sendIR(frequency, irData);
	}

	public final native IControlIRData receiveIR(int timeout);

	@Override
	public final IControlIRData receive() {
		// Every receive uses the fixed timeout 1800.
		return receiveIR(1800);
	}

	@Override
	public final boolean isAvailable() {
		return isOpen();
	}

	@Override
	public final void release() {
		closeDevice();
		instance = null;
	}

	@Override
	public final native void cancel();
}
