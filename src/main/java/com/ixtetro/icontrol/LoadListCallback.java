/*
 * Forwards the plug's reply to a LoadListTask send onto the activity's handler, where
 * LoadListResultRunnable applies it.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class LoadListCallback extends PlugCallback {
    final LoadListTask task;

    LoadListCallback(LoadListTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onResult(int code) {
        task.confirmListener.activity.handler.post(new LoadListResultRunnable(this, code));
    }
}
