package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

/**
 * Confirm button of the air-remote picker on WifiPlugSleepActivity: binds the ticked remote to the
 * current plug and shows its name. With no row ticked (-1) the dialog just closes.
 */
final class WifiPlugSleepRemoteConfirmListener implements DialogInterface.OnClickListener {
	final WifiPlugSleepActivity activity;

	WifiPlugSleepRemoteConfirmListener(WifiPlugSleepActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.selectedIndex != -1) {
			Remote remote = activity.remotes.get(activity.selectedIndex);
			activity.currentPlug.setRemote_id(remote.getId());
			String name = RemoteUtils.getRemoteName(RemoteStateManager.getInstance()
					.findRemoteInScenes(activity.currentPlug.getRemote_id()));
			activity.remoteNameView.setText(name);
			WifiPlug plug = WifiPlug.fromOtherWifiPlug(activity.currentPlug);
			WifiPlugOperator.getInstance(activity).addPlug(plug);
		}
	}
}
