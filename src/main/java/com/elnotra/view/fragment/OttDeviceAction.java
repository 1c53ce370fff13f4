package com.elnotra.view.fragment;

import com.elnotra.ott.OttClient;

/**
 * Action for a found box. Adding saves the box as an OTT remote through the static saveOttRemote.
 */
final class OttDeviceAction implements WifiAction {
	final WifiDeviceProbeFragment probeFragment;

	final OttClient ottDevice;

	OttDeviceAction(WifiDeviceProbeFragment probeFragment, OttClient ottDevice) {
		this.probeFragment = probeFragment;
		this.ottDevice = ottDevice;
	}

	@Override
	public final void execute() {
		WifiDeviceProbeFragment.saveOttRemote(ottDevice);
	}
}
