/*
 * Worker task that picks the programme playing now from today's cached schedule, or else the
 * soonest upcoming one, and passes it to the listener on this worker thread. When the cache yields
 * nothing, it asks ForenoticeApi for today's schedule of channelId. PlayingForenoticeNetCallback
 * then makes the choice and reaches the listener through this object's callback field.
 */
package com.elnotra.tv;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class PlayingForenoticeLoader implements Runnable {
    final OnPlayingForenoticeListener callback;
    final int channelId;
    final TvForenoticeCache cache;

    PlayingForenoticeLoader(TvForenoticeCache cache, OnPlayingForenoticeListener callback, int channelId) {
        this.cache = cache;
        this.callback = callback;
        this.channelId = channelId;
    }

    @Override
    public final void run() {
        Forenotice playingFore = null;
        // Null when the cache is over two hours old or holds nothing for today; the list is
        // narrowed to room channels, not to channelId.
        List<Forenotice> fores = this.cache.getCachedForenotices(new Date());
        if (fores != null) {
            Date currentTime = new Date();
            Iterator iterator = fores.iterator();
            while (iterator.hasNext()) {
                Forenotice f = (Forenotice) iterator.next();
                if (f != null) {
                    // Playing means pt strictly before now and et strictly after now, and the
                    // first such entry wins. Example: at 21:00, a show ending at 21:00 is not
                    // playing.
                    if (!(f.getPt() == null || !f.getPt().before(currentTime) || f.getEt() == null || !f.getEt().after(currentTime))) {
                        Logger.info("TvForenoticeCacheHelper", "fetcherPlayingForenotice.............缓存中找到在播节目");
                        playingFore = f;
                        break;
                    }
                } else {
                    continue;
                }
            }
            if (playingFore == null) {
                Logger.error("TvForenoticeCacheHelper", "fetcherPlayingForenotice..................如果在播为空，比如当前是广告时间，则寻找下一个即将播放的节目");
                Forenotice lastForenotice = playingFore;
                for (Forenotice forenotice : fores) {
                    // Strict after also skips a show starting exactly now, so at 21:00 a 21:00
                    // start is neither playing nor upcoming; the earliest later start is kept.
                    if (forenotice != null && forenotice.getPt() != null && forenotice.getPt().after(currentTime)) {
                        if (lastForenotice == null) {
                            lastForenotice = forenotice;
                        } else if (forenotice.getPt().before(lastForenotice.getPt())) {
                            lastForenotice = forenotice;
                        }
                    }
                }
                playingFore = lastForenotice;
            }
            Logger.debug("TvForenoticeCacheHelper", "fetcherPlayingForenotice..................playingFore = " + playingFore);
        } else {
            Logger.warn("TvForenoticeCacheHelper", "fetcherPlayingForenotice..................fores==null");
        }
        if (playingFore != null) {
            this.callback.onForenoticeLoaded(playingFore);
            return;
        }
        Logger.error("TvForenoticeCacheHelper", "loadPlayingForenotice...............未找到缓存的在播节目。。。。联网获取 。。.");
        // From here the network callback calls the listener, possibly with null.
        ForenoticeApi.getInstance(IControlApplication.getAppContext()).loadForenotices(new Date(), this.channelId, new PlayingForenoticeNetCallback(this));
    }
}
