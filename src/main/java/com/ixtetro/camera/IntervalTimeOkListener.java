/*
 * Applies the interval dialog's choice: the two pickers' current strings are parsed as ints, and
 * the interval box is unchecked when both are zero. Both values then go padded into the activity's
 * interval views and the dialog closes.
 */
package com.ixtetro.camera;

import android.view.View;
import android.widget.TextView;

import com.elnotra.widget.PickerView;
import com.ixtetro.airadvancedset.TimeUtil;

final class IntervalTimeOkListener implements View.OnClickListener {
    private final IntervalTimeDialog dialog;
    private final PickerView minutesPicker;
    private final PickerView secondsPicker;

    IntervalTimeOkListener(IntervalTimeDialog dialog, PickerView minutesPicker, PickerView secondsPicker) {
        this.dialog = dialog;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
    }

    @Override
    public final void onClick(View v) {
        // Items run from "00" to "59", so parseInt yields 0 to 59. For 00 and 00 the box is
        // unchecked, yet the zeros are still written.
        int items_jy = Integer.parseInt(minutesPicker.getCurrentItem());
        int items_miao = Integer.parseInt(secondsPicker.getCurrentItem());
        if (items_jy == 0 && items_miao == 0) {
            dialog.activity.intervalCheckBox.setChecked(false);
        }
        dialog.activity.intervalHourView.setText(TimeUtil.getInstance().padTwoDigits(items_jy));
        dialog.activity.intervalMinuteView.setText(TimeUtil.getInstance().padTwoDigits(items_miao));
        dialog.dismiss();
    }
}
