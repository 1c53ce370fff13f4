/*
 * Button handler for the email-exists notice. Its click body is empty, so pressing the button runs
 * no action of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class EmailExistDialogListener implements DialogInterface.OnClickListener {
    final RegistResultHandler registHandler;

    EmailExistDialogListener(RegistResultHandler registHandler) {
        this.registHandler = registHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
