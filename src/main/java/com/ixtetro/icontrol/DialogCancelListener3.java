/*
 * Dialog button listener for the login screen that cancels its own dialog, which runs any cancel
 * listener the dialog has. The stored activity is not read.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DialogCancelListener3 implements android.content.DialogInterface.OnClickListener
{

    DialogCancelListener3(TiQiaLoginActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

    private final TiQiaLoginActivity activity;
}
