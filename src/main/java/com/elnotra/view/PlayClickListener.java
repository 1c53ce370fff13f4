/*
 * Sends a single play command to the box only when the owner's connection check reports no
 * problem.
 */
package com.elnotra.view;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

	final TuziVideoListAdapter owner;
	PlayClickListener(TuziVideoListAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		if (!owner.checkConnection())
			owner.sendCommand("play");
	}

};
