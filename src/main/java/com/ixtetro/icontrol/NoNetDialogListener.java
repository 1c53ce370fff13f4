/*
 * Button listener for the no-network notice built by LoginResultHandler. Its click body is empty,
 * so it runs no work of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class NoNetDialogListener implements android.content.DialogInterface.OnClickListener
{
    NoNetDialogListener(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
    }

    private final LoginResultHandler handler;
}
