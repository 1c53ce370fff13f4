/*
 * Button listener for the retrieve-password error notice built by LoginResultHandler. Its click
 * body is empty, so it runs no work of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ResetPasswordErrorDialogListener implements android.content.DialogInterface.OnClickListener
{
    ResetPasswordErrorDialogListener(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
    }

    private final LoginResultHandler handler;
}
