/*
 * Background load of one day's forenotices for the fragment's channel. It first asks the cache for
 * dateList[dayIndex], the channel id and tvShowPp; a cached list with more than one entry is used
 * directly and reported as what 1. Otherwise it sends -1 when the network is down. When the
 * network is up, it asks ForenoticeApi to load the day with a ChannelListCallback, which filters
 * and reports the result. At the same time TvForenoticeManager loads and saves that date's
 * forenotices in the background.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.tv.TvForenoticeManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.DeviceUtil;

import java.util.Date;
import java.util.List;

final class ForenoticeLoadRunnable
    implements Runnable
{
    final TvForenoticeFragment fragment;

    ForenoticeLoadRunnable(TvForenoticeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        // Nothing is loaded once the fragment has lost its activity.
        if (fragment.getActivity() == null)
            return;
        Date date = fragment.dateList.get(fragment.dayIndex);
        String key = fragment.tvShowPp;
        Message message = new Message();
        List<Forenotice> channelForenotices = TvForenoticeManager.getInstance(fragment.getActivity()).getCachedByChannel(date, fragment.channelInfo.getId(), key);
        // A cached list with zero or one entries counts as a miss, so a single cached entry still
        // triggers a network load.
        if (channelForenotices != null && channelForenotices.size() > 1)
        {
            fragment.channelList = channelForenotices;
            int index = fragment.channelList.size() - 1;
            for (; index >= 0; index--)
            {
                Forenotice forenotice = fragment.channelList.get(index);
                // A show lookup starts for each entry airing at currentDate. tvShow takes the
                // value returned by getTvInfo at once and is overwritten when
                // ChannelTvShowCallback is called.
                if (forenotice.getEt().after(fragment.currentDate) && forenotice.getPt().before(fragment.currentDate))
                {
                    VariableManager variableManager = VariableManager.getInstance();
                    TvForenoticeManager.getInstance(fragment.getActivity().getApplicationContext());
                    fragment.tvShow = variableManager.getTvInfo(TvForenoticeManager.getTvShowId(forenotice), new ChannelTvShowCallback(fragment, forenotice));
                }
            }

            message.what = 1;
            fragment.handler.sendMessage(message);
        } else
        {
            ForenoticeApi forenoticeApi = ForenoticeApi.getInstance(fragment.getActivity());
            if (!DeviceUtil.isNetworkAvailable())
            {
                message.what = -1;
                fragment.handler.sendMessage(message);
            } else
            {
                // The same Message object is passed on, so ChannelListCallback sets its what and
                // sends it.
                forenoticeApi.loadForenotices(date, fragment.channelInfo.getId(), new ChannelListCallback(fragment, message, key));
                TvForenoticeManager.getInstance(fragment.getActivity()).asyncLoadAndSaveForenotices(date);
                return;
            }
        }
    }
}
