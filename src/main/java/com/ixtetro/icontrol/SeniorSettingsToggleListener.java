/*
 * Click handler that flips the application's menu-OK-end flag and then redraws the matching
 * button.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SeniorSettingsToggleListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	SeniorSettingsToggleListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		// Each branch stores the opposite of the value just read, then refreshes the button after
		// the set.
		if (activity.app.isMenuOkEnd()) {
			activity.app.setMenuOkEnd(false);
			activity.refreshMenuOkEndButton();
		} else {
			activity.app.setMenuOkEnd(true);
			activity.refreshMenuOkEndButton();
		}
	}
}
