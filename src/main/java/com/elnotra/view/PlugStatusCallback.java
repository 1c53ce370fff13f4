/*
 * Receives the state reply for a connect attempt. It posts the state, power and USB flags to the
 * adapter's Handler, so PlugStatusUpdater applies them on that handler's thread.
 */
package com.elnotra.view;

import com.wifiplug.callback.PlugStateCallback;

final class PlugStatusCallback extends PlugStateCallback {

    final PlugStatusRunnable parent;

    PlugStatusCallback(PlugStatusRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onPlugState(final int state, final boolean power, final boolean usb) {
        parent.clickListener.adapter.handler.post(new PlugStatusUpdater(this, state, power, usb));
    }
}
