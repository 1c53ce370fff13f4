/*
 * OK handler for a date picker: it reads the chosen date, stores it on the owner's activity as
 * editBirthday, and shows it in birthdayText using that activity's dateFormat.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

final class DatePickerOkListener implements DialogInterface.OnClickListener {

    final BirthdayPickerClickListener owner;
    final DatePicker picker;
    DatePickerOkListener(BirthdayPickerClickListener parentClick, DatePicker datePicker) {
        this.owner = parentClick;
        this.picker = datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing focus commits a value still being typed into the picker before it is read.
        picker.clearFocus();
        int year = picker.getYear();
        int month = picker.getMonth();
        int day = picker.getDayOfMonth();
        // DatePicker months run from 0 to 11, as GregorianCalendar's do, so March 5 arrives as
        // month 2 and needs no adjustment.
        owner.activity.editBirthday = new GregorianCalendar(year, month, day).getTime();
        owner.activity.birthdayText.setText(owner.activity.dateFormat.format(owner.activity.editBirthday));
        dialog.dismiss();

    }

}
