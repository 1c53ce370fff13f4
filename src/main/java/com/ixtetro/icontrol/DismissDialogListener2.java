/*
 * Dialog button action that only dismisses the dialog it belongs to.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final BirthdayPickerClickListener owner;

    DismissDialogListener2(BirthdayPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
