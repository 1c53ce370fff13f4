/*
 * Forwards the plug's reply to a HotSaveTask send onto the activity's handler, where
 * HotSaveResultRunnable applies it.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class HotSaveCallback extends PlugCallback {
    final HotSaveTask task;

    HotSaveCallback(HotSaveTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onResult(int code) {
        task.clickListener.activity.handler.post(new HotSaveResultRunnable(this, code));
    }
}
