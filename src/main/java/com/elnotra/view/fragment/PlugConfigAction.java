/*
 * Action behind a found plug: shows a "configuring" dialog and asks the plug operator to add the
 * plug, handing the dialog to PlugAddCallback so it closes on completion.
 */
package com.elnotra.view.fragment;

import android.app.AlertDialog;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class PlugConfigAction implements WifiAction {
	final WifiDeviceProbeFragment probeFragment;

	final WifiPlug plug;

	PlugConfigAction(WifiDeviceProbeFragment probeFragment, WifiPlug plug) {
		this.probeFragment = probeFragment;
		this.plug = plug;
	}

	@Override
	public final void execute() {
		// With a null plug nothing happens: no dialog and no add request.
		if (plug != null) {
			AlertDialog.Builder plugConfigingBuilder = new AlertDialog.Builder(probeFragment.getActivity());
			plugConfigingBuilder.setMessage(R.string.plug_configing);
			AlertDialog dialog = plugConfigingBuilder.create();
			dialog.show();
			WifiPlugOperator.getInstance(probeFragment.getActivity().getApplicationContext()).addPlugWithListener(plug, new PlugAddCallback(probeFragment, dialog, plug));
		}
	}
}
