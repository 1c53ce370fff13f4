/*
 * Runs on a worker thread after a successful next-hour network load. It stores the full downloaded
 * list in the date-keyed TvForenoticeCache under the current time, then appends the same list to
 * the manager's in-memory list and broadcasts that new forenotices are available.
 */
package com.elnotra.tv;

import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class LaterForenoticeCacheTask implements Runnable {
    final LaterForenoticeNetCallback parent;
    final List forenotices;

    LaterForenoticeCacheTask(LaterForenoticeNetCallback callback, List forenotices) {

        this.parent = callback;
        this.forenotices = forenotices;
    }

    @Override
    public final void run() {
        Logger.info("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########...下载的数据....forenotices.size = " + forenotices.size());
        TvForenoticeCache cache = TvForenoticeCache.getInstance();

        // 缓存当前请求时间对应的数据
        cache.cacheForenotices(new Date(), forenotices);

        // The append is done under the manager's monitor. The list is created lazily because
        // nothing may have filled it yet, such as a search or an adjacency lookup.
        synchronized (parent.loader.manager) {
            if (parent.loader.manager.cachedForenotices == null) {
                parent.loader.manager.cachedForenotices = new ArrayList<>();
            }
            parent.loader.manager.cachedForenotices.addAll(forenotices);
        }

        // Sent only after both stores are updated, so a receiver that reads either one sees the
        // new data.
        parent.loader.manager.context.sendBroadcast(new Intent("intent_action_date_tv_forenotice_loaded"));
    }
}
