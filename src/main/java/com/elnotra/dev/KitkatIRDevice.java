/*
 * Base for IR devices whose native open needs only the context. Subclasses pass their DeviceType
 * and can use the protected three-argument sendIR. Availability is the native isOpen, and release
 * only closes the device.
 */
package com.elnotra.dev;

import android.content.Context;

public abstract class KitkatIRDevice extends BaseIRDevice {
	private native boolean openDevice(Context context);

	private native void closeDevice();

	protected KitkatIRDevice(Context context, final DeviceType deviceType) {
		super(context, deviceType);
	}

	@Override
	public boolean supportLearning() {
		return false;
	}

	public final synchronized boolean open() {
		// A failed open runs disconnect, so the native side is closed.
		if (!openDevice(context)) {
			disconnect();
			return false;
		}
		return true;
	}

	public native boolean isOpen();

	protected native boolean sendIR(int paramInt, byte[] paramArrayOfByte, int paramInt2);

	@Override
	public final boolean isAvailable() {
		return isOpen();
	}

	@Override
	public void release() {
		disconnect();
	}

	public final synchronized void disconnect() {
		closeDevice();
	}
}
