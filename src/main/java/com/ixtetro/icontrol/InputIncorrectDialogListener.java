/*
 * Button listener for the input-incorrect login notice built by LoginResultHandler. Its click body
 * is empty, so it runs no work of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class InputIncorrectDialogListener implements android.content.DialogInterface.OnClickListener
{
    InputIncorrectDialogListener(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
    }

    private final LoginResultHandler handler;
}
