/*
 * Click handler that inverts the repeat-vibrate flag: it reads the current state from
 * VariableManager, writes the opposite value to the state-variable preferences and then asks the
 * activity to redraw its button.
 */
package com.ixtetro.icontrol;

import android.content.SharedPreferences.Editor;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

final class RepeatVibrateToggleListener extends ExclusiveOnClickListener {
	final MoreSeniorSettingsActivity activity;
	
	RepeatVibrateToggleListener(MoreSeniorSettingsActivity activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		VariableManager.getInstance();
		boolean isRepeatVibratable = VariableManager.getInstance().isRepeatVibratable();
		isRepeatVibratable=!isRepeatVibratable;
		
		Editor editor = PrefsProvider.getInstance().getStateVariablePrefs().edit();
    	// Only the preference is written; no VariableManager setter is called here.
    	editor.putBoolean("vaiable_repeat_vibratable", isRepeatVibratable); 
    	// commit() writes synchronously, so the new value is stored before the button is
    	// refreshed.
    	editor.commit();
		
		activity.refreshRepeatVibrateButton();
	}
}
