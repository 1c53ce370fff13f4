/*
 * Click handler that inverts the vibrate flag: it reads the current state from VariableManager,
 * writes the opposite value to the state-variable preferences and then asks the activity to redraw
 * the vibrate button.
 */
package com.ixtetro.icontrol;

import android.content.SharedPreferences.Editor;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

final class VibrateToggleListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	VibrateToggleListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		VariableManager.getInstance();
		boolean isVibratable = VariableManager.getInstance().isVibratable();
		isVibratable=!isVibratable;
		
		Editor editor = PrefsProvider.getInstance().getStateVariablePrefs().edit();
    	// commit() is synchronous, so the preference is stored before the refresh; no
    	// VariableManager setter is called.
    	editor.putBoolean("vaiable_vibratable", isVibratable); 
    	editor.commit();
		
		activity.refreshVibrateButton();
	}
}
