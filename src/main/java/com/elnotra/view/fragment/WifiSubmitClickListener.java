/*
 * Validates the Wi-Fi form and starts switching the plug onto that network. With no Wi-Fi
 * connection, or with an empty trimmed SSID or password, it shows a toast and stops. Otherwise it
 * removes the form, shows the searching state and calls switchPower with a
 * WifiPlugConnectCallback.
 */
package com.elnotra.view.fragment;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.MiscUtils;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class WifiSubmitClickListener implements View.OnClickListener {
	final WifiConfigFragment fragment;

	WifiSubmitClickListener(WifiConfigFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!MiscUtils.isWifiConnected(fragment.getActivity())) {// wifi未连接
			Toast.makeText(fragment.getActivity(), R.string.wifi_not_connect, Toast.LENGTH_SHORT).show();
			return;
		}

		// Values are trimmed, so a password of only spaces counts as empty.
		String ssid = fragment.ssidEdit.getText().toString().trim();
		String password = fragment.passwordEdit.getText().toString().trim();

		if (ssid == null || ssid.equals("") || password == null || password.equals("")) {
			Toast.makeText(fragment.getActivity(), R.string.plug_config_err, Toast.LENGTH_SHORT).show();
			return;
		}
		((WifiDeviceProbeFragment) fragment.getParentFragment()).childFragments.beginTransaction()
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).remove(fragment).commitAllowingStateLoss();
		// The form is removed first, then the searching state is shown and the power switch
		// starts; the callback later starts the probe or resets it.
		if (ssid != null && !ssid.equals("") && password != null && !password.equals("")) {
			((WifiDeviceProbeFragment) fragment.getParentFragment()).showSearchingState();
			WifiPlugOperator.getInstance(fragment.getActivity().getApplicationContext()).switchPower(ssid, password, 
					new WifiPlugConnectCallback(fragment, ssid, password));
		}
	}
}
