/*
 * No button of the room-config delete prompt that RoomConfigDeleteClickListener builds; a click
 * only closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class RoomConfigDeleteCancelListener
		implements DialogInterface.OnClickListener {
	final RoomConfigDeleteClickListener parentListener;

	RoomConfigDeleteCancelListener(
			RoomConfigDeleteClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
