/*
 * Dismisses the birthday picker dialog on its negative button, leaving the stored birthday and its
 * displayed text unchanged.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class BirthdayCancelListener implements DialogInterface.OnClickListener {
    final BirthdayClickListener parent;

    BirthdayCancelListener(BirthdayClickListener birthdayClickListener) {
        this.parent = birthdayClickListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
