/*
 * Yes button of the room-config delete prompt. It writes the config through updateRoomConfig, has
 * IControlApplication removeRoomConfig, finishes the activity with result code 2112, and then
 * closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;

final class RoomConfigDeleteConfirmListener
		implements DialogInterface.OnClickListener {
	final RoomConfigDeleteClickListener parentListener;

	RoomConfigDeleteConfirmListener(
			RoomConfigDeleteClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DatabaseManager.getInstance().updateRoomConfig(
				this.parentListener.activity.roomConfig);
		IControlApplication.getInstance().removeRoomConfig();
		this.parentListener.activity.setResult(2112);
		this.parentListener.activity.finish();
		dialog.dismiss();
	}
}
