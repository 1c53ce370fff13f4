/*
 * Turns the time picker's three selected indices into a Date and hands it to the dialog's
 * listener, if there is one.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

import java.util.Calendar;

/**
* 确认时间
*/
final class ConfirmTimeClickListener extends ExclusiveOnClickListener {
    final EpgTimePickerDialog dialog;

    ConfirmTimeClickListener( EpgTimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public final void onViewClick(View v) {
		dialog.dismiss();
		int selectedDayIndex = dialog.dayPicker.getSelectedIndex();
		int selectedHourIndex =  dialog.hourPicker.getSelectedIndex();
		int selectedMinuteIndex = dialog.minutePicker.getSelectedIndex();
		if (null != dialog.listener) {
			Calendar calendar = Calendar.getInstance();
			// The day index is an offset from today (0 today, 1 tomorrow, 2 the day after). add
			// rolls over months and years, so index 2 on Jan 31 gives Feb 2.
			calendar.add(Calendar.DATE, selectedDayIndex);
			// Hour and minute indices equal their values because the lists start at 00. Seconds
			// and milliseconds keep the current time's values.
			calendar.set(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
					selectedHourIndex, selectedMinuteIndex);
			dialog.listener.onDateSelected(calendar.getTime());
		}
	}
}
