/*
 * Dialog button handler for the widget background alpha. It saves the seek bar progress to the
 * state-variable preferences, shows it as a percentage, asks MyAppWidget to refresh and then
 * closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;

import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;
import com.elnotra.view.SeekBarSettingView;
import com.elnotra.widget.MyAppWidget;

final class WidgetAlphaDialogListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView view;
	
	WidgetAlphaDialogListener(MoreSeniorSettingsActivity activity, SeekBarSettingView view) {
		this.activity = activity;
		this.view = view;
	}   
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int alpha = view.getProgress();
		
		VariableManager.getInstance();
		Editor editor = PrefsProvider.getInstance().getStateVariablePrefs().edit();
    	editor.putInt("variables_widget_background_alpha", alpha);
    	// commit() is synchronous, so the value is stored before the widget refresh is requested.
    	editor.commit();
    	
    	// For example, a progress of 60 shows as "60%".
    	activity.widgetBgAlphaText.setText(alpha + "%");
    	
    	MyAppWidget.refreshWidget(activity);
		
		dialog.dismiss();
	}
}
