/*
 * Stores a fetched programme list in the static AppWidgetForTv.tvShowsCache, then sends empty
 * message 0 to the given handler so it can rebuild widgets from that cache.
 */
package com.elnotra.widget;

import android.content.Context;
import android.os.Handler;

import com.elnotra.tv.ForenoticeListCallback;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

/**
 * 获取节目列表结束后，通知handler刷新
 *
 */
public final class TvListCallback implements ForenoticeListCallback
{
	
	private Context context;
	private Handler handler;
	public TvListCallback(Context context ,Handler handler) {
		super();
		this.context=context;
		this.handler=handler;
	}

	@Override
	public void onForenoticesReady(List<Forenotice> tvShows){
		AppWidgetForTv.tvShowsCache=tvShows;
		handler.sendEmptyMessage(0);
	}
}
