/*
 * Switches the probe label and button to their busy look while the plug's Wi-Fi is being
 * configured.
 */
package com.elnotra.view.fragment;

import android.view.animation.AnimationUtils;

import com.ericaapps.remote.controlbj.R;

final class ShowSearchingStateRunnable implements Runnable {
	final WifiDeviceProbeFragment probeFragment;

	ShowSearchingStateRunnable(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void run() {
		// Unlike ResetProbeRunnable, this shows the config_wifi text and leaves the completion
		// flags and device list unchanged.
		probeFragment.probeStateView.setText(probeFragment.getActivity().getResources().getString(R.string.config_wifi));
		if (probeFragment.animation == null)
			probeFragment.animation = AnimationUtils.loadAnimation(probeFragment.getActivity(), R.anim.wifi_probe);
		probeFragment.probeButton.setBackgroundResource(R.drawable.img_wifi_probing);
		probeFragment.probeButton.startAnimation(probeFragment.animation);
		// The button stays disabled until StopProbeRunnable runs.
		probeFragment.probeButton.setEnabled(false);
	}
}
