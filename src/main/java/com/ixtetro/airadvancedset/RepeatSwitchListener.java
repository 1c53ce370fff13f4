package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.CompoundButton;

import com.elnotra.util.VariableManager;

/**
 * Handles the repeat-count switch for the activity's remote.
 */
final class RepeatSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AIRAdvanceSetActivity activity;

    RepeatSwitchListener(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles do nothing while the activity writes its saved values back. While an operation runs, any
     * toggle resets the stored count to zero and shows the settings panels again, whatever
     * isChecked is.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!this.activity.updating) {
            return;
        } else if (VariableManager.getInstance().isAirOperation(this.activity.sceneId)) {
            VariableManager.getInstance();
            VariableManager.setAirCountNumber(this.activity.sceneId, 0);
            this.activity.countText.setText(TimeUtil.getInstance().padThreeDigits(0));
            this.activity.stopTimer();
            this.activity.spinnerLayout.setVisibility(View.VISIBLE);
            this.activity.addButton.setVisibility(View.VISIBLE);
        } else if (isChecked) {
            CountPickerDialog pickerDlg = new CountPickerDialog(this.activity, this.activity);
            // Not cancelable, so only the dialog's own buttons close it and set the switch.
            pickerDlg.setCancelable(false);
            pickerDlg.show();
        } else {
            this.activity.countText.setText(TimeUtil.getInstance().padThreeDigits(0));
            VariableManager.getInstance();
            VariableManager.setAirCountNumber(this.activity.sceneId, 0);
        }
    }
}
