/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.elnotra.dev;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
