/*
 * Logs each date change in the birthday picker under the retrieve-password dialog's tag; nothing
 * is stored here, since the date is only saved when the positive button is pressed.
 */
package com.elnotra.view;

import android.widget.DatePicker;

import com.ixtetro.icontrol.util.Logger;

final class BirthdayChangedListener implements DatePicker.OnDateChangedListener {
    final BirthdayClickListener parent;

    BirthdayChangedListener(BirthdayClickListener birthdayClickListener) {
        this.parent = birthdayClickListener;
    }

    /**
     * monthOfYear is zero-based, as DatePicker reports it.
     */
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Logger.e("DialogViewRetrievePassword", "onDateChanged..########...........year = " + year + " , month = " + monthOfYear + " , day = " + dayOfMonth);
    }
}
