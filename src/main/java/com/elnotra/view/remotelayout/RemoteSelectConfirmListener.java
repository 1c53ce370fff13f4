/*
 * Confirm button of the TV remote selection dialog: it binds the adapter's selected remote to the
 * layout's remote through TvRemoteBinder, redraws the power_second key, sets the current screen to
 * 1, closes the dialog and stops the power group's animation.
 */
package com.elnotra.view.remotelayout;

import android.content.DialogInterface;

import com.elnotra.util.TvRemoteBinder;
import com.elnotra.view.RemoteSimpleAdapter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoteSelectConfirmListener implements DialogInterface.OnClickListener {

	final RemoteLayout remoteLayout;
	final RemoteSimpleAdapter adapter;

	RemoteSelectConfirmListener(RemoteLayout remoteLayout, RemoteSimpleAdapter adapter) {
		this.remoteLayout = remoteLayout;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Remote selectedRemote = adapter.getSelectedRemote();
		TvRemoteBinder.bindTvRemote(remoteLayout.remote, selectedRemote);
		remoteLayout.refreshKeyView(KeyType.power_second);
		remoteLayout.currentScreen = 1;
		dialog.dismiss();
		// powerSecondGroup may be null, so its animation is cleared only when the group exists.
		if (remoteLayout.powerSecondGroup != null) {
			remoteLayout.powerSecondGroup.clearAnimation();
		}
	}
}
