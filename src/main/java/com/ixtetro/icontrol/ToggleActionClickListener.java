package com.ixtetro.icontrol;

import android.view.View;

/**
 * Click handler that delegates to the activity's static handleToggleAction.
 */
final class ToggleActionClickListener implements View.OnClickListener {
	final WifiPlugTempActivity activity;

	ToggleActionClickListener(WifiPlugTempActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WifiPlugTempActivity.handleToggleAction(activity);
	}
}
