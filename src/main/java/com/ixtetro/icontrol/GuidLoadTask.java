/*
 * Runnable that schedules the forenotice alarms through ForenoticeAlarmScheduler's static
 * scheduleAlarms; run never reads the activity it holds.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.ForenoticeAlarmScheduler;

final class GuidLoadTask implements Runnable {
    final RemoteGuidActivity activity;

    GuidLoadTask(RemoteGuidActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ForenoticeAlarmScheduler.getInstance();
        ForenoticeAlarmScheduler.scheduleAlarms();
    }
}
