/*
 * On long press, starts a repeating back command and returns true to consume the event; a failed
 * connection check leaves the event unhandled.
 */
package com.elnotra.view;

import android.view.View;

final class BackLongClickListener implements View.OnLongClickListener {

	final TuziVideoListAdapter owner;
	BackLongClickListener(TuziVideoListAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public final boolean onLongClick(View v) {

		if (owner.checkConnection())
			return false;
		owner.isLongPressing = true;
		owner.startRepeatCommand("back");
		return true;
	}

}
