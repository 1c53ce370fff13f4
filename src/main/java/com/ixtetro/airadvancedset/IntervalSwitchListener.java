package com.ixtetro.airadvancedset;

import android.widget.CompoundButton;

import com.elnotra.util.VariableManager;

final class IntervalSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AIRAdvanceSetActivity activity;

    IntervalSwitchListener(AIRAdvanceSetActivity aIRAdvanceSetActivity) {
        this.activity = aIRAdvanceSetActivity;
    }

    /**
     * Toggles only show a loading hint until the activity has loaded. While an operation runs, any
     * toggle stops it: the operation flag and stored interval are cleared, the time reads 00:00
     * and the settings panels return.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!this.activity.loaded) {
            AIRAdvanceSetActivity.showLoadingHint(this.activity);
        } else if (VariableManager.getInstance().isAirOperation(this.activity.remoteId)) {
            VariableManager.getInstance();
            VariableManager.setAirOperation(this.activity.remoteId, false);
            VariableManager.getInstance();
            VariableManager.setAirIntervalTime(this.activity.remoteId, 0L);
            this.activity.hoursView.setText(TimeUtil.getInstance().padTwoDigits(0));
            this.activity.minutesView.setText(TimeUtil.getInstance().padTwoDigits(0));
            this.activity.refreshLayout();
            this.activity.settingsLayout.setVisibility(0);
            this.activity.actionLayout.setVisibility(0);
        } else if (isChecked) {
            // The dialog's buttons decide the interval. Unchecking stores an interval of 0.
            IntervalTimeDialog pickerDlg = new IntervalTimeDialog(this.activity, this.activity);
            pickerDlg.setCancelable(false);
            pickerDlg.show();
        } else {
            this.activity.hoursView.setText(TimeUtil.getInstance().padTwoDigits(0));
            this.activity.minutesView.setText(TimeUtil.getInstance().padTwoDigits(0));
            VariableManager.getInstance();
            VariableManager.setAirIntervalTime(this.activity.remoteId, 0L);
        }
    }
}
