/*
 * Check listener for the delay box: unchecking zeroes the hour and minute displays, and checking
 * opens a non-cancelable delay dialog.
 */
package com.ixtetro.camera;

import android.widget.CompoundButton;

final class DelayCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	
	final CameraSelectActivity activity;

	DelayCheckedListener(CameraSelectActivity cameraSelectActivity) {
		this.activity = cameraSelectActivity;
	}
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean isChecked) {
		// When the flag is set and the service runs, any change first stops the run through
		// resetViews.
		if (CameraSelectActivity.suppressCheckEvents && activity.isServiceRunning())
			activity.resetViews();
		
		if (!isChecked) {
			activity.delayHourView.setText("00");
			activity.delayMinuteView.setText("00");
		} else {
			 CameraSelectActivity.suppressCheckEvents= true;
			 DelayTimeDialog input_dialog = new DelayTimeDialog(activity,activity);
			 input_dialog.setCancelable(false);
			 input_dialog.show();
		}
	}
};
