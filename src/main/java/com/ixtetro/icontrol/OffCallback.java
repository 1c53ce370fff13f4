/*
 * Forwards the plug's reply to an OffTask send onto the activity's handler, where
 * OffResultRunnable applies it.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class OffCallback extends PlugCallback {
    final OffTask task;

    OffCallback(OffTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onResult(int code) {
        task.clickListener.activity.handler.post(new OffResultRunnable(this, code));
    }
}
