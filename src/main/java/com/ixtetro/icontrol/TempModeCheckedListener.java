/*
 * Mode toggle listener: checked selects FanMode.HOT and unchecked selects FanMode.COOL. While
 * firstLoad is set, it also shows a default temperature and stores it in tenths: 20.5 as 205 for
 * HOT and 27.5 as 275 for COOL. It sends no command and leaves tempCommand untouched.
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;
import com.ixtetro.icontrol.entity.remote.air.FanMode;

final class TempModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final WifiPlugTempActivity activity;

	TempModeCheckedListener(WifiPlugTempActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    if (isChecked) {
		activity.workMode = FanMode.HOT;
		if (activity.firstLoad) {
		    activity.tempText.setText(String.valueOf(20.5f));
		    activity.temperature = 205;
		}
	    } else {
		if (activity.firstLoad) {
		    activity.tempText.setText(String.valueOf(27.5f));
		    activity.temperature = 275;
		}
		activity.workMode = FanMode.COOL;
	    }
	}
}
