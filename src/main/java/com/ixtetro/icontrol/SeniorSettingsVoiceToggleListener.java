/*
 * Click handler that flips the digital-head flag kept in the VariableManager singleton and then
 * asks MoreSeniorSettingsActivity to redraw the matching button.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.VariableManager;

final class SeniorSettingsVoiceToggleListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	SeniorSettingsVoiceToggleListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		// Each branch writes the opposite of the value just read and only then refreshes, so the
		// redraw follows the store.
		if (VariableManager.getInstance().isDigitalHead()) {
			VariableManager.getInstance().setDigitalHead(false);
			activity.refreshDigitalHeadButton();
		} else {
			VariableManager.getInstance().setDigitalHead(true);
			activity.refreshDigitalHeadButton();
		}
	}
}
