/*
 * Runs on the main looper to load the displayed remote's room config into the cache's channelInfo
 * field, then counts down the latch, so the thread waiting in getCachedForenotices reads the value
 * once await returns.
 */
package com.elnotra.tv;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;

import java.util.concurrent.CountDownLatch;

final class ChannelInfoLoader implements Runnable {
    final CountDownLatch latch;
    final TvForenoticeCache cache;

    ChannelInfoLoader(TvForenoticeCache cache, CountDownLatch countDownLatch) {
        this.cache = cache;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        this.cache.channelInfo = DatabaseManager.getInstance().getRoomConfig(IControlApplication.getInstance().getDisplayedRemoteId());
        this.latch.countDown();
    }
}
