/*
 * Process-wide singleton that forwards each IR operation to one IxtetroUsbController: sending,
 * receiving, parameter checks, availability and cancel. Availability is the controller's connected
 * flag.
 */
package com.elnotra.dev;

import android.content.Context;

public final class UsbIRDevice extends BaseIRDevice {

	private static UsbIRDevice instance = null;

	private final IxtetroUsbController controller;

	private UsbIRDevice(Context context) {
		super(context, DeviceType.USB_IXTETRO);
		controller = new IxtetroUsbController(context);
	}

	public static synchronized UsbIRDevice getInstance(Context context) {
		if (instance == null) {
			instance = new UsbIRDevice(context);
		}
		return instance;
	}

	@Override
	public boolean send(int frequency, byte[] data){
		// A plain send is the delayed send with a delay of 0.
		return controller.sendIR(frequency, data, 0);
	}

	@Override
	public boolean sendIR2(int frequency, byte[] data, int timeDelay){
		return controller.sendIR(frequency, data, timeDelay);
	}

	@Override
	public IControlIRData receive() {
		return controller.receiveIR();
	}

	@Override
	public boolean checkCode(int frequency, int length) {
		return controller.checkParams(frequency, length);
	}

	@Override
	public boolean isAvailable() {
		return controller.isConnected();
	}

	@Override
	public void cancel() {
		controller.cancelReceive();
	}

	@Override
	public void release() {
		controller.disconnect();
		// After disconnecting, the singleton is dropped, so the next getInstance creates a new
		// controller, which registers its USB receiver and scans again.
		instance = null;
	}

}
