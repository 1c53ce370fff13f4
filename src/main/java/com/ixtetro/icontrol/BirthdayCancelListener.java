/*
 * Dismisses the birthday date dialog from its negative button, so the picker's selection is
 * dropped and the stored birthday stays unchanged.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class BirthdayCancelListener implements DialogInterface.OnClickListener {
    final BirthdayClickListener birthdayClick;

    BirthdayCancelListener(BirthdayClickListener birthdayClick) {
        this.birthdayClick = birthdayClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
