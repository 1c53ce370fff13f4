/*
 * Saves one TvWatchRecord through DatabaseManager; WatchRecordBuildTask posts it to the main
 * looper, so the save runs on the main thread.
 */
package com.elnotra.tv;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;

final class WatchRecordPostTask implements Runnable {
    final WatchRecordBuildTask task;

    final TvWatchRecord record;

    WatchRecordPostTask(WatchRecordBuildTask task, TvWatchRecord rec) {
        this.task = task;
        this.record = rec;
    }

    @Override
    public final void run() {
        DatabaseManager.getInstance().saveTvWatchRecord(record);
    }
}
