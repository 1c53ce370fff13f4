/*
 * Processes a finished forenotice download on a background thread. On result code 10000 with a
 * non-empty list it stores the list in TvForenoticeCache under the requested date, appends it to
 * the manager's list in memory and broadcasts that the data has loaded.
 */
package com.elnotra.tv;

import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ForenoticeLoadResultTask implements Runnable {

    final int resultCode;
    final List forenotices;
    final ForenoticeLoadCallback parent;

    ForenoticeLoadResultTask(ForenoticeLoadCallback parent, int resultCode, List forenotices) {
        this.parent = parent;
        this.resultCode = resultCode;
        this.forenotices = forenotices;
    }

    @Override
    public final void run() {
        // Any other code, or a null or empty list, does nothing and sends no broadcast.
        if (resultCode == 10000) {
            if (forenotices != null && forenotices.size() > 0) {
                Logger.info("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########...下载的数据....forenotices.size = " + forenotices.size());
                TvForenoticeCache.getInstance().cacheForenotices(parent.date, forenotices);
                // Locks on the manager so appends from concurrent loads don't interleave with the
                // lazy creation of the list.
                synchronized (parent.manager) {
                    if (parent.manager.cachedForenotices == null) {
                        parent.manager.cachedForenotices = new ArrayList();
                    }

                    parent.manager.cachedForenotices.addAll(forenotices);
                }
                parent.manager.context.sendBroadcast(new Intent("intent_action_date_tv_forenotice_loaded"));
            }
        }
    }
}
