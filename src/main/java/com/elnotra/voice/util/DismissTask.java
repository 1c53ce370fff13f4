/*
 * A Runnable that closes one SpeechDialog; dismissDelayed posts it 1000 ms later and cancels any
 * earlier one.
 */
package com.elnotra.voice.util;

final class DismissTask implements Runnable {
    final SpeechDialog dialog;

    DismissTask(final SpeechDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
