/*
 * Negative-button handler for the add-favorite-channel dialog: it dismisses the dialog and, unless
 * the activity is stopped, shows the handler's progress dialog again.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class FavoriteChannelCancelListener implements DialogInterface.OnClickListener {
	final FavoriteChannelHandler handler;

	FavoriteChannelCancelListener(FavoriteChannelHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!handler.activity.isStopped()) {
			handler.progressDialog.show();//先显示处理提示框
		}
	}
}
