/*
 * On long press, starts a repeating forward command and returns true to consume the event; a
 * failed connection check leaves the event unhandled.
 */
package com.elnotra.view;

import android.view.View;

final class ForwardLongClickListener implements View.OnLongClickListener {

	final TuziVideoListAdapter owner;
	ForwardLongClickListener(TuziVideoListAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		if (owner.checkConnection())
			return false;
		owner.isLongPressing = true;
		owner.startRepeatCommand("forward");
		return true;
	}

}
