/*
 * Singleton wrapper around a native IR device opened by its inherited name; send, timed receive
 * and cancel are native. The constructor leaves the device closed, so open must be called first.
 * On failure open closes the native side and returns false.
 */
package com.elnotra.dev;

import android.content.Context;

public final class TQUartDevice extends BaseIRDevice {
	private static TQUartDevice instance = null;

	private native boolean openDevice(Context context, String name);

	private native void closeDevice();

	private TQUartDevice(Context context) {
		super(context, DeviceType.IXTETRO_DEVICE_G);
	}

	public static synchronized TQUartDevice getInstance(Context context) {
		if (instance == null)
			instance = new TQUartDevice(context);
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
		// With instance cleared, the next getInstance returns a new unopened object that must be
		// opened again.
		closeDevice();
		instance = null;
	}

	@Override
	public final native void cancel();
}
