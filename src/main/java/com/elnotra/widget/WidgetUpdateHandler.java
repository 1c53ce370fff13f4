/*
 * Refreshes every tv widget when a message arrives. It picks one programme from the cached list,
 * advancing a persisted rotation index so that successive messages cycle through the list, and
 * renders it into each widget with a click that opens its details. State is shared with
 * AppWidgetForTv through its static fields: the cache filled by TvListCallback, the fallback
 * tvShows list, the current show and the loading flag read by ImageLoadCallback. With no
 * programmes, a placeholder is shown instead.
 */
package com.elnotra.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.TvImageCache;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.UUID;

public final class WidgetUpdateHandler extends Handler {
	Context context;

	public WidgetUpdateHandler(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {

			int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
					new ComponentName(context, AppWidgetForTv.class));
			// With no widgets placed, the message does nothing.
			if (ids != null && ids.length > 0) {

				// A fresh cache from TvListCallback takes precedence; otherwise the last shown
				// list is reused, and with neither, the widgets get a placeholder that opens
				// WelcomeActivity.
				if (AppWidgetForTv.tvShowsCache == null
						|| AppWidgetForTv.tvShowsCache.size() <= 0) {
					if (AppWidgetForTv.tvShows == null
							|| AppWidgetForTv.tvShows.size() <= 0)
						// 没有节目信息
					{
						RemoteViews views = new RemoteViews(
								context.getPackageName(),
								R.layout.widget_tv_preview);
						Intent intent = new Intent(context, AppWidgetForTv.class);
						intent.setComponent(new ComponentName(context.getPackageName(),
								"com.ixtetro.icontrol.WelcomeActivity"));
						if(!VariableManager.getInstance().hasSbtRemote())//没有机顶盒按键方案，进入机顶盒选择界面
							intent.putExtra("intent_params_goto_activity", "com.ixtetro.icontrol.StbProviderSelectActivity");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// A random request code gives each placeholder its own PendingIntent.
						final PendingIntent pendingIntent = PendingIntent.getActivity(
								context, UUID.randomUUID().hashCode(), intent,
								PendingIntent.FLAG_UPDATE_CURRENT);
						views.setOnClickPendingIntent(R.id.layout,
								pendingIntent);
						for (int id : ids) {
							AppWidgetManager.getInstance(context)
									.updateAppWidget(id, views);
						}
						return;
					} else
						AppWidgetForTv.tvShowsCache = new ArrayList<Forenotice>(AppWidgetForTv.tvShows);
				}

				// tvShows is refilled from the cache so the next message can fall back to this
				// list.
				AppWidgetForTv.tvShows.clear();
				AppWidgetForTv.tvShows.addAll(AppWidgetForTv.tvShowsCache);

				Context ctx = context;
				SharedPreferences sp = ctx.getSharedPreferences(
						"TvWidgetIndex", ctx.MODE_PRIVATE);
				// The rotation index lives in SharedPreferences so it survives restarts; with 3
				// shows and a stored 5, show 5 % 3 = 2 is picked and 6 % 3 = 0 is saved.
				AppWidgetForTv.updateCount = sp.getInt("TvWidgetIndex", 0);
				Logger.log("INDEX", "index is :" + AppWidgetForTv.updateCount
						+ "forenotice size is:"
						+ AppWidgetForTv.tvShowsCache.size() + "hashcode is "
						+ this.hashCode());
				// 索引位置
				AppWidgetForTv.currentTvShow = AppWidgetForTv.tvShowsCache
						.get(AppWidgetForTv.updateCount
								% AppWidgetForTv.tvShowsCache.size());
				// 索引+1
				AppWidgetForTv.updateCount++;

				// 判断--是不是超出了剧目单的范围
				AppWidgetForTv.updateCount = AppWidgetForTv.updateCount
						% AppWidgetForTv.tvShowsCache.size();
				// 更新索引值
				ctx.getSharedPreferences("TvWidgetIndex", ctx.MODE_PRIVATE)
						.edit().putInt("TvWidgetIndex",
								AppWidgetForTv.updateCount).commit();

				for (int ii = 0; ii < ids.length; ii++) {
					int id = ids[ii];

					RemoteViews views = new RemoteViews(
							context.getPackageName(),
							R.layout.widget_tv_preview);
					Intent button = new Intent(context, MyAppWidget.class);

					button.setComponent(new ComponentName(context.getPackageName(),
							"com.ixtetro.icontrol.TvShowActivity"));
					// The chosen show travels to TvShowActivity as its JSON text in the intent's
					// data Uri.
					button.setData(Uri.parse(JSON
							.toJSONString(AppWidgetForTv.currentTvShow)));

					PendingIntent pendingIntent = PendingIntent.getActivity(
							context, 0, button, 0);
					views.setOnClickPendingIntent(R.id.layout, pendingIntent);

					// loading starts false so ImageLoadCallback may apply a late image; a bitmap
					// returned at once sets it true, and ImageLoadCallback then skips its update.
					AppWidgetForTv.loading = false;
					AppWidgetForTv.updateTvShowViews(views,
							AppWidgetForTv.currentTvShow, context, id);
					views.setImageViewResource(R.id.bg, VariableManager.getInstance().getWidgetAlphaIcon());
					AppWidgetForTv.previewBitmap = TvImageCache.getInstance().loadTvShowImageAsync(AppWidgetForTv.currentTvShow.getTvshow_img(), new ImageLoadCallback(this,views,id));
					if (AppWidgetForTv.previewBitmap != null) {
						AppWidgetForTv.loading = true;
						views.setImageViewBitmap(R.id.imgview_tvshow,
								AppWidgetForTv.previewBitmap);
						AppWidgetManager.getInstance(context)
								.updateAppWidget(id, views);
					}
				}
			}

		} catch (Exception e) {
			// Any exception ends this pass and is only logged.
			Logger.log("onReceive err", e.toString());

		}
	}
}
