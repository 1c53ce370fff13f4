/*
 * Singleton wrapper for a native IR device whose open returns an int code rather than a boolean.
 * Learning support, send, receive and cancel are all native. The constructor leaves the device
 * closed, so open must run first. Any code other than 1 closes the native side and yields false.
 * release closes the device and clears the instance.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TYDDevice extends BaseIRDevice {
	private static TYDDevice instance = null;


	private native int openDevice(Context context);

	private native void closeDevice();

	private TYDDevice(Context context) {
		super(context, DeviceType.TYD);
	}

	public static synchronized TYDDevice getInstance(Context context) {
		if (instance == null)
			instance = new TYDDevice(context);
		return instance;
	}

	public final boolean open() {
		// The native open reports success as 1
		if (openDevice(context) != 1) {
			closeDevice();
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
		closeDevice();
		instance = null;
	}

	@Override
	public final native void cancel();
}
