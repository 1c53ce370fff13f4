/*
 * Positive-button handler for the sync result dialog: it dismisses the dialog, opens
 * BaseRemoteActivity and finishes the sync activity.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
	final SyncMessageHandler handler;

	DialogConfirmListener(SyncMessageHandler messageHandler) {
		handler = messageHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(handler.activity,BaseRemoteActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing BaseRemoteActivity in
		// the task instead of stacking another copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		handler.activity.startActivity(intent);
		handler.activity.finish();
	}
}
