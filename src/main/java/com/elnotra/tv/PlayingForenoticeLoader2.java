/*
 * Worker job behind loadForenoticesByKeyword that delivers programmes on air right now. It first
 * filters today's cache with present=true. On a miss it may fetch from ForenoticeApi, and
 * PlayingForenoticeNetCallback2 continues from there using this object's manager, keyword and
 * callback. When the cache misses and network use is refused or unavailable, the callback receives
 * null.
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

import java.util.List;

final class PlayingForenoticeLoader2 implements Runnable {
    final TvForenoticeManager manager;
    final String keyword;
    final ForenoticeListCallback callback;
    /**
     * When false, a cache miss ends immediately with a null result and no request is made.
     */
    final boolean allowNetwork;

    PlayingForenoticeLoader2(TvForenoticeManager manager, String keyword, ForenoticeListCallback callback, boolean allowNetwork) {
        this.manager = manager;
        this.keyword = keyword;
        this.callback = callback;
        this.allowNetwork = allowNetwork;
    }

    @Override
    public final void run() {
        ForenoticeApi api = ForenoticeApi.getInstance(manager.context);
        Logger.debug("TvForenoticeManager", "loadPlayingForenotices.......加载在播节目预报 ................");

        List<Forenotice> fores = manager.filterCachedForenotices(keyword, true, 0);

        if (fores != null && fores.size() > 0) {
            Logger.info("TvForenoticeManager", "loadPlayingForenotices............缓存中找到“在播节目”...........");
            callback.onForenoticesReady(fores);
        } else {
            Logger.info("TvForenoticeManager", "loadPlayForenoticesAtTime............缓存中未找到“指定时间节目预报 ”...........，联网获取");
            boolean isConnected = DeviceUtil.isNetworkAvailable();
            // The network is used only when allowed and when either the stored
            // 'vaiable_wifi_setting' flag is false (it defaults to true) or Wi-Fi is connected.
            // For example, with the flag unset and only mobile data, the request ends with null.
            if (allowNetwork && (!PrefsProvider.getInstance().getStateVariablePrefs().getBoolean("vaiable_wifi_setting", true)
                    || MiscUtils.isWifiConnected(manager.context))) {
                // Connectivity is checked only after the Wi-Fi rule passes; being offline still
                // yields null.
                if (!isConnected) {
                    callback.onForenoticesReady(null);
                } else {
                    // The response continues in PlayingForenoticeNetCallback2, off this thread.
                    api.loadForenotices(new PlayingForenoticeNetCallback2(this));
                }
            } else {
                callback.onForenoticesReady(null);
                Log.e("TvForenoticeManager", "isshowing " + TvForenoticeNowFragment.pageSelected);
            }
        }

    }
}
