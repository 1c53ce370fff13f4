/*
 * Runs after a now-playing network load, reaching the loader through its
 * PlayingForenoticeNetCallback2 parent. It caches the downloaded list under the current time. It
 * then answers the loader's callback by re-filtering that cache for programmes on air now, and
 * finally starts a background load of the whole day.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.util.Logger;

import java.util.Date;
import java.util.List;

final class PlayingForenoticeCacheTask implements Runnable {
    final PlayingForenoticeNetCallback2 parent;
    final List forenotices;

    PlayingForenoticeCacheTask(PlayingForenoticeNetCallback2 parent, List forenotices) {

        this.parent = parent;
        this.forenotices = forenotices;
    }

    @Override
    public final void run() {
        Logger.error("TvForenoticeManager", "loadPlayingForenotices..........\u8054\u7F51\u83B7\u53D6\u5230\u5728\u5728\u64AD\u8282\u76EE.........." + (forenotices == null ? "get null" : Integer.valueOf(forenotices.size())));

        parent.loader.manager.cache.cacheForenotices(new Date(), forenotices);

        // The answer comes from the cache rather than the raw list, so the keyword and on-air
        // filters of filterCachedForenotices apply. This relies on the store above having
        // completed first.
        parent.loader.callback.onForenoticesReady(parent.loader.manager.filterCachedForenotices(parent.loader.keyword, true, 0));

        Logger.warn("TvForenoticeManager", "loadPlayingForenotices..........后台加载当天全部的预报数据.........");

        parent.loader.manager.asyncLoadAndSaveForenotices(new Date());
    }
}
