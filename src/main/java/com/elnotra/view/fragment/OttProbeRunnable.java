/*
 * Starts the search for boxes on the network, giving it the probe fragment's handler so results
 * can be posted back to that fragment.
 */
package com.elnotra.view.fragment;

import com.elnotra.ott.StbManager;

final class OttProbeRunnable implements Runnable {

	final WifiDeviceProbeFragment probeFragment;

	OttProbeRunnable(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void run() {
		StbManager.searchBoxes(probeFragment.getActivity(), probeFragment.handler);
	}
}
