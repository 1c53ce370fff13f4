/*
 * Confirm button of the remote-choice dialog. If a row was chosen, it links the plug to that
 * remote, shows the remote's name, and passes the plug built by WifiPlug.fromOtherWifiPlug to
 * WifiPlugOperator.addPlug.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class RemoteSelectConfirmListener implements DialogInterface.OnClickListener {
	final WifiPlugTempActivity activity;

	RemoteSelectConfirmListener(WifiPlugTempActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// An index of -1 means no row was tapped, so the dialog just closes and the plug is left
		// as it was.
		if (activity.selectedRemoteIndex != -1) {
			Remote remote = activity.remotes.get(activity.selectedRemoteIndex);
			activity.wifiPlug.setRemote_id(remote.getId());
			// The shown name is found by id across scenes through findRemoteInScenes, not taken
			// from the list entry.
			String name = RemoteUtils.getRemoteName(RemoteStateManager.getInstance().findRemoteInScenes(activity.wifiPlug.getRemote_id()));
			activity.airRemoteNameText.setText(name);
			WifiPlug plug = WifiPlug.fromOtherWifiPlug(activity.wifiPlug);
			WifiPlugOperator.getInstance(activity).addPlug(plug);
		}
	}
}
