/*
 * On OK, closes the dialog, joins the hour and minute picker items with a colon and writes the
 * result to the on-time or off-time text.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.widget.PickerView;

final class TimePickerConfirmListener implements DialogInterface.OnClickListener {
    final IxtetroWifiPlugTimerTaskConfigActivity activity;
    final PickerView hourPicker;
    final PickerView minutePicker;
    /**
     * True writes onTimeText and false writes offTimeText; the choice is fixed when the dialog is
     * built.
     */
    final boolean isStart;

    TimePickerConfirmListener(IxtetroWifiPlugTimerTaskConfigActivity activity, PickerView hourPicker,
                              PickerView minutePicker, boolean isStart) {
        this.activity = activity;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.isStart = isStart;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The items are used as strings with no parsing, so "07" and "30" give "07:30".
        String hour = hourPicker.getCurrentItem();
        String minute = minutePicker.getCurrentItem();
        if (isStart)
            activity.onTimeText.setText(hour + ":" + minute);
        else
            activity.offTimeText.setText(hour + ":" + minute);
    }
}
