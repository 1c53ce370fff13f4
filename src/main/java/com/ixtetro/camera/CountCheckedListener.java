/*
 * Check listener for the count box: unchecking clears the count display to 000. Checking opens a
 * non-cancelable count dialog, but only when the interval box is on.
 */
package com.ixtetro.camera;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class CountCheckedListener implements CompoundButton.OnCheckedChangeListener {	
	final CameraSelectActivity activity;

	CountCheckedListener(CameraSelectActivity cameraSelectActivity) {
		this.activity = cameraSelectActivity;
	}
	public final void onCheckedChanged(CompoundButton compoundbutton,boolean isChecked) {
		// When the flag is set and the service runs, any change first stops the run through
		// resetViews.
		if (CameraSelectActivity.suppressCheckEvents && activity.isServiceRunning())
			activity.resetViews();
		if (!isChecked) {
			activity.countView.setText("000");
		} else {
			if(!activity.intervalCheckBox.isChecked()){
				 // Unchecking here runs this listener again with false, which resets the display
				 // to 000.
				 activity.countCheckBox.setChecked(false);
				Toast.makeText(activity,activity.getString(R.string.camera_select_interval_time), Toast.LENGTH_SHORT).show();
			}else{
				 CameraSelectActivity.suppressCheckEvents= true;
				CameraCountDialog input_dialog = new CameraCountDialog(activity,activity);
				 input_dialog.setCancelable(false);
				 input_dialog.show();
			}
		}
	}
};
