/*
 * Click handler for a dialog button whose whole effect is to dismiss that dialog, leaving the
 * activity as it was.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Closes the no-device notice of BaseRemoteActivity.
 */
final class NoDeviceNoticeConfirmListener implements DialogInterface.OnClickListener {
	final BaseRemoteActivity activity;

	NoDeviceNoticeConfirmListener(BaseRemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
