/*
 * This dialog button calls uploadRemote for the chosen remote with true, then dismisses the
 * dialog. The skip listener does the same with false.
 */
package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

final class RemoteConfirmClickListener implements android.content.DialogInterface.OnClickListener {

	final StandardRemoteActivity activity;
	final Remote remote;

	RemoteConfirmClickListener(StandardRemoteActivity standardremoteactivity, Remote selectedRemote) {
		activity = standardremoteactivity;
		remote = selectedRemote;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.uploadRemote(remote, true);
		dialoginterface.dismiss();
	}
}
