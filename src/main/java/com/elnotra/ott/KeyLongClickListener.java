/*
 * Long press on a filled slot button opens SlotDeleteDialog for that slot number.
 */
package com.elnotra.ott;

import android.view.View;

final class KeyLongClickListener implements View.OnLongClickListener {
	
	final WifiRemoteControlFragment owner;
	final int keyCode;

	KeyLongClickListener(final WifiRemoteControlFragment owner, final int keyCode) {
		this.owner = owner;
		this.keyCode = keyCode;
	}

	@Override
	public final boolean onLongClick(View v) {
		SlotDeleteDialog dialog = new SlotDeleteDialog(this.owner, this.keyCode);
		dialog.show();
		// Returning true consumes the long press so no click follows it.
		return true;
	}
}
