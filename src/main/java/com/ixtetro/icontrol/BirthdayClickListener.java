/*
 * Opens a birthday dialog on click. It inflates a layout holding a DatePicker, seeds the picker
 * from the activity's birthday or from today, and adds confirm, cancel and date-change listeners
 * that reach the activity through this listener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.DatePicker;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

import java.util.Calendar;

final class BirthdayClickListener extends ExclusiveOnClickListener {
    final TiQiaRegistActivity activity;

    BirthdayClickListener(TiQiaRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        DialogBuilder builder = new DialogBuilder(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_register_select_birthday, null);

        DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.datepicker_birthday);

        // With no birthday chosen yet, the picker starts on the current date.
        Calendar calendar = Calendar.getInstance();
        if (activity.birthday != null) {
            calendar.setTime(activity.birthday);
        }

        // Calendar.MONTH is zero-based, as DatePicker.init expects, so no offset is applied; March
        // is passed as 2.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new BirthdayDateChangedListener(this));
        builder.setTitle(R.string.txt_register_user_birthday_title);
        builder.setContentView(contentView);

        // The confirm listener gets the picker itself and reads its values only when OK is
        // pressed.
        builder.setPositiveButton(R.string.public_ok, new BirthdayConfirmListener(this, datePicker));
        builder.setNegativeButton(R.string.public_cancel, new BirthdayCancelListener(this));
        builder.create().show();
        return;
    }
}
