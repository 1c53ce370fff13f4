/*
 * Returns the probe label and button to their idle look and shows the device list again, undoing
 * ResetProbeRunnable and ShowSearchingStateRunnable.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class StopProbeRunnable implements Runnable {
	final WifiDeviceProbeFragment probeFragment;

	StopProbeRunnable(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void run() {
		probeFragment.probeStateView.setText(R.string.start_search);
		probeFragment.probeButton.clearAnimation();
		probeFragment.probeButton.setEnabled(true);
		probeFragment.probeButton.setBackgroundResource(R.drawable.img_wifi_probe_bg);
		// Both the search fragment and its list are checked because either may not exist yet.
		if (probeFragment.searchFragment != null) {
			if (probeFragment.searchFragment.deviceList != null)
				probeFragment.searchFragment.deviceList.setVisibility(View.VISIBLE);
		}
	}
}
