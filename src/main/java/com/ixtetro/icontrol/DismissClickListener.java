/*
 * Dialog button listener that dismisses the dialog whichever button was pressed.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final BaseRemoteActivity activity;
    DismissClickListener(BaseRemoteActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        dialog.dismiss();
    }

}
