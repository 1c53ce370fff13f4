/*
 * Singleton wrapper around a native IR device with send, timed receive and cancel, where learning
 * support is also decided natively. The constructor does not open the device, so open must run
 * first, and a failed open closes it again. release closes it and clears the instance, so the next
 * getInstance builds a new object.
 */
package com.elnotra.dev;

import android.content.Context;

public final class LatticeIRS extends BaseIRDevice {
	private static LatticeIRS instance = null;

	private native boolean openDevice(Context context);

	private native void closeDevice();

	private LatticeIRS(Context context) {
		super(context, DeviceType.LATTICE_IRS);
	}

	public static synchronized LatticeIRS getInstance(Context context) {
		if (instance == null)
			instance = new LatticeIRS(context);
		return instance;
	}

	public final synchronized boolean open() {
		if (!openDevice(context)) {
			disconnect();
			return false;
		}

		return true;
	}

	public final native boolean isOpen();

	@Override
	public final native boolean supportLearning();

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
		disconnect();
		instance = null;
	}

	@Override
	public final native void cancel();

	private synchronized void disconnect() {
		closeDevice();
	}
}
