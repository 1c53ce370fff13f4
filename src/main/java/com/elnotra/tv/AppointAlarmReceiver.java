/*
 * Handles two broadcast actions for booked programmes: one carries a Forenotice as JSON and posts
 * a status-bar notification for it, the other cancels such a notification by id. Both paths derive
 * the notification id from the Forenotice id plus the same fixed offset. The delete button's
 * broadcast is built in noticeTvShowPlaying with that id, so it reaches the cancel branch and
 * removes exactly the notification that was posted. Tapping the notification body launches
 * TvShowActivity with the programme JSON and a flag marking the start as coming from an
 * appointment.
 */
package com.elnotra.tv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.util.TvImageCache;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvPicture;
import com.ixtetro.icontrol.util.Logger;

public class AppointAlarmReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must match the one set by whoever scheduled the broadcast; only these two
		// actions are handled and any other is ignored.
		if (intent.getAction().equals("intent_action_appoint_tv_forenoitce")) {
			Logger.info("AppointAlarmReceiver", "AppointAlarmReceiver.....onReceive....ACTION_APPOINT_TV_FORENOTICE");
			
			String fore_json = intent.getStringExtra("intent_param_forenotice_json");
			// A null or empty extra is only logged, so no notification appears.
			if (fore_json != null && !fore_json.equals("")) {
				Forenotice fore = JSON.parseObject(fore_json, Forenotice.class);
				noticeTvShowPlaying(context, fore);
			}
			else {
				Logger.error("AppointAlarmReceiver", "AppointAlarmReceiver.....onReceive....fore_json ERROR");
			}
		}
		else if (intent.getAction().equals("intent_aciont_cancel_appoint_notice")) {
			// Falls back to -1 when the extra is missing.
			int fore_id = intent.getIntExtra("intent_aciont_params_fore_id", -1);
			Logger.verbose("AppointAlarmReceiver", "noticeTvShowPlaying..............fore_id = " + fore_id);
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Must use the same offset as notify() in noticeTvShowPlaying; e.g. a Forenotice with
			// id 5 is posted and cancelled under 5 plus the offset.
			notificationManager.cancel(fore_id + 2131361793);
		}
	}
	
	
	/**
	 * 提示用户“节目”正在播放中，提示信息将显示在用户手机的状态栏。
	 * 用户可点击查看到底是哪个节目。
	 * @param fore 用户预约的节目
	 */
	private void noticeTvShowPlaying(Context context, Forenotice fore) {
		if (fore == null) {
			Logger.error("AppointAlarmReceiver", "noticeTvShowPlaying..............fore = null");
			return;
		}
		
		Logger.debug("AppointAlarmReceiver", "noticeTvShowPlaying.........在状态栏提示用户“节目”正在播放....fore.id = " + fore.getId());
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Built through the public fields; the defaults combine lights, vibration and sound, and
		// FLAG_AUTO_CANCEL removes the notification once its content intent is tapped.
		Notification notification = new Notification();
		notification.icon = R.drawable.notify_ico;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_SOUND;
		
		// Blue LED, on for 5000 ms per cycle.
		notification.ledARGB =Color.BLUE;
		notification.ledOnMS = 5000;
		
		// A sound URI from this package is set only for brands other than IXTETRO.
		if (IControlApplication.appOwner != AppBrand.IXTETRO)
			notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131099649");
		
		Intent play_fore_intent = new Intent(Intent.ACTION_MAIN);
		play_fore_intent.addCategory(Intent.CATEGORY_LAUNCHER);
		play_fore_intent.setComponent(new ComponentName(context.getPackageName(), "com.ixtetro.icontrol.TvShowActivity"));
		// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
		// context, and CLEAR_TASK leaves TvShowActivity as the only activity in its task.
		play_fore_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        play_fore_intent.putExtra("intent_param_tvforenotice_json", JSON.toJSONString(fore));
        play_fore_intent.putExtra("com.ixtetro.icontrol.intent_param_started_by_appointment", true);
		
		// The Forenotice id is the request code, so each programme gets its own PendingIntent;
		// FLAG_CANCEL_CURRENT replaces an earlier one with the same id, so the extras carry the
		// latest JSON.
		PendingIntent playNoticeIntent = PendingIntent.getActivity(context, fore.getId(), play_fore_intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = playNoticeIntent;
		
		TvPicture img = fore.getTvshow_img();
		final RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.statebar_appoint_notice);
		String notice_text1;
		// Without a programme name the default string is shown instead of the formatted one.
		if (fore != null && fore.getPn() != null && !fore.getPn().equals("")) {
			final Resources resources = context.getResources();
			final String noticeFormat = resources.getString(R.string.fore_appoint_notice);
			TvForenoticeManager.getInstance(context);
			// 节目名形如“xx：yy”时只显示冒号（全角或半角）后的部分
			String showName = fore.getPn();
			if (showName != null && !showName.trim().equals("")) {
				// E.g. "Series：Episode" becomes "Episode". The full-width colon is checked first,
				// so a name holding both kinds is split only on it. A name that splits into more
				// than two parts, or whose part after the colon is blank, is kept whole.
				if (showName.contains("\uff1a")) {
					String[] parts = showName.split("\uff1a");
					if (parts.length == 2) {
						String part = parts[1];
						if (part != null && !part.trim().equals("")) {
							showName = part.trim();
						}
					}
				}
				else if (showName.contains(":")) {
					String[] parts = showName.split(":");
					if (parts.length == 2) {
						String part = parts[1];
						if (part != null) {
							String trimmed = part.trim();
							if (!trimmed.equals("")) {
								showName = trimmed;
							}
						}
					}
				}
			}
	    	// noticeFormat takes the programme name as its single string argument.
	    	notice_text1 = String.format(noticeFormat, showName);
	    }
	    else {
	    	notice_text1 = context.getResources().getString(R.string.fore_appoint_notice_default);
	    }
		view.setTextViewText(R.id.txtview_fore_appoint_notice, notice_text1);
		
		// Loads synchronously on the receiver's thread; without a usable bitmap the layout's own
		// image stays.
		Bitmap showImg = TvImageCache.getInstance().loadTvShowImageSync(img);
		if (showImg != null && !showImg.isRecycled()) {
			Logger.info("AppointAlarmReceiver", "getNoticeView..###...缓存中取得图片..img = " + showImg);
			view.setImageViewBitmap(R.id.imgview_fore, showImg);
		}
		
		// Handled by the cancel branch of onReceive.
		Intent cancelIntent = new Intent("intent_aciont_cancel_appoint_notice");
		if (fore != null) {
			cancelIntent.putExtra("intent_aciont_params_fore_id", fore.getId());
			Logger.warn("AppointAlarmReceiver", "getNoticeView..................fore.getId() = " + fore.getId());
		}
		
		// Same request code as the content intent, but a broadcast rather than an activity
		// PendingIntent, so the two do not replace each other.
		PendingIntent cancelButtonIntent = PendingIntent.getBroadcast(context, fore.getId(), cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		view.setOnClickPendingIntent(R.id.imgbtn_appoint_delete, cancelButtonIntent);
		
		notification.contentView = view;
		
		// Offset plus id; must stay in step with the cancel in onReceive.
		notificationManager.notify(2131361793 + fore.getId(), notification);
		Logger.warn("AppointAlarmReceiver", "noticeTvShowPlaying..................notification id = " + (fore.getId() + 2131361793));
	}
	
}
