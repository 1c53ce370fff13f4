package com.ixtetro.icontrol;

import android.view.View;

/**
 * Enable-toggle click handler: sends the task with the toggle's new state, as the activity's own
 * toggle listener does.
 */
final class ToggleActionClickListener implements View.OnClickListener {
	final WifiPlugTempActivity activity;

	ToggleActionClickListener(WifiPlugTempActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.applyPowerCommand(activity.tempToggle, activity.tempToggle.isChecked());
	}
}
