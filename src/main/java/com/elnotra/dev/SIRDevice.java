/*
 * Native IR device that opens with the context only. getInstance builds the singleton with its
 * default DeviceType, and the protected constructor lets subclasses pick another. send passes the
 * frequency and data with a times count of 1. Availability is the native isOpen. release closes
 * the device and clears the instance.
 */
package com.elnotra.dev;

import android.content.Context;

public class SIRDevice extends BaseIRDevice {
	private static SIRDevice instance = null;

	private native boolean openDevice(Context context);

	protected native boolean sendIR(int freq, byte[] input, int times);

	private native void closeDevice();

	private SIRDevice(Context context) {
		super(context, DeviceType.SAMSUNG);
	}

	protected SIRDevice(Context context, DeviceType deviceType) {
		super(context, deviceType);
	}

	public static synchronized SIRDevice getInstance(Context context) {
		if (instance == null)
			instance = new SIRDevice(context);
		return instance;
	}

	public final synchronized boolean open() {
		// Failure closes the native side before returning false.
		if (!openDevice(context)) {
			disconnect();
			return false;
		}

		return true;
	}

	public native boolean isOpen();

	@Override
	public boolean supportLearning() {
		return false;
	}

	@Override
	public boolean send(int frequency, byte[] irData) {
		return sendIR(frequency, irData, 1);
	}

	@Override
	public final boolean isAvailable() {
		return isOpen();
	}

	@Override
	public void release() {
		disconnect();
		instance = null;
	}

	private synchronized void disconnect() {
		closeDevice();
	}
}
