package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;

final class RoomConfigDeleteConfirmListener
		implements DialogInterface.OnClickListener {
	final RoomConfigDeleteClickListener parentListener;

	RoomConfigDeleteConfirmListener(
			RoomConfigDeleteClickListener paramRoomConfigDeleteClickListener) {
		this.parentListener = paramRoomConfigDeleteClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Storage is updated before the app-level config is removed and the activity finishes.
		DatabaseManager.getInstance().updateRoomConfig(
				this.parentListener.activity.roomConfig);
		IControlApplication.getInstance().removeRoomConfig();
		// The result is set before finish so the caller receives 2112.
		this.parentListener.activity.setResult(2112);
		this.parentListener.activity.finish();
		paramDialogInterface.dismiss();
	}
}
