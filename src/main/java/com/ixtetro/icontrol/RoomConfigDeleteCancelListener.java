package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * No button of the delete prompt. It only dismisses the dialog.
 */
final class RoomConfigDeleteCancelListener
		implements DialogInterface.OnClickListener {
	final RoomConfigDeleteClickListener parentListener;

	RoomConfigDeleteCancelListener(
			RoomConfigDeleteClickListener paramRoomConfigDeleteClickListener) {
		this.parentListener = paramRoomConfigDeleteClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
