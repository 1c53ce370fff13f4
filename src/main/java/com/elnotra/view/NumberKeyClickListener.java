/*
 * Click handler for one number-pad button. It vibrates when the shared VariableManager setting
 * allows it, then passes the adapter's remote and this button's key to
 * SendHelper.sendKeyInfrareds.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.DeviceUtil;

final class NumberKeyClickListener extends ExclusiveOnClickListener {

	final RemoteKey key;
	final NumberKeyAdapter adapter;

	NumberKeyClickListener(NumberKeyAdapter adapter, RemoteKey key) {
		this.adapter = adapter;
		this.key = key;
	}

	@Override
	public void onViewClick(View view) {
		if (VariableManager.getInstance().isVibratable()) {
			DeviceUtil.vibrate(adapter.context);
		}
		SendHelper.getInstance().sendKeyInfrareds(adapter.remote, key);
	}
}
