/*
 * Fragment showing one day's forenotice list for a channel that arrives as JSON in the activity's
 * intent. onCreateView builds three dates starting at now, reads the channel and the tvShowPp
 * filter, wires the list, retry view and ForenoticeHandler, and then calls loadForenotice. Loading
 * runs on a background thread in ForenoticeLoadRunnable. Results come back through handler
 * messages that fill channelList, tvShow and the list view. The fields are package-private because
 * those helper classes read and write them directly.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvShow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TvForenoticeFragment extends Fragment
{
    /**
     * Moment captured in onCreateView. Every airing-now check in the helper classes compares
     * against this one value, so it stays fixed until the next onCreateView.
     */
    Date currentDate;
    /**
     * Latest list from the cache or the network; it is written from background threads and read by
     * the handler.
     */
    List<Forenotice> channelList;
    ListView listView;
    Handler handler;
    List<Date> dateList;
    
    /**
     * Index into dateList that picks the day to load: 0 is now, and 1 and 2 are one and two days
     * later.
     */
    int dayIndex;
    /**
     * Position of the current entry as found by the adapter, reused to restore the scroll position
     * after a rebuild.
     */
    int selectedIndex = 0;
    TvChannel channelInfo;
    String tvShowPp;
    View loadingView;
    View errorView;
    private int channelIndex;
    TvShow tvShow;
    
    public TvForenoticeFragment()
    {
    }

    /**
     * The same value sets both channelIndex and dayIndex. dayIndex must be 0 to 2 to load
     * anything. It is kept in the arguments too, so a fragment the system rebuilds with the empty
     * constructor reads it back in onCreate.
     */
    public TvForenoticeFragment(int channelIndex)
    {
        this.channelIndex = channelIndex;
        dayIndex = channelIndex;
        Bundle arguments = new Bundle();
        arguments.putInt("channel_index", channelIndex);
        setArguments(arguments);
    }

    final void loadForenotice()
    {
        // The guard needs a parsed channel and a valid day. For example, dayIndex 3 with three
        // dates does nothing, and the view keeps its current state.
        if (channelInfo != null && dayIndex >= 0 && dayIndex < dateList.size())
        {
            // The loading view is shown and the error view hidden before the background thread starts.
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            ForenoticeLoadRunnable ForenoticeLoadRunnable;
            ForenoticeLoadRunnable = new ForenoticeLoadRunnable(this);
            (new Thread(ForenoticeLoadRunnable)).start();
        }
    }

    public final void showErrorState()
    {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (getArguments() != null)
        {
            channelIndex = getArguments().getInt("channel_index");
            dayIndex = channelIndex;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        Log.e("TvForenoticeForChannelListNowFragment", (new StringBuilder("\u5F00\u59CB\u52A0\u8F7D\u3002\u3002\u3002\u3002\u3002")).append(channelIndex).toString());
        View view = inflater.inflate(R.layout.fragment_tv_forenotice_list, null);
        dateList = new ArrayList<>();
        currentDate = new Date();
        loadingView = view.findViewById(R.id.rlayout_loading);
        loadingView.setVisibility(View.GONE);
        errorView = view.findViewById(R.id.rlayout_error_loading);
        errorView.setOnClickListener(new ErrorRetryClickListener(this));
        dateList.add(currentDate);
        // 0x5265c00 ms is 86,400,000 ms, which is 24 hours, and 0xa4cb800 is twice that. The list
        // therefore holds now, now plus 24 hours and now plus 48 hours.
        dateList.add(new Date(currentDate.getTime() + 0x5265c00L));
        dateList.add(new Date(currentDate.getTime() + 0xa4cb800L));
        Intent intent;
        String channelJson;
        intent = getActivity().getIntent();
        // Both extras may be absent. Without the channel JSON, channelInfo is not set, and if it
        // was never set, loadForenotice does nothing.
        channelJson = intent.getStringExtra("com.ixtetro.icontrol.forenotice_for_channel_json");
        tvShowPp = intent.getStringExtra("com.ixtetro.icontrol.forenotice_for_tvshow_pp");
        if (channelJson != null)
            channelInfo = JSON.parseObject(channelJson, TvChannel.class);
        listView = (ListView)view.findViewById(R.id.list_tv_forenotice);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new ForenoticeItemClickListener(this));
        // The handler is created before loadForenotice starts the background thread, so results
        // sent from that thread find it set.
        handler = new ForenoticeHandler(this);
        loadForenotice();
        return view;
    }
}
