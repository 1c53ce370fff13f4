/*
 * Button listener for the login-failure notice built by LoginResultHandler. Its click body is
 * empty, so it runs no work of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class LoginFailureDialogListener implements android.content.DialogInterface.OnClickListener
{
    LoginFailureDialogListener(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
    }

    private final LoginResultHandler handler;
}
