/*
 * Saves the repeat count chosen in the count picker: it shows the count in the activity's
 * countText, stores it for the scene through VariableManager, and closes the dialog.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.util.Logger;

final class CountConfirmClickListener implements View.OnClickListener {
    final CountPickerDialog dialog;
    final PickerView picker;

    CountConfirmClickListener(CountPickerDialog countPickerDialog, PickerView pickerView) {
        this.dialog = countPickerDialog;
        this.picker = pickerView;
    }

    public final void onClick(View v) {
        // CountPickerDialog fills the picker with 00 to 98 in order, so the item index is the
        // count itself; for example, index 12 means 12 repeats.
        int count = this.picker.getItemIndex();
        this.dialog.activity.countText.setText(TimeUtil.getInstance().padThreeDigits(count));
        Logger.info(this.dialog.activity.logTag, "保存循环次数----------count=" + count);
        VariableManager.getInstance();
        VariableManager.setAirCountNumber(this.dialog.activity.sceneId, count);
        // A zero count unchecks the count switch, and StartButtonClickListener refuses to start
        // unless that switch is checked.
        if (count == 0) {
            this.dialog.activity.countCheck.setChecked(false);
        }
        this.dialog.dismiss();
    }
}
