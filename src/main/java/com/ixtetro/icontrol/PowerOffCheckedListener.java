/*
 * Listener for the power-off enable toggle. Checking it makes the off-time row usable; unchecking
 * it disables the row, clears the task's off time and resets the label to "--:--".
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

final class PowerOffCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final TimerTaskConfigFragment fragment;
	
	PowerOffCheckedListener(TimerTaskConfigFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    if (isChecked) {
		fragment.powerOffRow.setEnabled(true);
	    } else {
		fragment.powerOffRow.setEnabled(false);
		fragment.activity.periodicTask.setOff_time(null);
		fragment.powerOffTimeText.setText("--:--");
	    }
	    // This runs in both branches so the OK button follows the new state; for example,
	    // unchecking off while on is also unchecked disables OK.
	    fragment.updateSaveButton();
	}
}
