/*
 * Negative-button handler for the data-traffic notice from GuidHandler: choosing exit ends the
 * whole process with status 0 through System.exit.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ExitAppClickListener implements DialogInterface.OnClickListener {
    final GuidHandler handler;

    ExitAppClickListener(GuidHandler guidHandler) {
        this.handler = guidHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        System.exit(0);
        dialog.dismiss();
    }
}
