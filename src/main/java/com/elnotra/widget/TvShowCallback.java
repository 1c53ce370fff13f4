/*
 * When a TvShow model finishes loading, fills the widget's RemoteViews from it and from the stored
 * Forenotice through AppWidgetForTv.fillTvContent, then pushes the views to the widget with the
 * stored id.
 */
package com.elnotra.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.elnotra.util.TvModelCallback;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvShow;

/**
 * 节目信息加载完成后回调使用
 *
 */
final class TvShowCallback implements TvModelCallback
{
	final RemoteViews views;
	final Forenotice tvInfo;
	final Context context;
	final int widgetId;
	public TvShowCallback(RemoteViews views,Forenotice tvInfo ,Context context,int widgetId)
	{
		super();
		this.views=views;
		this.tvInfo=tvInfo;
		this.context=context;
		this.widgetId=widgetId;
	}
	@Override
	public void onTvModelLoaded(TvShow model) {
		AppWidgetForTv.fillTvContent(model, views,tvInfo);
		AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
	}

}
