/*
 * Starts a probe on tap, but ignores the tap if the phone has no Wi-Fi connection.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.MiscUtils;

final class StartProbeClickListener implements View.OnClickListener {
	final WifiDeviceProbeFragment probeFragment;

	StartProbeClickListener(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void onClick(View v) {
		// No message is shown here; without Wi-Fi the tap does nothing.
		if (!MiscUtils.isWifiConnected(probeFragment.getActivity()))
			return;
		probeFragment.startProbe();
	}
}
