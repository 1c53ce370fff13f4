/*
 * Posts the plug's result to the activity's handler, so SleepCurveUpdateResultRunnable applies it
 * to views and stored tasks on that handler's thread.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class SleepCurveUpdateCallback extends PlugCallback {
    final SleepCurveUpdateRunnable parent;

    SleepCurveUpdateCallback(SleepCurveUpdateRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(int result) {
        parent.parent.activity.handler.post(new SleepCurveUpdateResultRunnable(this, result));
    }
}
