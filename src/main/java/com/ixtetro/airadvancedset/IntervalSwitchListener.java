/*
 * Reacts to the interval switch for one scene's air-conditioner run. Turning it on while idle
 * opens TimeSelectDialog to choose an interval. Turning it off while idle sets the displayed hour
 * and minute and the stored interval to zero. During a run, any toggle cancels the run through
 * VariableManager and stopTimer and brings back the panels that StartButtonClickListener hid.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.CompoundButton;

import com.elnotra.util.VariableManager;

final class IntervalSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AIRAdvanceSetActivity activity;

    IntervalSwitchListener(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles do nothing while the activity writes its saved values back. While an operation runs, any
     * toggle stops it: the operation flag and stored interval are cleared, the time reads 00:00
     * and the settings panels return.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!this.activity.updating) {
            return;
        } else if (VariableManager.getInstance().isAirOperation(this.activity.sceneId)) {
            VariableManager.getInstance();
            VariableManager.setAirOperation(this.activity.sceneId, false);
            VariableManager.getInstance();
            VariableManager.setAirIntervalTime(this.activity.sceneId, 0L);
            this.activity.intervalHour.setText(TimeUtil.getInstance().padTwoDigits(0));
            this.activity.intervalMinute.setText(TimeUtil.getInstance().padTwoDigits(0));
            this.activity.stopTimer();
            // These are the panels StartButtonClickListener hides when a run begins; showing them
            // again lets the user edit the list.
            this.activity.spinnerLayout.setVisibility(View.VISIBLE);
            this.activity.addButton.setVisibility(View.VISIBLE);
        } else if (isChecked) {
            TimeSelectDialog pickerDlg = new TimeSelectDialog(this.activity, this.activity);
            pickerDlg.setCancelable(false);
            pickerDlg.show();
        } else {
            this.activity.intervalHour.setText(TimeUtil.getInstance().padTwoDigits(0));
            this.activity.intervalMinute.setText(TimeUtil.getInstance().padTwoDigits(0));
            VariableManager.getInstance();
            VariableManager.setAirIntervalTime(this.activity.sceneId, 0L);
        }
    }
}
