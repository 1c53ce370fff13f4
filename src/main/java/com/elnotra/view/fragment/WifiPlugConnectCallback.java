/*
 * Handles the result of switching a plug onto the user's Wi-Fi: on success it calls renamePlug
 * with the entered SSID and password and starts a probe; on failure it posts ConnectFailedRunnable
 * to reset the probe UI.
 */
package com.elnotra.view.fragment;

import com.ixtetro.wifi.plug.PowerListener;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class WifiPlugConnectCallback implements PowerListener {

	final WifiConfigFragment fragment;

	final String ssid;

	final String password;

	WifiPlugConnectCallback(WifiConfigFragment fragment, String ssid, String password) {
		this.fragment = fragment;
		this.ssid = ssid;
		this.password = password;
	}

	@Override
	public final void onPowerResult(boolean success) {
		// Checked first because the result can arrive after the parent is destroyed.
		if (((WifiDeviceProbeFragment) fragment.getParentFragment()).isDestroyed())// 承载的Fragment已经销毁，不再处理
			return;

		if (success) {
			WifiPlugOperator.getInstance(fragment.getActivity().getApplicationContext()).renamePlug(ssid, password);
			((WifiDeviceProbeFragment) fragment.getParentFragment()).startProbe();
		} else {
			((WifiDeviceProbeFragment) fragment.getParentFragment()).getHandler().post(new ConnectFailedRunnable(this));
		}
	}
}
