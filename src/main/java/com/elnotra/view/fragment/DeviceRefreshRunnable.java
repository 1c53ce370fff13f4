package com.elnotra.view.fragment;

import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

/**
 * Re-reads the added state of the found devices of one kind (state 0: plugs, 1: boxes), as
 * ProbeMessageHandler first set it, and hands the list to the search page again.
 */
final class DeviceRefreshRunnable implements Runnable {
	final WifiDeviceProbeFragment probeFragment;

	final int state;

	DeviceRefreshRunnable(WifiDeviceProbeFragment probeFragment, int state) {
		this.probeFragment = probeFragment;
		this.state = state;
	}

	@Override
	public final void run() {
		if (probeFragment.destroyed || probeFragment.getActivity() == null)
			return;
		List<WifiPlug> plugs = WifiPlugOperator.getInstance(probeFragment.getActivity()).getPlugs();
		for (WifiDeviceProbeFragment.WifiDevice device : probeFragment.devices) {
			if (device.state != state || device.tag == null)
				continue;
			if (state == 0) {
				device.connected = plugs != null && plugs.contains(device.tag);
			} else {
				device.connected = OttRemoteUtils.isOttRemoteSaved((OttRemote) device.tag);
			}
		}
		if (probeFragment.searchFragment != null)
			probeFragment.searchFragment.updateDevices(probeFragment.devices);
	}
}
