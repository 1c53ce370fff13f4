/*
 * Applies the delay dialog's choice: the two pickers' current strings are parsed as ints, and the
 * delay box is unchecked when both are zero. Both values then go padded into the activity's delay
 * views and the dialog closes.
 */
package com.ixtetro.camera;

import android.view.View;
import android.widget.TextView;

import com.elnotra.widget.PickerView;
import com.ixtetro.airadvancedset.TimeUtil;

final class DelayTimeOkListener implements View.OnClickListener {
    private final DelayTimeDialog dialog;
    private final PickerView minutesPicker;
    private final PickerView secondsPicker;

    DelayTimeOkListener(DelayTimeDialog dialog, PickerView minutesPicker, PickerView secondsPicker) {
        this.dialog = dialog;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
    }

    @Override
    public final void onClick(View v) {

        // Items are the strings 00 to 59, so parseInt maps "07" to 7. A pick of 00 and 00 is still
        // written to the views after the box is unchecked.
        int items_jy = Integer.parseInt(minutesPicker.getCurrentItem());
        int items_miao = Integer.parseInt(secondsPicker.getCurrentItem());
        if (items_jy == 0 && items_miao == 0) {
            dialog.activity.delayCheckBox.setChecked(false);
        }
        dialog.activity.delayHourView.setText(TimeUtil.getInstance().padTwoDigits(items_jy));
        dialog.activity.delayMinuteView.setText(TimeUtil.getInstance().padTwoDigits(items_miao));
        dialog.dismiss();
    }
}
