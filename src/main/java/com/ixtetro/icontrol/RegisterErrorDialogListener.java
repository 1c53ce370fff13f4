/*
 * Button handler for the registration-error notice. Its click body is empty, so the button runs no
 * action of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class RegisterErrorDialogListener implements DialogInterface.OnClickListener {
    final RegistResultHandler registHandler;

    RegisterErrorDialogListener(RegistResultHandler registHandler) {
        this.registHandler = registHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
