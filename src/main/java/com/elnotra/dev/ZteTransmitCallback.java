/*
 * Holds a ZTEIRSDevice reference and implements both transmit outcome callbacks with empty bodies.
 */
package com.elnotra.dev;

import com.allefen.SmartIr;
import com.allefen.SmartIrFailure;

final class ZteTransmitCallback implements SmartIr.TransmitCallback {

	final ZTEIRSDevice device;

	ZteTransmitCallback(ZTEIRSDevice device){
		this.device = device;
	}
	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure(SmartIrFailure failure) {
	}
}
