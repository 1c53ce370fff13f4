package com.ixtetro.icontrol;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the OTT box search for the edit screen.
 */
final class RoomConfigLoadTask extends BackgroundExecutor.Task {
    final RoomConfigEditActivity_ activity;

    RoomConfigLoadTask(RoomConfigEditActivity_ roomConfigEditActivity_, String str, String str2) {
        super(str, 0, str2);
        activity = roomConfigEditActivity_;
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
