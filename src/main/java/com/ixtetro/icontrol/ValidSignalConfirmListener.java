/*
 * Handles the "yes" answer to the signal-valid question. The key for the tested signal is marked
 * as working and the done button is enabled, so one confirmed key is enough to allow finishing.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ValidSignalConfirmListener implements DialogInterface.OnClickListener {
    private final AutoMatchMessageHandler handler;
    private final String signal;

    ValidSignalConfirmListener(AutoMatchMessageHandler handler, String signal) {
        this.handler = handler;
        this.signal = signal;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.activity.testKeysAdapter.markKeyOk(signal);
        handler.activity.matchDoneBtn.setEnabled(true);
        dialog.dismiss();
    }
}
