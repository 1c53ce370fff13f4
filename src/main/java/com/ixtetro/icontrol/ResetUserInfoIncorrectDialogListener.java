/*
 * Button listener for the incorrect-user-info notice during password retrieval, built by
 * LoginResultHandler. Its click body is empty, so it runs no work of its own.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ResetUserInfoIncorrectDialogListener implements android.content.DialogInterface.OnClickListener
{
    ResetUserInfoIncorrectDialogListener(LoginResultHandler handler)
    {
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
    }

    private final LoginResultHandler handler;
}
