/*
 * Same job as ChannelTvShowCallback, but created from ChannelListCallback after a network load, so
 * it reaches the fragment through outer.outer. It sets tvShow and sends what 3 carrying the show
 * and the entry id.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.util.TvModelCallback;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvShow;

final class ChannelTvShowCallbackNested implements TvModelCallback
{
    final ChannelListCallback outer;
    final Forenotice channel;

    ChannelTvShowCallbackNested(ChannelListCallback callback, Forenotice forenotice)
    {
        outer = callback;
        channel = forenotice;
    }

    @Override
    public final void onTvModelLoaded(TvShow tvshow)
    {
        outer.outer.tvShow = tvshow;
        Message message = new Message();
        message.what = 3;
        message.obj = tvshow;
        message.arg1 = channel.getId();
        outer.outer.handler.sendMessage(message);
    }
}
