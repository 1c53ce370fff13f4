/*
 * Runs after a successful download for a load request. It caches the list for the request's target
 * time and appends it to the manager's shared list under the manager's lock. It then re-reads the
 * manager's cache for that time and keeps only the programmes airing at it. Those go to the
 * waiting consumer, and a broadcast announces the load.
 */
package com.elnotra.tv;

import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class LoadForenoticesTask implements Runnable {
    final ForenoticeResultCallback holder;

    final List forenotices;

    LoadForenoticesTask(ForenoticeResultCallback callback, List forenotices) {
        holder = callback;
        this.forenotices = forenotices;
    }

    @Override
    public final void run() {
        // forenotices must be non-null, since size() is called here before any check.
        Logger.info("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########...下载的数据....forenotices.size = " + forenotices.size());

        TvForenoticeCache.getInstance().cacheForenotices(holder.loadTask.targetTime, forenotices);
        synchronized (holder.loadTask.manager) {
            if (holder.loadTask.manager.cachedForenotices == null) {
                holder.loadTask.manager.cachedForenotices = new ArrayList();
            }

            holder.loadTask.manager.cachedForenotices.addAll(forenotices);
        }

        List filteredForenotices = ForenoticeLoadTask.filterAiringAt(holder.loadTask.targetTime, holder.loadTask.manager.getCachedForenotices(holder.loadTask.targetTime));

        // An empty or null result is still delivered, so the consumer must handle both.
        if (filteredForenotices == null || filteredForenotices.size() == 0) {
            Logger.error("TvForenoticeManager", "联网获取数据后返回为空！");
        }

        holder.loadTask.consumer.onForenoticesReady(filteredForenotices);

        holder.loadTask.manager.context.sendBroadcast(new Intent("intent_action_date_tv_forenotice_loaded"));
    }

}
