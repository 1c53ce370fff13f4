/*
 * Click handler that opens the Zaza sensitivity dialog through a static helper on
 * MoreSeniorSettingsActivity; despite the name, nothing is reset here.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SeniorSettingsResetClickListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	SeniorSettingsResetClickListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		MoreSeniorSettingsActivity.showZazaSensitivityDialog(activity);
	}
}
