/*
 * Receives each date change as the birthday picker moves and only logs it. The chosen date is read
 * later by the confirm listener, not here.
 */
package com.ixtetro.icontrol;

import android.widget.DatePicker;

import com.ixtetro.icontrol.util.Logger;

final class BirthdayDateChangedListener implements DatePicker.OnDateChangedListener {
    final BirthdayClickListener birthdayClick;

    BirthdayDateChangedListener(BirthdayClickListener birthdayClick) {
        this.birthdayClick = birthdayClick;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Logger.error("TiQiaRegistActivity", "onDateChanged..########...........year = " + year + " , month = " + monthOfYear + " , day = " + dayOfMonth);
    }
}
