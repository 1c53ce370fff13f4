/*
 * Wraps a native IR device opened by its inherited name, with sending, timed receive and cancel
 * done natively. The constructor does not open it, so callers must call open before send or
 * receive. release closes the device and drops the single static instance.
 */
package com.elnotra.dev;

import android.content.Context;

public final class IEUartDevice extends BaseIRDevice {
	private static IEUartDevice instance = null;

	private native boolean openDevice(Context context, String name);

	private native void closeDevice();

	private IEUartDevice(Context context) {
		super(context, DeviceType.IE_UART);
	}

	public static synchronized IEUartDevice getInstance(Context context) {
		if (instance == null)
			instance = new IEUartDevice(context);
		return instance;
	}

	public final boolean open() {
		// A failed open still calls closeDevice, so the native side is closed before false is
		// returned.
		if (!openDevice(context, name)) {
			closeDevice();
			return false;
		}

		return true;
	}

	public final native boolean isOpen();

	@Override
	public final boolean supportLearning() {
		return true;
	}

	@Override
	public final boolean send(int frequency, byte[] irData) {
		return sendIR(frequency, irData);
	}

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
		closeDevice();
		instance = null;
	}

	@Override
	public final native void cancel();

	/**
	 * Closes the device but keeps the static instance, unlike release.
	 */
	public final void disconnect() {
		closeDevice();
	}

	public final native IControlIRData receiveIR(int timeout);

	public final native boolean sendIR(int frequency, byte[] irData);
}
