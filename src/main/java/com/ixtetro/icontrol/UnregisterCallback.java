/*
 * Forwards the plug's remove-account result code to the share activity's handler, where
 * UnregisterResultRunnable acts on it.
 */
package com.ixtetro.icontrol;

import com.iot.callback.PlugCallback;

final class UnregisterCallback extends PlugCallback {
    final UnregisterTask owner;

    UnregisterCallback(UnregisterTask task) {
        owner = task;
    }

    @Override
    public final void onResult(int errcode) {
        owner.owner.activity.handler.post(new UnregisterResultRunnable(this, errcode));
    }
}
