/*
 * Click handler for a bound slot key: it vibrates when the setting allows, then hands the remote
 * and key to SendHelper to send that key's infrared codes.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.DeviceUtil;

final class RemoteKeyClickListener extends ExclusiveOnClickListener {

	final WifiRemoteControlFragment fragment;
	final Remote remote;
	final RemoteKey key;

	RemoteKeyClickListener(final WifiRemoteControlFragment mm,
			final Remote r, final RemoteKey key2) {

		fragment = mm;
		remote = r;
		key = key2;

	}

	@Override
    public final void onViewClick(final View view) {

		// Feedback is given before the send call, so it happens whether or not the send succeeds.
		if (VariableManager.getInstance().isVibratable()) {
			DeviceUtil.vibrate(fragment.activity);
		}
		SendHelper.getInstance().sendKeyInfrareds(remote, key);
	}
}
