/*
 * Handles the "no" answer to the signal-valid question. The key tied to the tested signal is
 * marked as failed, the activity plays its go-next animation, and the dialog closes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class InvalidSignalDeniedListener implements DialogInterface.OnClickListener {
    private final AutoMatchMessageHandler handler;
    private final String signal;

    InvalidSignalDeniedListener(AutoMatchMessageHandler handler, String signal) {
        this.handler = handler;
        this.signal = signal;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.activity.testKeysAdapter.markKeyError(signal);
        AutoMatchRemoteActivity.playGoNextAnimation(handler.activity);
        dialog.dismiss();
    }
}
