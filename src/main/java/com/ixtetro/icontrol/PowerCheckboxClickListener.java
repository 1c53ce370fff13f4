/*
 * Click handler for the activity's temp toggle. Both branches keep the toggle in the state the
 * click left it, disable it, and pass that state to applyPowerCommand. In the code shown,
 * SwitchResultRunnable is what enables the toggle again once a send result comes back.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class PowerCheckboxClickListener implements View.OnClickListener {
	final WifiPlugTempActivity activity;

	PowerCheckboxClickListener(WifiPlugTempActivity activity) {
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    if (activity.tempToggle.isChecked()) {
		activity.tempToggle.setChecked(true);
		activity.tempToggle.setEnabled(false);
		activity.applyPowerCommand(activity.tempToggle, true);
		return;
	    }
	    activity.tempToggle.setChecked(false);
	    activity.tempToggle.setEnabled(false);
	    activity.applyPowerCommand(activity.tempToggle, false);
	}
}
