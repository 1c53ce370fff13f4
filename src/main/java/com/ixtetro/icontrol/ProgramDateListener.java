/*
 * Reacts to a date picked in the TimeChooseDialog. It sets the text of the fragment's showTab,
 * closes the dialog, and then asks the EPG fragment to refresh for the picked moment. A null date,
 * or one close to now, gets the plain base label. A date zero to two weekdays ahead gets the base
 * label followed by a day word and time in parentheses.
 */
package com.ixtetro.icontrol;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.elnotra.view.OnDateSelectedListener;
import com.elnotra.view.TimeChooseDialog;

final class ProgramDateListener implements OnDateSelectedListener {

	final MenuItemClickListener menuListener;

	final TimeChooseDialog datePicker;

	ProgramDateListener(MenuItemClickListener menuItemClickListener, TimeChooseDialog timeChooseDialog) {
		this.menuListener = menuItemClickListener;
		this.datePicker = timeChooseDialog;
	}

	@Override
	public final void onDateSelected(Date momentDate) {
		// A null date counts as "now", as does any date within 3000 ms of the current time in
		// either direction. For example, a date 2 s ahead takes this branch and gets the bare base
		// label.
		if (momentDate == null || Math.abs(new Date().getTime() - momentDate.getTime()) < 3000) {
			this.menuListener.fragment.showTab.setText("\u7535\u89c6\u76f4\u64ad");
		} else {
			// HH:mm gives a 24-hour time such as 21:05, placed right after the day word.
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			Calendar momentCal = Calendar.getInstance();
			momentCal.setTime(momentDate);
			Calendar nowCal = Calendar.getInstance();
			String dayWord = "\u4eca\u5929";
			// Days between today and the chosen day, by day of week
			int dayOffset = ((momentCal.get(Calendar.DAY_OF_WEEK) - nowCal.get(Calendar.DAY_OF_WEEK)) + 7) % 7;
			// Adding 7 keeps the result in 0..6, e.g. Saturday
			// (7) to Monday (2) gives (2-7+7)%7 = 2.
			switch (dayOffset) {
				// Offsets 0, 1 and 2 each pick their own day word. The offset comes from the
				// weekday alone, so a date exactly 7 days ahead also gives 0 and is labelled like
				// today.
				case 0:
					dayWord = "\u4eca\u5929";
					break;
				case 1:
					dayWord = "\u660e\u5929";
					break;
				case 2:
					dayWord = "\u540e\u5929";
					break;
			}
			// Offsets 3 to 6 get the bare base label with no day or time. For example, Monday to
			// Friday gives (6-2+7)%7 = 4.
			if (dayOffset > 2 || dayOffset < 0) {
				this.menuListener.fragment.showTab.setText("\u7535\u89c6\u76f4\u64ad");
			} else {
				// The result is the base label, then "(", the day word, the HH:mm time, and ")".
				this.menuListener.fragment.showTab.setText("\u7535\u89c6\u76f4\u64ad(" + dayWord + format.format(momentDate) + ")");
			}
		}
		// The dialog is closed whichever label was set.
		if (this.datePicker != null) {
			if (this.datePicker.isShowing()) {
				this.datePicker.dismiss();
			}
		}
		// refresh receives the date exactly as it arrived, so it may be null.
		this.menuListener.fragment.epgFragment.refresh(momentDate);
	}
}
