/*
 * Singleton wrapper for a native IR device that opens with the context only; send, timed receive
 * and cancel are native. The constructor leaves the device closed, so open must run first. A
 * failed open closes it again and returns false.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TLOPPOUartDevice extends BaseIRDevice {
	private static TLOPPOUartDevice instance = null;

	private native boolean openDevice(Context context);

	private native void closeDevice();

	private TLOPPOUartDevice(Context context) {
		super(context, DeviceType.LATTICE_OPPO);
	}

	public static synchronized TLOPPOUartDevice getInstance(Context context) {
		if (instance == null) instance = new TLOPPOUartDevice(context);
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
		return receiveIR(1800);
	}

	@Override
	public final boolean isAvailable() {
		return isOpen();
	}

	@Override
	public final void release() {
		// After this, getInstance builds a fresh unopened object, so open has to be called again.
		closeDevice();
		instance = null;
	}

	@Override
	public final native void cancel();
}
