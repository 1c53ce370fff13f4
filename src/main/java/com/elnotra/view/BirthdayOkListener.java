/*
 * Stores the date picked in the birthday dialog on the retrieve-password view, shows it in that
 * view's birthday text through its dateFormat, then closes the picker.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

final class BirthdayOkListener implements DialogInterface.OnClickListener {
    final DatePicker picker;
    final BirthdayClickListener parent;

    BirthdayOkListener(BirthdayClickListener birthdayClickListener, DatePicker datePicker) {
        this.parent = birthdayClickListener;
        this.picker = datePicker;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.picker.clearFocus();
        int year = this.picker.getYear();
        int month = this.picker.getMonth();
        int day = this.picker.getDayOfMonth();
        // GregorianCalendar takes the same zero-based month the picker returns, at midnight local
        // time; for example 1990, 4, 12 gives 12 May 1990.
        this.parent.dialog.birthday = new GregorianCalendar(year, month, day).getTime();
        this.parent.dialog.birthdayText.setText(this.parent.dialog.dateFormat.format(this.parent.dialog.birthday));
        dialog.dismiss();
    }
}
