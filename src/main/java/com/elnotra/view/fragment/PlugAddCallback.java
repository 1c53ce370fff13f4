/*
 * Completes adding a Wi-Fi plug once the asynchronous add reports done: it closes the progress
 * dialog that PlugConfigAction opened and records the plug with the plug operator.
 */
package com.elnotra.view.fragment;

import android.app.AlertDialog;

import com.elnotra.app.IControlApplication;
import com.ixtetro.wifi.plug.ActionListener;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugAddCallback implements ActionListener {
	final WifiDeviceProbeFragment probeFragment;

	final AlertDialog dialog;

	final WifiPlug plug;

	PlugAddCallback(WifiDeviceProbeFragment probeFragment, AlertDialog dialog, WifiPlug plug) {
		this.probeFragment = probeFragment;
		this.dialog = dialog;
		this.plug = plug;
	}

	@Override
	public final void onDone() {
		// The callback can arrive after the fragment is gone, so it stops here rather than touch a
		// missing activity.
		if (probeFragment.destroyed)
			return;

		if (dialog != null && dialog.isShowing())
			dialog.dismiss();

		WifiPlugOperator.getInstance(probeFragment.getActivity().getApplicationContext()).addPlug(plug);
		IControlApplication.getInstance();
		IControlApplication.saveDisplayedRemoteType(2);

	}
}
