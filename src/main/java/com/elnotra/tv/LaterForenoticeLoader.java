/*
 * Worker job started by loadLaterForenotices that answers a request for programmes starting within
 * the next hour. It first filters today's cache with a one-hour window. When that yields nothing
 * and the device is online, it queries ForenoticeApi and hands off to LaterForenoticeNetCallback,
 * which reads keyword and callback back from this object.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;
import java.util.List;

final class LaterForenoticeLoader implements Runnable {
    final TvForenoticeManager manager;
    final String keyword;
    final ForenoticeListCallback callback;

    LaterForenoticeLoader(TvForenoticeManager manager, String keyword, ForenoticeListCallback callback) {
        this.manager = manager;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ForenoticeApi api = ForenoticeApi.getInstance(manager.context);
        Logger.debug("TvForenoticeManager", "loadLaterPlayForenotices.......加载一小时内节目预报 ................");

        // With present=false and gap 3,600,000 ms (60*60*1000), only entries starting strictly
        // between now and one hour later are kept. The result is null when today's cache is empty.
        List<Forenotice> fores = manager.filterCachedForenotices(keyword, false, 60 * 60 * 1000);
        // An empty match falls through to the network just like a null one.
        if (fores != null && fores.size() > 0) {
            Logger.info("TvForenoticeManager", "loadLaterPlayForenotices............缓存中找到“一小时内节目预报”...........");
            callback.onForenoticesReady(fores);
        } else {
            boolean isConnected = DeviceUtil.isNetworkAvailable();
            if (!isConnected) {
                // Offline the callback gets null, unlike the empty list the network callback
                // delivers on an error code or empty response.
                callback.onForenoticesReady(null);
            } else {
                Logger.error("TvForenoticeManager", "ayncLoadAndSaveTvForenotices........#########.......channel_ids = ");
                api.loadForenotices(new Date(), new LaterForenoticeNetCallback(this));
            }
        }
    }

}
