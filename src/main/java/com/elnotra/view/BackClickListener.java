/*
 * Sends a single back command to the box only when the owner's connection check reports no
 * problem.
 */
package com.elnotra.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final TuziVideoListAdapter owner;
	BackClickListener(TuziVideoListAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		if (!owner.checkConnection())
			owner.sendCommand("back");
	}

};
