/*
 * Negative button of the data traffic notice built by RemoteMessageHandler: it sends the
 * activity's exit broadcast, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final RemoteMessageHandler handler;

    ExitClickListener(RemoteMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.activity.sendExitBroadcast();
        dialog.dismiss();
    }
}
