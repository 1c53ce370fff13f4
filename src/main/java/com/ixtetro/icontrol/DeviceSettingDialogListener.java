/*
 * Dialog button handler that takes the seek bar's progress as the new Zaza sensitivity, stores it
 * in the application, refreshes the sensitivity label and then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.dev.DeviceHelper;
import com.elnotra.view.SeekBarSettingView;

final class DeviceSettingDialogListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView view;
	
	DeviceSettingDialogListener(MoreSeniorSettingsActivity activity, SeekBarSettingView view) {
		this.activity = activity;
		this.view = view;
	}   
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		long sensivity = view.getProgress();
		// Narrowed back to int; the progress starts as an int, so no value is lost.
		activity.app.setZazaSensitivity((int) sensivity);  
		// The label is built from the value read back from the application, not from the raw
		// progress.
		activity.sensivityText.setText(DeviceHelper.getZazaSensivityName(activity.app.getZazaSensitivity()));
		dialog.dismiss();
	}
}
