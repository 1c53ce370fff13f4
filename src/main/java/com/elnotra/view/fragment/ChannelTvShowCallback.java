/*
 * Callback for a show lookup started while loading cached forenotices. It stores the loaded show
 * in the fragment's tvShow and sends what 3, with the show as obj and the channel entry's id in
 * arg1.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.util.TvModelCallback;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvShow;

final class ChannelTvShowCallback implements TvModelCallback
{
    final TvForenoticeFragment outer;
    final Forenotice channel;

    ChannelTvShowCallback(TvForenoticeFragment fragment, Forenotice forenotice)
    {
        outer = fragment;
        channel = forenotice;
    }

    @Override
    public final void onTvModelLoaded(TvShow tvshow)
    {
        outer.tvShow = tvshow;
        Message message = new Message();
        message.what = 3;
        message.obj = tvshow;
        message.arg1 = channel.getId();
        outer.handler.sendMessage(message);
    }
}
