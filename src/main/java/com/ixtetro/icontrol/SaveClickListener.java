package com.ixtetro.icontrol;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
	final WifiPlugTempActivity activity;

	SaveClickListener(WifiPlugTempActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    // The task is sent with the toggle's current state first; the screen is left afterwards.
	    activity.applyPowerCommand(activity.tempToggle, activity.tempToggle.isChecked());
	    activity.onBackPressed();
	}
}
