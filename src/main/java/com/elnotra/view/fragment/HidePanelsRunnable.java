/*
 * Clears the config, config-failed and probe-result child panels of the probe fragment in one
 * fade-out transaction, then lets the fragment hide its own panel views.
 */
package com.elnotra.view.fragment;

import android.support.v4.app.FragmentTransaction;

import com.ericaapps.remote.controlbj.R;

final class HidePanelsRunnable implements Runnable {
	final WifiDeviceProbeFragment probeFragment;

	HidePanelsRunnable(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void run() {
		FragmentTransaction ft = probeFragment.childFragments.beginTransaction().setCustomAnimations(0, R.anim.abc_fade_out);
		if (probeFragment.configFailedFragment != null)
			ft.remove(probeFragment.configFailedFragment);

		if (probeFragment.configFragment != null)
			ft.remove(probeFragment.configFragment);

		if (probeFragment.probeResultFragment != null)
			ft.remove(probeFragment.probeResultFragment);

		// Committing with state loss lets this run even after the activity saved its state, at the
		// cost of the removal being lost if that state is restored.
		ft.commitAllowingStateLoss();
		probeFragment.hideAllPanels();
	}
}
