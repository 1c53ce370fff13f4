/*
 * Saves one TvWatchRecord through DatabaseManager on whichever thread runs it.
 */
package com.elnotra.tv;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;

final class WatchRecordSaveTask implements Runnable {
    final TvForenoticeManager manager;

    final TvWatchRecord record;

    WatchRecordSaveTask(TvForenoticeManager manager, TvWatchRecord rec) {
        this.manager = manager;
        this.record = rec;
    }

    @Override
    public final void run() {
        DatabaseManager.getInstance().saveTvWatchRecord(record);
    }
}
