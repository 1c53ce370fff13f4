/*
 * On OK, builds a date from the picker, stores it as the activity's birthday and shows it as
 * yyyy-MM-dd in the birthday view.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

final class BirthdayConfirmListener implements DialogInterface.OnClickListener {
    final BirthdayClickListener birthdayClick;
    final DatePicker picker;

    BirthdayConfirmListener(BirthdayClickListener birthdayClick, DatePicker datePicker) {
        this.birthdayClick = birthdayClick;
        this.picker = datePicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clearing focus commits any value still being typed into the picker's fields before they
        // are read.
        picker.clearFocus();
        int year = picker.getYear();
        int month = picker.getMonth();
        int day = picker.getDayOfMonth();

        // The month stays zero-based for GregorianCalendar, and the time part is midnight in the
        // default time zone.
        birthdayClick.activity.birthday = new GregorianCalendar(year, month, day).getTime();
        // The formatter is made once and kept on the activity, so later confirms reuse it.
        if (birthdayClick.activity.dateFormat == null) {
            birthdayClick.activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        birthdayClick.activity.birthdayView.setText(birthdayClick.activity.dateFormat.format(birthdayClick.activity.birthday));
        dialog.dismiss();
    }
}
