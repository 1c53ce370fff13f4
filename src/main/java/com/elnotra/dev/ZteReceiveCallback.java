/*
 * Receive callback for a ZTEIRSDevice. On success it passes the frequency and code to encData,
 * then wakes waiters; on failure it only wakes them.
 */
package com.elnotra.dev;

import com.allefen.SmartIr;
import com.allefen.SmartIrFailure;

final class ZteReceiveCallback implements SmartIr.ReceiveCallback {

	final ZTEIRSDevice device;

	ZteReceiveCallback(ZTEIRSDevice device){
		this.device = device;
	}
	@Override
	public void onSuccess(int freq, String code) {
		device.encData(freq ,code);
		ZTEIRSDevice.notifyWaiters();

	}

	@Override
	public void onFailure(SmartIrFailure failure) {
		// Waiters are woken without new data, so any captured code is left as it was.
		ZTEIRSDevice.notifyWaiters();
	}
}
