/*
 * Delete button of RoomConfigEditActivity that asks for confirmation and names the current room
 * config in the message. Yes goes to RoomConfigDeleteConfirmListener and No goes to
 * RoomConfigDeleteCancelListener.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

final class RoomConfigDeleteClickListener extends ExclusiveOnClickListener {
	final RoomConfigEditActivity activity;

	RoomConfigDeleteClickListener(RoomConfigEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		DialogBuilder builder = new DialogBuilder(this.activity);
		// roomConfig must be set before this click, since its name is read for the message.
		builder.setMessage(this.activity.getString(R.string.txt_delete_room_config) + " " +
				this.activity.roomConfig.getConfig_name() + "?");
		builder.setPositiveButton(R.string.public_yes, new RoomConfigDeleteConfirmListener(this));
		builder.setNegativeButton(R.string.public_no, new RoomConfigDeleteCancelListener(this));
		builder.create().show();
	}
}
