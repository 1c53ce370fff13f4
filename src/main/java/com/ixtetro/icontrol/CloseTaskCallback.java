/*
 * Receives the plug's reply to a close request and posts the code to the activity's handler, where
 * CloseTaskResultRunnable runs.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class CloseTaskCallback extends PlugCallback {
    final SleepCurveDisableRunnable owner;

    CloseTaskCallback(SleepCurveDisableRunnable runnable)  {
        super();
        owner = runnable;
    }

    @Override
    public final void onResult(int code) {
        owner.parent.activity.handler.post(new CloseTaskResultRunnable(this, code));
    }
}
