/*
 * Dialog button handler that closes whichever dialog it is attached to, regardless of the button
 * pressed.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	final WifiRemoteControlFragment owner;

	DismissClickListener(final WifiRemoteControlFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
