/*
 * Opens a date picker dialog for the birthday field of a DialogViewRetrievePassword, preset to its
 * stored birthday or to today when none is set. The positive button writes the chosen date back
 * into that dialog's birthday and birthday text, and the negative button just closes the picker.
 */
package com.elnotra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

import java.util.Calendar;

final class BirthdayClickListener extends ExclusiveOnClickListener {
    final DialogViewRetrievePassword dialog;

    BirthdayClickListener(DialogViewRetrievePassword dialogViewRetrievePassword) {
        this.dialog = dialogViewRetrievePassword;
    }

    @Override
    public final void onViewClick(View view) {
        DialogBuilder builder = new DialogBuilder(this.dialog.context);
        View contentView = LayoutInflater.from(this.dialog.context).inflate(R.layout.dialog_register_select_birthday, null);
        DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.datepicker_birthday);
        Calendar calent = Calendar.getInstance();
        if (this.dialog.birthday != null) {
            calent.setTime(this.dialog.birthday);
        }
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH, which matches
        // the argument order of DatePicker.init.
        datePicker.init(calent.get(1), calent.get(2), calent.get(5), new BirthdayChangedListener(this));
        builder.setTitle(R.string.txt_register_user_birthday_title);
        builder.setContentView(contentView);
        builder.setPositiveButton(R.string.public_ok, new BirthdayOkListener(this, datePicker));
        builder.setNegativeButton(R.string.public_cancel, new BirthdayCancelListener(this));
        builder.create().show();
    }
}
