/*
 * Dialog button handler that saves the seek bar's progress as the key sending interval, shows it
 * in milliseconds on the settings screen and closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.view.SeekBarSettingView;

final class KeySendIntervalDialogListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView view;
	
	KeySendIntervalDialogListener(MoreSeniorSettingsActivity activity, SeekBarSettingView view) {
		this.activity = activity;
		this.view = view;
	}   
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		long interval = view.getProgress();
		
		activity.app.setSendingInterval(interval);  
		// Shows the interval read back from the application, so a stored 300 appears as "300 ms".
		activity.sendingIntervalText.setText(activity.app.getSendingInterval() + " ms");
		
		dialog.dismiss();
	}
}
