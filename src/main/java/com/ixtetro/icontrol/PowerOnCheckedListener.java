/*
 * Listener for the power-on enable toggle. Checking it makes the on-time row usable; unchecking it
 * disables the row, clears the task's on time and resets the label to "--:--".
 */
package com.ixtetro.icontrol;

import android.widget.CompoundButton;

final class PowerOnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TimerTaskConfigFragment fragment;

    PowerOnCheckedListener(TimerTaskConfigFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	if (isChecked) {
	    fragment.powerOnRow.setEnabled(true);
	} else {
	    fragment.powerOnRow.setEnabled(false);
	    fragment.activity.periodicTask.setOn_time(null);
	    fragment.powerOnTimeText.setText("--:--");
	}
	// This runs in both branches so the OK button follows the new state; for example, unchecking
	// on while off is also unchecked disables OK.
	fragment.updateSaveButton();
    }
}
