/*
 * OK button of the upload confirmation dialog: it passes the menu listener's fragment and remote
 * to NormalIrRemoteFragment.uploadRemote, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadConfirmListener implements
		DialogInterface.OnClickListener {
	final RemoteMenuItemClickListener menuClick;

	UploadConfirmListener(RemoteMenuItemClickListener remoteMenuItemClickListener) {
		this.menuClick = remoteMenuItemClickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		NormalIrRemoteFragment.uploadRemote(menuClick.fragment, menuClick.remote);
		dialog.dismiss();
	}
}
