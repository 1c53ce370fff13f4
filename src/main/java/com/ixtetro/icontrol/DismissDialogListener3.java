/*
 * Dialog button handler that closes the dialog it is attached to; the stored fragment is not read
 * by the click.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener3 implements
		DialogInterface.OnClickListener {
	final NormalIrRemoteFragment fragment;

	DismissDialogListener3(NormalIrRemoteFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
