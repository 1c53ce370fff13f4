/*
 * Check listener for the interval box: unchecking zeroes its hour and minute displays, and
 * checking opens a non-cancelable interval dialog.
 */
package com.ixtetro.camera;

import android.widget.CompoundButton;

import com.ixtetro.icontrol.util.Logger;

final class IntervalCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final CameraSelectActivity activity;
	IntervalCheckedListener(CameraSelectActivity cameraSelectActivity) {
		this.activity = cameraSelectActivity;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean isChecked) {
		Logger.d("CameraSelectActivity", "点击了------interval_ck--------------");
		
		// When the flag is set and the service runs, any change first stops the run through
		// resetViews.
		if (CameraSelectActivity.suppressCheckEvents && activity.isServiceRunning())
			activity.resetViews();
		if (!isChecked) {
			Logger.d("CameraSelectActivity", "点击了------interval_ck===false");
			activity.intervalHourView.setText("00");
			activity.intervalMinuteView.setText("00");
		} else {
			// Set before the dialog opens, so a later box change while the service runs resets the
			// screen.
			CameraSelectActivity.suppressCheckEvents= true;
			IntervalTimeDialog input_dialog = new IntervalTimeDialog(activity,activity);
			 input_dialog.setCancelable(false);
			 input_dialog.show();
		}
	}
};
