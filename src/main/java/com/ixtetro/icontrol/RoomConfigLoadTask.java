/*
 * BackgroundExecutor task that runs RoomConfigEditActivity_.loadOttBoxes with no delay, under the
 * given id and serial.
 */
package com.ixtetro.icontrol;

import org.androidannotations.api.BackgroundExecutor;

final class RoomConfigLoadTask extends BackgroundExecutor.Task {
    final RoomConfigEditActivity_ activity;

    RoomConfigLoadTask(RoomConfigEditActivity_ activity, String id, String serial) {
        super(id, 0, serial);
        this.activity = activity;
    }

    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public final void execute() {
            try {
            RoomConfigEditActivity_.loadOttBoxes(activity);
            } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
            }
    }
}
