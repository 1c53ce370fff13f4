/*
 * Negative-button handler for the sync result dialog built in SyncMessageHandler: it dismisses the
 * dialog and finishes the activity without opening another screen.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
	final SyncMessageHandler handler;

	DialogCancelListener2(SyncMessageHandler messageHandler) {
		super();
		handler = messageHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
