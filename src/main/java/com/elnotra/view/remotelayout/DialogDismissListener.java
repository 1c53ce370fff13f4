/*
 * Dialog button listener bound to a RemoteLayout; pressing the button closes the dialog and
 * changes nothing in the layout.
 */
package com.elnotra.view.remotelayout;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

	final RemoteLayout remoteLayout;

	DialogDismissListener(RemoteLayout remoteLayout) {
		this.remoteLayout = remoteLayout;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
