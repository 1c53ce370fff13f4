/*
 * Dialog button handler that only closes the dialog; the ActivityUser it holds takes no part in
 * the click.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class UserDismissListener implements
		DialogInterface.OnClickListener {
	final ActivityUser user;

	UserDismissListener(ActivityUser user) {
		this.user = user;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
