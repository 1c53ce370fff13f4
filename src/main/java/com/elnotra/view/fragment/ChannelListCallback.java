/*
 * Receives a channel's forenotice list from the network, filters it by keyword when one is given,
 * stores it in the fragment and starts a show lookup for each entry airing at currentDate. The
 * Message passed in by ForenoticeLoadRunnable is filled here and sent to the fragment handler. It
 * carries what 1 when the result is 10000 and a list came back, and what 2 otherwise.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.util.TvModelCallback;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.net.ChannelListListener;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

final class ChannelListCallback
    implements ChannelListListener
{
    final TvForenoticeFragment outer;
    final Message message;
    final String keyword;

    ChannelListCallback(TvForenoticeFragment fragment, Message msg, String key)
    {
        outer = fragment;
        message = msg;
        keyword = key;
    }

    @Override
    public final void onResult(int resultCode, List<Forenotice> forenotices)
    {
        if (resultCode == 10000)
        {
            message.what = 1;
            if (forenotices != null)
            {
                if (keyword != null)
                {
                    // The keyword is wrapped as ", key," so an entry stays only when getPp() holds
                    // it between a comma-space and a comma. For example, key "news" keeps a
                    // getPp() of "a, news, b" but drops "a, newsroom, b". Entries whose getPp() is
                    // null are dropped too.
                    String wrappedKeyword = (new StringBuilder(", ")).append(keyword).append(",").toString();
                    // Walking from the end lets remove(j) run without shifting entries that are
                    // still to be checked. The removals edit the listener's list in place, and
                    // that same list becomes channelList.
                    for (int j = forenotices.size() - 1; j >= 0; j--)
                    {
                        Forenotice entry = forenotices.get(j);
                        if (entry.getPp() == null || !entry.getPp().contains(wrappedKeyword))
                            forenotices.remove(j);
                    }

                }
                outer.channelList = forenotices;
                int k = outer.channelList.size() - 1;
                while (k >= 0) 
                {
                    Forenotice forenotice = outer.channelList.get(k);
                    // Each entry whose getEt() is after currentDate and whose getPt() is before it
                    // gets its own getTvInfo lookup. tvShow takes the returned value at once and
                    // is overwritten when ChannelTvShowCallbackNested is called.
                    if (forenotice.getEt().after(outer.currentDate) && forenotice.getPt().before(outer.currentDate))
                    {
                        VariableManager variableManager = VariableManager.getInstance();
                        TvForenoticeManager.getInstance(outer.getActivity().getApplicationContext());
                        TvModelCallback showCallback = new ChannelTvShowCallbackNested(this, forenotice);
                        outer.tvShow = variableManager.getTvInfo(TvForenoticeManager.getTvShowId(forenotice), showCallback);
                    }
                    k--;
                }
            } else
            {
                message.what = 2;
            }
        } else
        {
            message.what = 2;
        }
        outer.handler.sendMessage(message);
    }
}
