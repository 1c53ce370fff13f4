/*
 * Puts an asynchronously loaded tv show image into a widget's RemoteViews and pushes those views
 * to that widget.
 */
package com.elnotra.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ImageCallback;

/**
 * 提供图片加载完成后回调使用
 *
 */
final class ImageLoadCallback implements ImageCallback
{
	final RemoteViews views;
	final int widgetId;
	final WidgetUpdateHandler owner;
	public ImageLoadCallback(WidgetUpdateHandler owner,RemoteViews views,int widgetId)
	{
		super();
		this.owner=owner;
		this.views=views;
		this.widgetId=widgetId;
	}
	@Override
	public void onImageLoaded(Bitmap image) 
	{
		// Skipped while AppWidgetForTv.loading is set by the handler after applying a bitmap
		// itself; a null image changes nothing.
		if(!AppWidgetForTv.loading)
		{
			if(image!=null)
			{
				views.setImageViewBitmap(R.id.imgview_tvshow, image);
				AppWidgetManager.getInstance(owner.context).updateAppWidget(widgetId, views);
			}
		}
	}

}
