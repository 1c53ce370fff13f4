/*
 * Turns the IR code query result into a ConstTempResult and posts it on the default EventBus. Code
 * 0 passes the code and command through unchanged. Any other code is replaced by the result that
 * WifiPlugOperator has cached for the plug's token, if one exists; otherwise the failing code and
 * command are posted as given.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;
import com.plug.callback.IrCodeResultCallback;
import com.ixtetro.device.model.IrCode;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class TempCallback extends IrCodeResultCallback {
	final LoadTempTask owner;

	TempCallback(LoadTempTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int code, IrCode tempCommand) {
		WifiPlugTempActivity.ConstTempResult result = new WifiPlugTempActivity.ConstTempResult();
		if (code == 0) {
			result.code = code;
			result.tempCommand = tempCommand;
		} else {
			// Example: code 5 with a cache hit means subscribers receive the cached object,
			// carrying its own code rather than 5.
			WifiPlugTempActivity.ConstTempResult cacheResult = WifiPlugOperator
					.getInstance(owner.activity).getConstTemp(
							owner.activity.wifiPlug.getToken());
			if (cacheResult != null) {
				result = cacheResult;
			} else {
				result.code = code;
				result.tempCommand = tempCommand;
			}
		}
		EventBus.getDefault().post(result);
	}
}
