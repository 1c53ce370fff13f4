/*
 * This dialog button calls uploadRemote for the chosen remote with false, then dismisses the
 * dialog; the confirm listener passes true instead.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoteSkipClickListener implements android.content.DialogInterface.OnClickListener {

	final StandardRemoteActivity activity;
	final Remote remote;

	RemoteSkipClickListener(StandardRemoteActivity standardremoteactivity, Remote selectedRemote) {
		activity = standardremoteactivity;
		remote = selectedRemote;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.uploadRemote(remote, false);
		dialoginterface.dismiss();
	}
}
