/*
 * Singleton wrapper around a native IR device that opens by the inherited name; sending, timed
 * receive and cancel all go to native methods. Nothing is opened in the constructor, so open must
 * be called first. On failure open closes the native side again and returns false. release closes
 * the device and clears the instance.
 */
package com.elnotra.dev;

import android.content.Context;

public final class LatticeZTEHS extends BaseIRDevice {
	private static LatticeZTEHS instance = null;

	private native boolean openDevice(Context context, String device);

	private native void closeDevice();

	private LatticeZTEHS(Context context) {
		super(context, DeviceType.LATTICE_ZTEHS);
	}

	public static synchronized LatticeZTEHS getInstance(Context context) {
		if (instance == null)
			instance = new LatticeZTEHS(context);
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
		// Receives always pass the fixed timeout 1800.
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
