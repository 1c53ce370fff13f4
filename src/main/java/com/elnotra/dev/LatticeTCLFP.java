/*
 * Sends IR through an IrDAManager accessory alongside a native device. open binds the accessory,
 * starts the scan and opens the native side; disconnect stops the scan, closes the native side and
 * unbinds. send wraps the frequency and data in an InfraredKey for the manager. Availability is
 * the manager's accessory state.
 */
package com.elnotra.dev;

import android.content.Context;

import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.irda.IrDAManager;

public final class LatticeTCLFP extends BaseIRDevice {
	private static LatticeTCLFP instance = null;

	private final IrDAManager manager;

	private native boolean openDevice(Context context);

	private native void closeDevice();

	public static native IControlIRData encodeFPIrCommand(int frequency, byte[] irData);

	private LatticeTCLFP(Context context) {
		super(context, DeviceType.TCL_FP_SPI);
		// The manager must be assigned before open, because open uses it at once.
		manager = IrDAManager.getInstance(context);
		open();
	}

	public static synchronized LatticeTCLFP getInstance(Context context) {
		if (instance == null) instance = new LatticeTCLFP(context);
		return instance;
	}

	public final boolean open() {
		manager.bindAccessory();
		manager.startFpScan();
		if (!openDevice(context)) {
			disconnect();
			return false;
		}

		// A successful native open is not enough here: the result is the accessory's availability,
		// and nothing is torn down when that is false.
		return manager.isAccessoryAvailable();
	}

	private void disconnect() {
		manager.stopFpScan();
		closeDevice();
		manager.unbindAccessory();
	}

	@Override
	public final boolean supportLearning() {
		return false;
	}

	@Override
	public final boolean send(int frequency, byte[] irData) {
		if (irData == null || !manager.isAccessoryAvailable())
			return false;
		InfraredKey infraredKey = new InfraredKey();

		infraredKey.setFreq(frequency);
		infraredKey.setInfraredValues(irData);

		// Once the key is handed to the manager, true is returned whatever the manager does with
		// it.
		manager.sendIrCommand(infraredKey);
		return true;
	}

	@Override
	public final boolean isAvailable() {
		return manager.isAccessoryAvailable();
	}

	@Override
	public final void release() {
		disconnect();
		instance = null;
	}
}
