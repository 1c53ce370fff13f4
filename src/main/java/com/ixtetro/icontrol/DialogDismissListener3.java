/*
 * Dialog button handler that only dismisses the dialog it was attached to. The held activity is
 * not used in the click.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DialogDismissListener3
		implements DialogInterface.OnClickListener {
	DialogDismissListener3(IxtetroWifiPlugTimerTaskConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final IxtetroWifiPlugTimerTaskConfigActivity activity;
}
