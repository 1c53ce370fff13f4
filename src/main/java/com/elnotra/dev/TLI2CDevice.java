/*
 * Singleton wrapper for a native IR device opened by its inherited name, with sending, timed
 * receive and cancel done natively. Callers must call open after getInstance, because the
 * constructor does not. A failed open closes the native side and returns false.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TLI2CDevice extends BaseIRDevice {
	private static TLI2CDevice instance = null;

	private native boolean openDevice(Context context, String name);

	private native void closeDevice();

	private TLI2CDevice(Context context) {
		super(context, DeviceType.LATTICE_I2C);
	}

	public static synchronized TLI2CDevice getInstance(Context context) {
		if (instance == null) instance = new TLI2CDevice(context);
		return instance;
	}

	public final boolean open() {
		if (!openDevice(context, name)) {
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
		return receiveIR(1800);
	}

	@Override
	public final boolean isAvailable() {
		return isOpen();
	}

	@Override
	public final void release() {
		// Closing and then clearing instance means the next getInstance yields a new, unopened
		// object that must be opened again.
		closeDevice();
		instance = null;
	}

	@Override
	public final native void cancel();
}
