/*
 * Shows the message that ErrorMessages picks for the error code, then marks the callback's row
 * UPERROR, which lets that row be tapped again.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

final class UploadErrorRunnable2 implements Runnable {
    final UploadCallback2 callback;
    final int errorCode;

    UploadErrorRunnable2(UploadCallback2 callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        Toast.makeText(callback.owner.context, ErrorMessages.getErrorMessage(errorCode),
                Toast.LENGTH_SHORT).show();
        callback.owner.setState(ConnectState.UPERROR, callback.position);
    }
}
