/*
 * Puts the probe fragment back into a fresh searching state before a new probe runs.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ericaapps.remote.controlbj.R;

final class ResetProbeRunnable implements Runnable {
	final WifiDeviceProbeFragment probeFragment;

	ResetProbeRunnable(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void run() {
		probeFragment.probeStateView.setText(R.string.searching);
		// Loaded once and shared with ShowSearchingStateRunnable.
		if (probeFragment.animation == null)
			probeFragment.animation = AnimationUtils.loadAnimation(probeFragment.getActivity(), R.anim.wifi_probe);
		// Clearing all three flags makes ProbeMessageHandler wait for new finish messages instead
		// of stopping on flags left from the previous run.
		probeFragment.probeFinished = false;
		probeFragment.plugReady = false;
		probeFragment.ottReady = false;
		probeFragment.probeButton.setBackgroundResource(R.drawable.img_wifi_probing);
		probeFragment.probeButton.startAnimation(probeFragment.animation);
		// The button stays disabled until StopProbeRunnable enables it again.
		probeFragment.probeButton.setEnabled(false);
		// The device list is hidden during the search; the search fragment or its list may not
		// exist yet.
		if (probeFragment.searchFragment != null) {
			if (probeFragment.searchFragment.deviceList != null)
				probeFragment.searchFragment.deviceList.setVisibility(View.GONE);
		}
	}
}
