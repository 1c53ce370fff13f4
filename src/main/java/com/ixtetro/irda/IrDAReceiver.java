/*
 * Reacts to the bind-request broadcast by asking the shared IrDAManager to bind the accessory, and
 * ignores every other action.
 */
package com.ixtetro.irda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.ixtetro.icontrol.util.Logger;

public class IrDAReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		IrDAManager irdaManager = IrDAManager.getInstance(context.getApplicationContext());
		// IrDAService sends this action when a request arrives with no Messenger client, and on
		// binds made through the IIrDAService action.
		if ("com.ixtetro.tclfp.action.ACTION_REQUEST_BIND_IRDA_APK".equals(action)) {
			Logger.verbose("IrDAReceiver", "ACTION_REQUEST_BIND_IRDA_APK");
			irdaManager.bindAccessory();
		}
	}

}
