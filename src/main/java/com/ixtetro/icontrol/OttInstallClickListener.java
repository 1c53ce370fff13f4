/*
 * Handles a dialog button: it closes the dialog and reconnects to the device on a new thread
 * through OttInitRunnable, which keeps the connect call off the UI thread.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class OttInstallClickListener implements DialogInterface.OnClickListener {
    final WifiManageActivity activity;
    final DialogBuilder dialogBuilder;

    OttInstallClickListener(WifiManageActivity activity, DialogBuilder dialogBuilder) {
        super();
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogBuilder.dismiss();
        new Thread(new OttInitRunnable(this)).start();
    }
}
