/*
 * Forwards the plug's result to the activity's handler, so SleepCurveEnableResultRunnable applies
 * it on that handler's thread rather than on the calling one.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class SleepCurveEnableCallback extends PlugCallback {
    final SleepCurveEnableRunnable parent;

    SleepCurveEnableCallback(SleepCurveEnableRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int result) {
        parent.parent.activity.handler.post(new SleepCurveEnableResultRunnable(this, result));
    }
}
