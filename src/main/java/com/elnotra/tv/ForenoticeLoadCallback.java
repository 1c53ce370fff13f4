/*
 * Receives a channel list result and hands it, with the manager and requested date, to a
 * ForenoticeLoadResultTask on a new thread, so caching runs off the calling thread.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.net.ChannelListListener;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.Date;
import java.util.List;

final class ForenoticeLoadCallback implements ChannelListListener {

    final TvForenoticeManager manager;

    final Date date;

    ForenoticeLoadCallback(TvForenoticeManager manager, Date date) {
        this.manager = manager;
        this.date = date;
    }

    @Override
    public final void onResult(int resultCode, List<Forenotice> forenotices) {
        (new Thread(new ForenoticeLoadResultTask(this, resultCode, forenotices))).start();
    }
}
