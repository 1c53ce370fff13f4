/*
 * Drives an IR transmitter reached through a bound Android service. open hands two
 * ServiceConnection objects to the native openDevice. Once the binders are set, status,
 * configuration and device-list queries go out as raw Binder transactions, and send passes the
 * service binder to native code. connected, serviceBinder and controlBinder together decide
 * isAvailable, and disconnect resets all three. getInstance builds and opens a single static
 * instance, and release clears it.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.uei.control.Device;

public final class IEUart2Device extends BaseIRDevice {
	private static IEUart2Device instance = null;
	boolean connected;
	IBinder serviceBinder;
	IBinder controlBinder;

	final native boolean initDevice(Context context, IBinder binder);

	private native boolean openDevice(Context context, ServiceConnection primaryConnection, ServiceConnection secondaryConnection);

	private native boolean sendIR(IBinder binder, int frequency, byte[] data);

	private native void closeDevice();

	static native int k1(int controlId, String params);

	static native int m1(String description);

	static native String m2(int descriptionCode);

	private native String cd();

	/**
	 * Every transaction writes this as its interface token. open replaces the empty starting value
	 * after each connect attempt, whether or not the attempt succeeded.
	 */
	private String descriptor = "";

	/**
	 * Field initializers run before this body, including both connections and descriptor, so open
	 * already sees them set.
	 */
	private IEUart2Device(Context context) {
		super(context, DeviceType.IE_UART2);
		open();
	}

	public static synchronized IEUart2Device getInstance(Context context) {
		if (instance == null)
			instance = new IEUart2Device(context);
		return instance;
	}

	static void markClosed(IEUart2Device device) {
		device.connected = false;
	}

	// Asks the app to look for available IR devices again.
	static void requestDeviceCheck(IEUart2Device device) {
		device.context.sendBroadcast(new Intent("intent_action_check_devices_request"));
	}

	/**
	 * Returns -1 when there is no service binder. If the transaction throws, the trace is printed
	 * and the starting value 1 is returned. The catch swallows the error, so both parcels are
	 * recycled on either path.
	 */
	final int getStatus() {
		if (serviceBinder == null)
			return -1;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int result = 1;
		try {
			_data.writeInterfaceToken(descriptor);
			serviceBinder.transact(4, _data, _reply, 0);
			_reply.readException();
			result = _reply.readInt();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		_data.recycle();
		_reply.recycle();

		return result;
	}

	/**
	 * Uses the same call shape as getStatus, with controlId and value written between the fixed
	 * leading and trailing ints.
	 */
	final int configure(int controlId, int value) {
		if (serviceBinder == null)
			return -1;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int result = 1;
		try {
			_data.writeInterfaceToken(descriptor);
			_data.writeInt(1);
			_data.writeInt(controlId);
			_data.writeInt(value);
			_data.writeInt(0);
			serviceBinder.transact(1, _data, _reply, 0);
			_reply.readException();
			result = _reply.readInt();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		_data.recycle();
		_reply.recycle();

		return result;
	}

	@Override
	public final boolean supportLearning() {
		return false;
	}

	@Override
	public final boolean send(int frequency, byte[] irData) {
		if (serviceBinder == null)
			return false;

		return sendIR(serviceBinder, frequency, irData);
	}

	@Override
	public final boolean isAvailable() {
		return connected && serviceBinder != null && controlBinder != null;
	}

	@Override
	public final void release() {
		// Clearing the static instance makes the next getInstance build and open a fresh device.
		disconnect();
		instance = null;
	}

	/**
	 * Null means either there was no service binder or the transaction failed. Otherwise the reply
	 * is read as a typed array of Device.
	 */
	final Device[] getDevices() {
		if (serviceBinder == null)
			return null;

		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		Device[] result = null;
		try {
			_data.writeInterfaceToken(descriptor);
			serviceBinder.transact(8, _data, _reply, 0);
			_reply.readException();
			result = _reply.createTypedArray(Device.CREATOR);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		_data.recycle();
		_reply.recycle();

		return result;
	}

	private final ServiceConnection primaryConnection = new IEUart2InitConnection(this);

	private final ServiceConnection secondaryConnection = new IEUart2ServiceConnection(this);

	public final synchronized boolean open() {
		if (!connected) {
			connected = openDevice(context, primaryConnection, secondaryConnection);
			descriptor = cd();
			// On failure, disconnect undoes any binding and closes the native side before false is
			// returned.
			if (!connected) {
				disconnect();
				return false;
			}
		}
		return connected;
	}

	/**
	 * unbindService throws for a connection that is not bound, so each unbind is caught on its own
	 * and the second unbind and the native close still run.
	 */
	public final synchronized void disconnect() {
		try {
			context.unbindService(secondaryConnection);
		} catch (Throwable ignored) {
		}
		try {
			context.unbindService(primaryConnection);
		} catch (Throwable ignored) {
		}
		connected = false;
		controlBinder = null;
		serviceBinder = null;

		connected = false;

		closeDevice();
	}
}
