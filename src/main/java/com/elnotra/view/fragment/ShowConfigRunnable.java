/*
 * Shows the config-failed panel in the probe fragment's config-and-probe container with a fade-in.
 */
package com.elnotra.view.fragment;

import com.ericaapps.remote.controlbj.R;

final class ShowConfigRunnable implements Runnable {
	final WifiDeviceProbeFragment probeFragment;

	ShowConfigRunnable(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void run() {
		// Created once and reused, so repeated failures show the same fragment instance.
		if (probeFragment.configFailedFragment == null)
			probeFragment.configFailedFragment = new WifiConfigFailedFragment();
		probeFragment.childFragments.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, 0)
				.replace(R.id.layout_wifi_config_and_probe, probeFragment.configFailedFragment).commitAllowingStateLoss();
	}
}
