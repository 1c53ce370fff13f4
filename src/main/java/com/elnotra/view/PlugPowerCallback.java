/*
 * Receives the switch-on result and posts it in a PlugPowerResultRunnable to the owner page's
 * handler.
 */
package com.elnotra.view;

import com.event.callback.PlugCallback;

final class PlugPowerCallback extends PlugCallback {
    final PlugPowerOnRunnable parent;

    PlugPowerCallback(PlugPowerOnRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int result) {
        parent.parent.owner.handler.post(new PlugPowerResultRunnable(this, result));
    }
}
