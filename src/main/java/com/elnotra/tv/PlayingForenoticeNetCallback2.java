/*
 * Takes a channel-list result for a PlayingForenoticeLoader2 and passes the programme list to a
 * PlayingForenoticeCacheTask on its own thread.
 */
package com.elnotra.tv;

import com.ixtetro.icontrol.net.ChannelListListener;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class PlayingForenoticeNetCallback2 implements ChannelListListener {
    final PlayingForenoticeLoader2 loader;

    PlayingForenoticeNetCallback2(PlayingForenoticeLoader2 callback) {
        this.loader = callback;
    }

    @Override
    public final void onResult(int err, List<Forenotice> list) {
        // Each result starts a new thread, and the task reaches the loader through this callback's
        // loader field.
        new Thread(new PlayingForenoticeCacheTask(this, list)).start();
    }
}
