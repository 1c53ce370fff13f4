/*
 * Send callback for Wifi2IrPlugDevice that only logs the plug's return code.
 */
package com.elnotra.dev;

import com.irplug.client.PlugCallback;
import com.ixtetro.icontrol.util.Logger;

final class WifiSendCallback extends PlugCallback {

	final Wifi2IrPlugDevice owner;

	WifiSendCallback(Wifi2IrPlugDevice owner){
		this.owner = owner;
	}
	@Override
	public void onResult(int retCode) {
		Logger.i("Wifi2IrPlugDevice", "wifi to ir plug send data returncode:" + retCode);

	}
}
