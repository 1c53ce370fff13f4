/*
 * Click handler that shows the Zaza maximum volume dialog through a static helper on
 * MoreSeniorSettingsActivity, passing in the activity it was built with.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SeniorSettingsOpenClickListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	SeniorSettingsOpenClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showZazaMaxVolumeDialog(activity);
	}
}
