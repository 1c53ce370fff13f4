/*
 * Resets the probe fragment after a failed plug power switch by stopping the probe and then
 * resetting its state on the hosting parent fragment.
 */
package com.elnotra.view.fragment;

final class ConnectFailedRunnable implements Runnable {
	final WifiPlugConnectCallback connectCallback;

	ConnectFailedRunnable(WifiPlugConnectCallback connectCallback) {
		this.connectCallback = connectCallback;
	}

	@Override
	public final void run() {
		((WifiDeviceProbeFragment) connectCallback.fragment.getParentFragment()).stopProbe();
		((WifiDeviceProbeFragment) connectCallback.fragment.getParentFragment()).resetProbeState();
	}
}
