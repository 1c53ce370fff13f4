/*
 * Singleton wrapper for a native IR device opened by its inherited name, with send, timed receive
 * and cancel done natively. The constructor leaves the device closed, so callers run open first. A
 * failed open closes the native side before returning false. release closes the device and clears
 * the instance.
 */
package com.elnotra.dev;

import android.content.Context;

public final class LatticeZTE201402 extends BaseIRDevice {
	private static LatticeZTE201402 instance = null;

	private native boolean openDevice(Context context, String device);

	private native void closeDevice();

	private LatticeZTE201402(Context context) {
		super(context, DeviceType.LATTICE_ZTE);
	}

	public static synchronized LatticeZTE201402 getInstance(Context context) {
		if (instance == null)
			instance = new LatticeZTE201402(context);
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
