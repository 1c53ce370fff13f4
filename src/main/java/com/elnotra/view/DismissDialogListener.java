/*
 * Dialog button handler that closes the download prompt without starting any download work.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final PlayStatusHandler owner;

	DismissDialogListener(PlayStatusHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
