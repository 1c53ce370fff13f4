/*
 * Dismisses the dialog held by an UnderstanderCallback; onError posts it one second after showing
 * a generic recognition failure.
 */
package com.elnotra.voice.util;

final class DelayedDismissTask implements Runnable {
    final UnderstanderCallback callback;

    DelayedDismissTask(final UnderstanderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.dialog.dismiss();
    }
}
