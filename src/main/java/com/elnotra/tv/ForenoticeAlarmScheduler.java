package com.elnotra.tv;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;
import java.util.List;

/**
 * 节目预约提醒：为每个预约的节目在其开始时间设一个闹钟，到时由 AppointAlarmReceiver 在状态栏提示。
 * The appointed programmes are the list kept by TvForenoticeCache; each one has its own alarm
 * (request code = programme id), a broadcast to AppointAlarmReceiver carrying the programme as
 * JSON. All members are static; getInstance and init only make sure the context and the
 * AlarmManager are there.
 */
public final class ForenoticeAlarmScheduler {
	
	static final String ACTION_APPOINT_TV_FORENOTICE = "intent_action_appoint_tv_forenoitce";
	static final String PARAM_FORENOTICE_JSON = "intent_param_forenotice_json";
	
	private static ForenoticeAlarmScheduler instance;
	private static Context context;
	private static AlarmManager alarmManager;
	
	private ForenoticeAlarmScheduler() {
		init();
	}

	public static synchronized ForenoticeAlarmScheduler getInstance() {
		if (instance == null) {
			instance = new ForenoticeAlarmScheduler();
		}
		return instance;
	}

	public static void init() {
		if (context == null) {
			context = IControlApplication.getAppContext();
		}
		if (alarmManager == null) {
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		}
	}

	/**
	 * 预约的节目（未结束的）
	 */
	public static List<Forenotice> getForenotices() {
		return TvForenoticeCache.getInstance().getAppointedForenotices();
	}

	/**
	 * Adds the programme to the appointed list (once, by id) and sets the alarms of the list, so
	 * that after clearAlarms every appointed programme has its alarm again.
	 */
	public static void scheduleAlarm(Forenotice fore) {
		init();
		if (fore == null) {
			return;
		}
		TvForenoticeCache cache = TvForenoticeCache.getInstance();
		cache.removeAppointedForenotice(fore);
		cache.addAppointedForenotice(fore);
		scheduleAlarms();
	}

	/**
	 * Cancels the programme's alarm, drops it from the appointed list and sets the alarms of the
	 * programmes left.
	 */
	public static void cancelAlarm(Forenotice fore) {
		init();
		if (fore == null) {
			return;
		}
		alarmManager.cancel(getAlarmIntent(fore));
		TvForenoticeCache.getInstance().removeAppointedForenotice(fore);
		scheduleAlarms();
	}

	/**
	 * Sets the alarm of every appointed programme that has not started yet (at start, as alarms do
	 * not outlive a reboot).
	 */
	public static void scheduleAlarms() {
		init();
		List<Forenotice> fores = getForenotices();
		if (fores == null) {
			return;
		}
		for (Forenotice fore : fores) {
			setAlarm(fore);
		}
	}

	/**
	 * Cancels the alarms of all appointed programmes; the list itself is kept.
	 */
	public static void clearAlarms() {
		init();
		List<Forenotice> fores = getForenotices();
		if (fores == null) {
			return;
		}
		for (Forenotice fore : fores) {
			alarmManager.cancel(getAlarmIntent(fore));
		}
	}

	/**
	 * 上传用户观看记录
	 */
	public static void uploadWatchRecs() {
		init();
		TvForenoticeManager.getInstance(context).uploadWatchRecords();
	}

	private static void setAlarm(Forenotice fore) {
		// Only a programme with a start time still ahead gets an alarm.
		if (fore == null || fore.getPt() == null || !fore.getPt().after(new Date())) {
			return;
		}
		Logger.d("ForenoticeAlarmScheduler", "setAlarm..........fore.id = " + fore.getId() + " , pt = " + fore.getPt());
		alarmManager.set(AlarmManager.RTC_WAKEUP, fore.getPt().getTime(), getAlarmIntent(fore));
	}

	private static PendingIntent getAlarmIntent(Forenotice fore) {
		Intent intent = new Intent(context, AppointAlarmReceiver.class);
		intent.setAction(ACTION_APPOINT_TV_FORENOTICE);
		intent.putExtra(PARAM_FORENOTICE_JSON, JSON.toJSONString(fore));
		return PendingIntent.getBroadcast(context, fore.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

}
