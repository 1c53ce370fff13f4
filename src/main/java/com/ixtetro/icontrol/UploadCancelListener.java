/*
 * Cancel button of the upload confirmation dialog; it closes the dialog without starting the
 * upload or reading the stored menu listener.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UploadCancelListener implements
		DialogInterface.OnClickListener {
	final RemoteMenuItemClickListener menuClick;

	UploadCancelListener(RemoteMenuItemClickListener remoteMenuItemClickListener) {
		this.menuClick = remoteMenuItemClickListener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
