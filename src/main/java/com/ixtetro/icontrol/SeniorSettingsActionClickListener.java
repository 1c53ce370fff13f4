/*
 * Click handler that opens the widget background alpha dialog through a static helper on
 * MoreSeniorSettingsActivity, passing in the activity it was built with.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SeniorSettingsActionClickListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	SeniorSettingsActionClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showWidgetBgAlphaDialog(activity);
	}
}
