/*
 * Button listener for the email-not-verified notice built by LoginResultHandler. Its click body is
 * empty, so the button runs no work of its own here.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class EmailNotVerifiedDialogListener implements android.content.DialogInterface.OnClickListener
{
    EmailNotVerifiedDialogListener(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
    }

    private final LoginResultHandler handler;
}
