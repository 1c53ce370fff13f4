/*
 * Handles the network schedule for PlayingForenoticeLoader with the same choice as the cache path:
 * the first entry playing now, else the one with the earliest start after now. Unlike the cache
 * path it calls the listener on every outcome, passing null on failure or when nothing qualifies.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.net.ChannelListListener;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class PlayingForenoticeNetCallback implements ChannelListListener {
    final PlayingForenoticeLoader loader;

    PlayingForenoticeNetCallback(PlayingForenoticeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResult(int errcode, List<Forenotice> forenotices) {
        Logger.debug("TvForenoticeCacheHelper", "loadPlayingForenotice..................onDownloaded................errcode = " + errcode + ",forenotices = " + forenotices);
        // Any errcode other than 10000, a null list or an empty list ends with a null result.
        if (10000 != errcode || forenotices == null || forenotices.size() <= 0) {
            this.loader.callback.onForenoticeLoaded(null);
            return;
        }
        Forenotice playingFore = null;
        Date currentTime = new Date();
        Iterator iterator = forenotices.iterator();
        while (iterator.hasNext()) {
            Forenotice f = (Forenotice) iterator.next();
            if (f != null) {
                // Entries with a null pt or et are never treated as playing, and null entries are
                // skipped.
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
            Forenotice playingFore2 = playingFore;
            for (Forenotice forenotice : forenotices) {
                if (forenotice != null && forenotice.getPt() != null && forenotice.getPt().after(currentTime)) {
                    if (playingFore2 == null) {
                        playingFore2 = forenotice;
                    } else if (forenotice.getPt().before(playingFore2.getPt())) {
                        playingFore2 = forenotice;
                    }
                }
            }
            playingFore = playingFore2;
        }
        Logger.debug("TvForenoticeCacheHelper", "fetcherPlayingForenotice..................playingFore = " + playingFore);
        this.loader.callback.onForenoticeLoaded(playingFore);
    }
}
