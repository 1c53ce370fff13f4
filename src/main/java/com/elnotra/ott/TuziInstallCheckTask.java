/*
 * Asks the current box whether the package com.luxtone.tuzi3 is running and stores the answer as
 * the box's reconnectable flag; with no current box, it does nothing.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

final class TuziInstallCheckTask implements Runnable {
    TuziInstallCheckTask(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (IControlApplication.getCurrentRemoteInfo() != null) {
            final boolean isTuziRunning = IControlApplication
                    .getCurrentRemoteInfo().isAppRunning(
                    "com.luxtone.tuzi3");
            IControlApplication.getCurrentRemoteInfo().setReconnectable(
                    isTuziRunning);
        }
    }

    final TuziVideoCategoryListActivity activity;
}
