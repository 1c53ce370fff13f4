/*
 * Finds the programme forecasts airing at one moment and hands them to a callback, first trying
 * the manager's cache and otherwise making a network request. run checks the cache, filters any
 * hit with filterAiringAt and delivers it at once. On a miss it checks the networkAllowed flag,
 * the Wi-Fi-only preference and connectivity, and delivers null if any of them blocks the request.
 * A network request passes a ForenoticeResultCallback that holds this task, so the later steps
 * reach the same consumer and target time.
 */
package com.elnotra.tv;

import android.util.Log;

import com.elnotra.util.MiscUtils;
import com.elnotra.util.PrefsProvider;
import com.elnotra.view.fragment.TvForenoticeNowFragment;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预告内容加载线程，执行预告内容加载的异步线程实例
 */
final class ForenoticeLoadTask implements Runnable {
    final TvForenoticeManager manager;
    final Date targetTime;
    /**
     * Receives either a list or null; ForenoticeResultCallback also calls it through this field.
     */
    final ForenoticeListCallback consumer;
    /**
     * When false, a cache miss never goes to the network and yields null.
     */
    final boolean networkAllowed;

    ForenoticeLoadTask(TvForenoticeManager manager, Date targetTime, ForenoticeListCallback consumer, boolean networkAllowed) {
        this.manager = manager;
        this.targetTime = targetTime;
        this.consumer = consumer;
        this.networkAllowed = networkAllowed;
    }


    @Override
    public final void run() {
        ForenoticeApi forenoticeApi;
        forenoticeApi = ForenoticeApi.getInstance(manager.context);
        Logger.debug("TvForenoticeManager", "loadPlayForenoticesAtTime.......加载指定时间节目预报 ................");
        List<Forenotice> list_tv_forenotice = manager.getCachedForenotices(targetTime);
        // A null or empty cache result counts as a miss.
        if (list_tv_forenotice != null && list_tv_forenotice.size() > 0) {
            Logger.info("TvForenoticeManager", "loadPlayForenoticesAtTime............缓存中找到“指定时间节目预报 ”...........");
            // Filtering can turn a non-empty cache hit into an empty list, which is still
            // delivered as is: cached entries 19:00–20:00 and 20:00–21:00 with a target of 20:30
            // leave only the second.
            list_tv_forenotice = filterAiringAt(targetTime, list_tv_forenotice);
            consumer.onForenoticesReady(list_tv_forenotice);
        } else {
            Logger.info("TvForenoticeManager", "loadPlayForenoticesAtTime............缓存中未找到“指定时间节目预报 ”...........，联网获取");
            boolean isNetWorkConnected = DeviceUtil.isNetworkAvailable();
            // The preference defaults to true, so unless it has been turned off, a cache miss
            // without Wi-Fi yields null even when another connection works.
            if (!networkAllowed
                    || (PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_wifi_setting", true) && !MiscUtils.isWifiConnected(manager.context))) {
                consumer.onForenoticesReady(null);
                Log.e("TvForenoticeManager", "isshowing " + TvForenoticeNowFragment.pageSelected);
            } else {
                if (!isNetWorkConnected) {
                    consumer.onForenoticesReady(null);
                } else {
                    Log.e("TvForenoticeNowFragment", "网络访问 " + TvForenoticeNowFragment.pageSelected);
                    Logger.error("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########.......channel_ids = ");
                    // No result is delivered here; the callback decides later whether the consumer
                    // gets a list or null.
                    forenoticeApi.loadForenotices(targetTime, new ForenoticeResultCallback(this));
                }
            }
        }
    }

    /**
     * 从一系列节目预报中过滤出在某时刻正在播放的节目
     *
     * @param time           给定的时刻
     * @param tv_forenotices 需要过滤的节目预报数组
     * @return 给定时刻正在播放的节目预报
     */
    static List<Forenotice> filterAiringAt(Date time, List<Forenotice> tv_forenotices) {
        // Null or empty input is returned unchanged, as the same reference.
        if (tv_forenotices != null && tv_forenotices.size() != 0) {
            List<Forenotice> tempList = new ArrayList<Forenotice>();
            for (Forenotice tv_forenotice : tv_forenotices) {
                if (tv_forenotice.getPt() != null && tv_forenotice.getEt() != null) {
                    // Both bounds are strict: with pt 20:00 and et 21:00, a time of 20:30 keeps
                    // the entry, while exactly 20:00 or 21:00 drops it; entries missing either
                    // time are always dropped.
                    if (tv_forenotice.getPt().before(time) && tv_forenotice.getEt().after(time)) {
                        tempList.add(tv_forenotice);
                    }
                }
            }
            tv_forenotices = tempList;
        }
        return tv_forenotices;
    }
}
