/*
 * On click, shows a dialog holding a date picker, preset to the user's stored birthday when one
 * exists. OK passes the picker to DatePickerOkListener and Cancel goes to DismissDialogListener2,
 * and both are given this listener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.DatePicker;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;

import java.util.Calendar;

final class BirthdayPickerClickListener extends ExclusiveOnClickListener {
    /**
     * Activity whose user supplies the initial birthday and whose layout inflater builds the
     * dialog view.
     */
    final ActivityUser activity;

    BirthdayPickerClickListener(ActivityUser activityUser) {
        this.activity = activityUser;
    }

    @Override
    public final void onViewClick(View v) {
        DialogBuilder builder = new DialogBuilder(activity);
        View dialog_view = activity.getLayoutInflater().inflate(R.layout.dialog_register_select_birthday, null);
        DatePicker datePicker = (DatePicker) dialog_view.findViewById(R.id.datepicker_birthday);
        // With no stored birthday, init is never called, so the picker keeps the date it starts
        // with.
        if (activity.user.getBirthday() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(activity.user.getBirthday());
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is what DatePicker.init expects, so no
            // adjustment is needed; for example, a March birthday gives 2.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // No change listener is attached; the chosen date leaves this dialog only through the
            // picker reference handed to the OK listener.
            datePicker.init(year, month, day, null);
        }
        builder.setTitle(R.string.txt_register_user_birthday_title);
        builder.setContentView(dialog_view);
        builder.setPositiveButton(R.string.public_ok, new DatePickerOkListener(this, datePicker));
        builder.setNegativeButton(R.string.public_cancel, new DismissDialogListener2(this));
        ButtonDialog dialog = builder.create();
        dialog.show();
    }
}
