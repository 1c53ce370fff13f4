/*
 * Builds the RemoteViews for the app's home-screen remote-control widgets and pushes them through
 * AppWidgetManager. executeWidgetAction and refreshWidgets pick a device builder from a
 * WidgetItem2's layout id, or fall back to the add screen. Each builder draws the shared tab
 * strip, then gives every supported key a live PendingIntent and every other key a no-op intent
 * and a greyed image. Those intents target MyAppWidgetService and carry the widget id, remote id,
 * display text and sometimes the item or key type, which the send and refresh methods read back.
 * The air-conditioner display screen sets the foreground, loading and account state in
 * IControlApplication; every other builder clears it.
 */
package com.elnotra.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.HorizontalSwingMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.SwingPositionMode;
import com.ixtetro.icontrol.entity.remote.air.VerticalSwingMode;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 微件内容更新处理器
 */
public final class RemoteWidgetUpdater {

	/**
	 * Lazily created by getInstance and never read by the static methods. Callers that invoke
	 * getInstance() and discard the result only make sure this field is filled.
	 */
	private static RemoteWidgetUpdater instance;
	
	/**
	 * Set by bindRemoteTabs to the item drawn in the first tab. It is static, so every widget id
	 * shares it, and the most recent bind overwrites it. Nothing in this class reads it back.
	 */
	private static WidgetItem2 firstItem;

	/**
	 * Same as firstItem, for the second tab. It is written only when the remote list has at least
	 * two entries, so it can keep a value from an earlier, longer list.
	 */
	private static WidgetItem2 secondItem;
	
	/**
	 * Same as firstItem, for the third tab. It is written only when the list has three or more
	 * entries; entries past the third never reach a tab.
	 */
	private static WidgetItem2 thirdItem;

	/**
	 * Click target for keys the current remote does not support. It is a service PendingIntent
	 * with no component and no extras, so taking the tap does not lead to any send code in this
	 * class.
	 */
	private static PendingIntent buildNoopPendingIntent(Context context, int mid) {
		// Only the action string identifies this intent. Every disabled button in a widget
		// therefore builds an intent that matches the others under Intent.filterEquals.
		Intent intent = new Intent(RemoteKeyNames.nullKey);
		// The request code is the widget id and the flags are 0. Within one widget, a later call
		// returns the PendingIntent that already exists rather than building a new one. Across
		// widgets the differing request code keeps them apart.
		PendingIntent pendingIntent = PendingIntent.getService(context, mid,
				intent, 0);
		return pendingIntent;
	}

	/**
	 * Builds the click target for the "open app" area (the *_ykapp views). It launches
	 * WelcomeActivity with the type, brand and serial number of the remote that nowr refers to. It
	 * runs on every build of every device layout, so it needs nowr's remote id to be present in
	 * WidgetSendHelper's remote list.
	 */
	private static PendingIntent buildWelcomePendingIntent(Context context,
			WidgetItem2 nowr) {
		Log.e("WidgetRemoteViewsImp", "getIxtetroApp---------nowr"+nowr.getName());
		Intent intent = new Intent(context, MyAppWidget.class);
		Bundle bundle = new Bundle();
		List<Remote> widgetRemotes = WidgetSendHelper.getInstance()
				.getWidgetRemotes();
		Remote widgetRemote = null;
		// The loop does not break, so if two remotes share the id, the last one in the list wins.
		// Null entries are skipped.
		for (Remote remote : widgetRemotes) {
			if (remote != null && remote.getId().equals(nowr.getRemoteId())) {
				widgetRemote = remote;
			}
		}
		
		Language language = Language.detectLanguage();
		String brandName;
		String machine;
		// Without a brand, the literal "Unkown" and the machine's remarks stand in for brand and
		// type. With a brand, the name is localised for the detected language and the type comes
		// from RemoteUtils' name for the machine type.
		Brand brand = widgetRemote.getMachine().getBrand();
		if (brand == null) {
			brandName = "Unkown";
			machine = widgetRemote.getMachine().getRemarks();
		} else {
			brandName = brand.getLocalBrand(language);
			machine = RemoteUtils.getMachineTypeName(widgetRemote.getMachine().getMachineType());
		}
		// These three keys are the contract with the launched activity. Renaming one here breaks
		// the lookup on the receiving side.
		bundle.putString("Type", machine);// 设备类型
		bundle.putString("Brand",brandName);// 设备品牌
		bundle.putString("Model", widgetRemote.getMachine().getSerialnumber());// 设备型号
		intent.putExtras(bundle);
		// setComponent replaces the MyAppWidget class given to the constructor, so the activity
		// named by this string in the app's own package is what actually launches.
		intent.setComponent(new ComponentName(context.getPackageName(),
				"com.ixtetro.icontrol.WelcomeActivity"));
		// Request code 0 is shared by every widget and remote. Because extras are ignored when
		// PendingIntents are matched, all these launch intents count as one PendingIntent, and the
		// flag passed decides what happens to the extras when a newer one is built.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 134217728);
		return pendingIntent;
	}

	/**
	 * Builds the click target for a tab in the tab strip. It carries the widget id under mid and
	 * the whole WidgetItem2 under nowr, the two extras that executeWidgetAction reads to redraw
	 * the widget for the tapped remote.
	 */
	private static PendingIntent buildRemoteActionIntent(Context context,
			String action, int mid, WidgetItem2 nowr) {
		Log.e("WidgetRemoteViewsImp", "getRemotePendingIntent--------antion :"+action+"--mid:"+mid+"--nowr:"+nowr);
		ComponentName componentName = new ComponentName(context,
				MyAppWidgetService.class);
		Intent intent = new Intent(action);
		intent.setComponent(componentName);
		Bundle bundle = new Bundle();
		bundle.putInt(RemoteKeyNames.mid, mid);
		// nowr is stored as a Serializable, so WidgetItem2 must stay serializable. Otherwise
		// building the Bundle or delivering the intent fails.
		bundle.putSerializable(RemoteKeyNames.nowr, nowr);
		intent.putExtras(bundle);
		// Every button in one widget shares request code mid, so only the action string keeps the
		// PendingIntents apart. FLAG_CANCEL_CURRENT cancels the earlier PendingIntent with the
		// same action and widget id before making the new one. Older RemoteViews that still hold
		// it stop firing.
		PendingIntent pendingIntent = PendingIntent.getService(context, mid,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		return pendingIntent;
	}
	
	/**
	 * Variant used by the air-conditioner display screen. Besides mid and nowr it adds remoteId
	 * and displayText, so the same intent serves both sendKeyCommand (remote id and text) and
	 * handleKeyCommand / refreshTemperatureView (widget id and remote id).
	 */
	private static  PendingIntent buildRemoteActionIntentFull(Context context,
			String action, int mid, WidgetItem2 nowr,String remoteId,String displayText) {
		ComponentName componentName = new ComponentName(context,
				MyAppWidgetService.class);
		Intent intent = new Intent(action);
		intent.setComponent(componentName);
		Bundle bundle = new Bundle();
		bundle.putInt(RemoteKeyNames.mid, mid);
		// handleKeyCommand and refreshTemperatureView read the remote id from this Bundle to
		// reload the remote and store it as the current account. Dropping it leaves them with
		// null.
		bundle.putString(RemoteKeyNames.displayText, displayText);
		bundle.putString(RemoteKeyNames.remoteId, remoteId);
		bundle.putSerializable(RemoteKeyNames.nowr, nowr);
		intent.putExtras(bundle);
		PendingIntent pendingIntent = PendingIntent.getService(context, mid,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		return pendingIntent;
	}

	/**
	 * Click target used by every non-display device layout. The parameter named account is stored
	 * as the remote id. There is no mid and no nowr extra, so a tap can send a key but carries
	 * nothing for redrawing a particular widget.
	 */
	private static PendingIntent buildTextActionIntent(Context context,
			String action, String account, int mid, String display) {
		ComponentName componentName = new ComponentName(context,
				MyAppWidgetService.class);
		Intent intent = new Intent(action);
		intent.setComponent(componentName);
		Bundle bundle = new Bundle();
		// These two keys are exactly what sendKeyCommand and sendRemoteCommand read. Only the
		// custom layout adds the keyType extra that sendRemoteCommand also expects.
		bundle.putString(RemoteKeyNames.remoteId, account);
		bundle.putString(RemoteKeyNames.displayText, display);
		intent.putExtras(bundle);
		PendingIntent pendingIntent = PendingIntent.getService(context, mid,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		return pendingIntent;
	}

	/**
	 * Plain lazy initialisation with no locking. It is harmless here because the instance holds no
	 * state and every method is static.
	 */
	public static RemoteWidgetUpdater getInstance() {
		if (instance == null) {
			instance = new RemoteWidgetUpdater();
		}
		return instance;
	}

	/**
	 * 显示添加微件
	 */
	public static void showAddWidgets(Context context) {
		// Puts every MyAppWidget instance back to the add screen, not just the caller's widget,
		// and clears the IControlApplication state: not in foreground, loading state 0, no current
		// account. Every builder calls it when the widget remote list is empty, and the dispatch
		// switches call it for an unknown layout id.
		IControlApplication.setInForeground(false);
		IControlApplication.setLoadingState(0);
		IControlApplication.setCurrentAccount(null);
		
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context,
				MyAppWidget.class);
		// The ids come from the AppWidgetManager for this provider component. A null or empty
		// array leaves nothing to draw.
		int[] allWidgetIds = widgetManager.getAppWidgetIds(componentName);
		if (allWidgetIds != null) {
			for (int i = 0; i < allWidgetIds.length; i++) {
				int mid = allWidgetIds[i];

				RemoteViews views = new RemoteViews(context.getPackageName(),
						R.layout.widget_add);
				
				Logger.info("WidgetRemoteViewsImp", "getadd....####....IControlApplication.APPOWNER = " + IControlApplication.appOwner);
				
				// For the two AppBrand owners checked here, the logo, add button and background
				// images are swapped. Other owners keep the layout's own images.
				if( (IControlApplication.appOwner == AppBrand.ZTE) || (IControlApplication.appOwner == AppBrand.ZTE_STARPLUS) ){
					//中兴手机用小助手的图片替代添加按钮
					views.setImageViewResource(R.id.add_img_log, R.drawable.logo_ixtetro_zte);
					views.setImageViewResource(R.id.add_btn, R.drawable.btn_widget_add_gray);
					views.setImageViewResource(R.id.imgview_bg, R.drawable.widget_add_gray_bg);
				}
				
				// The result is discarded, so this line only makes sure the singleton exists. It
				// does not change what is drawn.
				RemoteWidgetUpdater.getInstance();
				// The add button opens WelcomeActivity through buildAddPendingIntent, which passes
				// no extras.
				views.setOnClickPendingIntent(R.id.add_btn, buildAddPendingIntent(context));
				widgetManager.updateAppWidget(mid, views);
			}
		}

	}

	/**
	 * Redraws one widget after one of its tabs is tapped. The intent must carry mid and nowr as
	 * buildRemoteActionIntent puts them: a missing mid reads as 0, and a missing nowr throws when
	 * its layout id is read.
	 */
	public static void executeWidgetAction(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		int mid = bundle.getInt(RemoteKeyNames.mid);
		WidgetItem2 nowr = (WidgetItem2) bundle
				.getSerializable(RemoteKeyNames.nowr);
		Logger.debug("WidgetRemoteViewsImp", "execute——LayoutID:"
				+ nowr.getLayoutId() + "--mid" + mid);
		// Case labels must be compile-time constants. This switch compiles only while the R.layout
		// fields are final, as they are in an application module.
		switch (nowr.getLayoutId()) {
		case R.layout.widget_tv:// 电视
			updateTvWidget(context, nowr, mid);
			break;
		case R.layout.widget_airconditioner:
			updateAirWidget(context, nowr, mid);
			break;
		case R.layout.widget_dv_vc_cd_av:
			updateDvWidget(context, nowr, mid);
			break;
		case R.layout.widget_stb:// 机顶盒
			updateStbWidget(context, nowr, mid);
			break;
		case R.layout.widget_iptv:// IPTV
			updateIptvWidget(context, nowr, mid);
			break;
		case R.layout.widget_camera:// 相机
			updateCameraWidget(context, nowr, mid);
			break;
		case R.layout.widget_digital_camera:// 数码相机
			updateDigitalCameraWidget(context, nowr, mid);
			break;
		case R.layout.widget_projector:// 投影机
			updateProjectorWidget(context, nowr, mid);
			break;
		case R.layout.widget_fan:// 风扇
			updateFanWidget(context, nowr, mid);
			break;
		case R.layout.widget_amplifier:// 功放
			updateAmplifierWidget(context, nowr, mid);
			break;
		// A layout id of 0 and widget_other both lead to the custom-key layout. Items with no
		// assigned device layout are drawn as custom remotes.
		case 0:// 自定义
			updateCustomWidget(context, nowr, mid);
			break;
		case R.layout.widget_other:// 其他
			updateCustomWidget(context, nowr, mid);
			break;
		case R.layout.widget_viewingscreen:
			updateViewingScreen(context, nowr, mid);
			break;
		case R.layout.widget_ott://机顶盒
			updateOttWidget(context, nowr, mid);
			break;
		// An unknown layout id does not just skip this widget. It resets every widget of the
		// provider to the add screen.
		default:
			showAddWidgets(context);
			break;
		}
	}
	
	/**
	 * 刷新温度和送风模式（temp_up，temp_down，air_wind_direct的响应）
	 * 
	 * @param context
	 * @param intent
	 * @param airState
	 */
	private static void refreshTemperatureView(Context context, Intent intent, AirState airState) {

		// Redraws the air-conditioner display after temp_up, temp_down or air_wind_direct. It
		// loads the remote named in the intent, marks that widget as the loading one, and pushes a
		// fresh widget_viewingscreen view set holding only the status indicators.
		Bundle bundle = intent.getExtras();

		int mid = bundle.getInt(RemoteKeyNames.mid);
		// The value read under the remoteId key is the remote id. It goes both to
		// initWidgetRemote2 and to setCurrentAccount.
		String displayText = bundle.getString(RemoteKeyNames.remoteId);
	
		Logger.debug("WidgetRemoteViewsImp", "refreshTemp,mid="+mid);
		// The remote is loaded into WidgetSendHelper before the IControlApplication state is
		// changed. Keep this order when editing.
		WidgetSendHelper.getInstance().initWidgetRemote2(displayText);
		
		// Unlike the other device builders, which clear these three values, the display screen
		// records foreground = true, the widget id as loading state, and the remote id as the
		// current account.
		IControlApplication.setInForeground(true);
		IControlApplication.setLoadingState(mid);
		IControlApplication.setCurrentAccount(displayText);
		
		// A new RemoteViews starts from the layout's defaults. Any indicator not touched below
		// keeps the visibility and image the XML gives it.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget_viewingscreen);
		
		/*
		 * 显示温度值最好用icon，logo最好也用icon。
		 */
		views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
		views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);

		// A null state and a powered-off state are drawn the same way: all seven indicator views
		// hidden.
		if (airState != null) {
			if (airState.getPower() == PowerMode.POWER_OFF) {
				views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
			} else {

				// 如果开机
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				// Both the vertical swing and the combined direction indicators start hidden. The
				// direction checks below only set visible cases, so a direction value outside the
				// four handled keeps the combined indicator hidden.
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				// Horizontal and vertical swing indicators follow their on/off state
				// independently. With HOZ_ON and the vertical swing off, only the horizontal one
				// shows.
				if (airState.getWind_hoz() == HorizontalSwingMode.HOZ_ON)
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
				else
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);

				if (airState.getWind_ver() == VerticalSwingMode.VER_ON)
					views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
				else
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);

				// DOWN, UP and MIDDLE show the combined indicator with the matching arrow image.
				// AUTO hides it. For example, UP makes it visible with the up arrow.
				if (airState.getWind_direction() == SwingPositionMode.DOWN) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
					views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
				} else if (airState.getWind_direction() == SwingPositionMode.UP) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
					views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
				} else if (airState.getWind_direction() == SwingPositionMode.MIDDLE) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
					views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
				} else if (airState.getWind_direction() == SwingPositionMode.AUTO) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				}

				// Amount and mode are shown first and may be hidden again below. The later call
				// for the same view wins in the RemoteViews action list.
				views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);

				// The temperature image is set even in modes where it is hidden next. The icon
				// comes from RemoteWidgetUtil for the raw temperature value.
				views.setImageViewResource(R.id.view_show_wind_temp, RemoteWidgetUtil.getTempIcon(airState.getTemp().getValue()));
				views.setImageViewResource(R.id.view_show_wind_mode, RemoteWidgetUtil.getModeIcon(airState.getMode().getValue()));

				// Only COOL and HOT show the temperature and its symbol. Every other mode hides
				// both even though the image was set.
				if (airState.getMode() == FanMode.COOL || airState.getMode() == FanMode.HOT) {
					views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
				} else {
					views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
				}

				// AUTO hides the amount indicator. LEVEL_1 to LEVEL_4 pick one to four bar images.
				// Any other level stays visible with the layout's default image.
				if (airState.getWind_amount() == FanLevelMode.AUTO) {
					views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_1) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_2) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_3) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_4) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_four);
				}
			}
		} else {
			// No state: everything is hidden, the same as power off.
			views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
			views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
			views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
			views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
			views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
			views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
			views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
		}

		// The update goes to this widget id alone. Other widgets are untouched.
		AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
	}

	/**
	 * 按键发送后刷新空调显示屏微件
	 */
	public static void handleKeyCommand(Context context, Intent intent,
			KeyType keyType, AirState airState) {
		// Redraws the display screen after a key is sent. The power, mode, wind_amount,
		// wind_horizontal and wind_vertical branches repeat the same drawing rules as
		// refreshTemperatureView and updateViewingScreen, and the three temperature and direction
		// keys call refreshTemperatureView. Any other key type draws nothing. A change to the
		// display rules has to be made in every copy to keep them consistent.
		if (keyType == KeyType.power) {
			Logger.info("WidgetRemoteViewsImp", "power");

			// The return value is unused; the call only ensures the singleton exists.
			RemoteWidgetUpdater.getInstance();
			
			Logger.debug("WidgetRemoteViewsImp", "refreshView");
			Bundle extras = intent.getExtras();

			// mid and remoteId come from the extras that buildRemoteActionIntentFull wrote when
			// the display screen was built. The same extras reach this method after the send.
			int mid = extras.getInt(RemoteKeyNames.mid);
			String account = extras.getString(RemoteKeyNames.remoteId);
			
			// The remote is loaded first, then the state is marked in foreground with this widget
			// and remote as current, as in refreshTemperatureView.
			WidgetSendHelper.getInstance().initWidgetRemote2(account);
			
			Logger.debug("WidgetRemoteViewsImp", "refreshView,mid="+mid);
			IControlApplication.setInForeground(true);
			IControlApplication.setLoadingState(mid);
			IControlApplication.setCurrentAccount(account);
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_viewingscreen);
			// The same indicator rules as refreshTemperatureView: null or powered off hides all
			// seven, otherwise each indicator follows the state passed in, which the caller
			// supplies after the key was applied.
			if (airState != null) {
				if(airState.getPower() == PowerMode.POWER_OFF){
					views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
				}else{
				//如果开机
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					if (airState.getWind_hoz() == HorizontalSwingMode.HOZ_ON)
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.GONE);

					if (airState.getWind_ver() == VerticalSwingMode.VER_ON)
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.GONE);
					
					if(airState.getWind_direction() == SwingPositionMode.DOWN){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
					}else if(airState.getWind_direction() == SwingPositionMode.UP){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
					}else if(airState.getWind_direction() == SwingPositionMode.MIDDLE){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
					}else if(airState.getWind_direction() == SwingPositionMode.AUTO){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					}
					
					
					views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
					
					views.setImageViewResource(R.id.view_show_wind_temp,
							RemoteWidgetUtil.getTempIcon(airState.getTemp().getValue()));
					views.setImageViewResource(R.id.view_show_wind_mode,
							RemoteWidgetUtil.getModeIcon(airState.getMode().getValue()));
					
					if (airState.getMode() == FanMode.COOL
							|| airState.getMode() == FanMode.HOT) {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.VISIBLE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.VISIBLE);
					} else {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.GONE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.GONE);
					}

					if (airState.getWind_amount() == FanLevelMode.AUTO) {
						views.setViewVisibility(R.id.view_show_wind_amount,
								View.GONE);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_1) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_one);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_2) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_two);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_3) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_three);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_4) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_four);
					}
				}
			}else{
				views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
			}
			// Only this widget id is updated, and the update holds only the indicator settings.
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		} else if (keyType == KeyType.mode) {
			Logger.info("WidgetRemoteViewsImp", "mode");

			RemoteWidgetUpdater.getInstance();

			Bundle extras = intent.getExtras();
			int mid = extras.getInt(RemoteKeyNames.mid);
			String account = extras.getString(RemoteKeyNames.remoteId);
			WidgetSendHelper.getInstance().initWidgetRemote2(account);
			IControlApplication.setInForeground(true);
			IControlApplication.setLoadingState(mid);
			IControlApplication.setCurrentAccount(account);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_viewingscreen);

			if (airState != null) {
				if(airState.getPower() == PowerMode.POWER_OFF){
					views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
				}else{
					//如果开机
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					
					if (airState.getWind_hoz() == HorizontalSwingMode.HOZ_ON)
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.GONE);

					if (airState.getWind_ver() == VerticalSwingMode.VER_ON)
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.GONE);
					
					if(airState.getWind_direction() == SwingPositionMode.DOWN){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
					}else if(airState.getWind_direction() == SwingPositionMode.UP){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
					}else if(airState.getWind_direction() == SwingPositionMode.MIDDLE){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
					}else if(airState.getWind_direction() == SwingPositionMode.AUTO){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					}
					
					
					views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
					
					views.setImageViewResource(R.id.view_show_wind_temp,
							RemoteWidgetUtil.getTempIcon(airState.getTemp().getValue()));
					views.setImageViewResource(R.id.view_show_wind_mode,
							RemoteWidgetUtil.getModeIcon(airState.getMode().getValue()));
					
					if (airState.getMode() == FanMode.COOL
							|| airState.getMode() == FanMode.HOT) {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.VISIBLE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.VISIBLE);
					} else {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.GONE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.GONE);
					}

					if (airState.getWind_amount() == FanLevelMode.AUTO) {
						views.setViewVisibility(R.id.view_show_wind_amount,
								View.GONE);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_1) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_one);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_2) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_two);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_3) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_three);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_4) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_four);
					}
				}
			}else{
				views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
			}
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		} else if (keyType == KeyType.wind_amount) {
			Logger.info("WidgetRemoteViewsImp", "wind_amount");

			RemoteWidgetUpdater.getInstance();

			Bundle extras = intent.getExtras();
			int mid = extras.getInt(RemoteKeyNames.mid);
			String account = extras.getString(RemoteKeyNames.remoteId);
			WidgetSendHelper.getInstance().initWidgetRemote2(account);
			IControlApplication.setInForeground(true);
			IControlApplication.setLoadingState(mid);
			IControlApplication.setCurrentAccount(account);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_viewingscreen);

			if (airState != null) {
				if(airState.getPower() == PowerMode.POWER_OFF){
					views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
				}else{
					//如果开机
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					
					if (airState.getWind_hoz() == HorizontalSwingMode.HOZ_ON)
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.GONE);

					if (airState.getWind_ver() == VerticalSwingMode.VER_ON)
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.GONE);
					
					if(airState.getWind_direction() == SwingPositionMode.DOWN){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
					}else if(airState.getWind_direction() == SwingPositionMode.UP){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
					}else if(airState.getWind_direction() == SwingPositionMode.MIDDLE){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
					}else if(airState.getWind_direction() == SwingPositionMode.AUTO){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					}
					
					
					views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
					
					views.setImageViewResource(R.id.view_show_wind_temp,
							RemoteWidgetUtil.getTempIcon(airState.getTemp().getValue()));
					views.setImageViewResource(R.id.view_show_wind_mode,
							RemoteWidgetUtil.getModeIcon(airState.getMode().getValue()));
					
					if (airState.getMode() == FanMode.COOL
							|| airState.getMode() == FanMode.HOT) {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.VISIBLE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.VISIBLE);
					} else {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.GONE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.GONE);
					}

					if (airState.getWind_amount() == FanLevelMode.AUTO) {
						views.setViewVisibility(R.id.view_show_wind_amount,
								View.GONE);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_1) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_one);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_2) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_two);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_3) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_three);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_4) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_four);
					}
				}
			}else{
				views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
			}
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		} else if (keyType == KeyType.wind_horizontal) {
			Logger.info("WidgetRemoteViewsImp", "wind_horizontal");

			RemoteWidgetUpdater.getInstance();

			Bundle extras = intent.getExtras();
			int mid = extras.getInt(RemoteKeyNames.mid);
			String account = extras.getString(RemoteKeyNames.remoteId);
			WidgetSendHelper.getInstance().initWidgetRemote2(account);
			IControlApplication.setInForeground(true);
			IControlApplication.setLoadingState(mid);
			IControlApplication.setCurrentAccount(account);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_viewingscreen);

			if (airState != null) {
				if(airState.getPower() == PowerMode.POWER_OFF){
					views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
				}else{
					//如果开机
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					
					if (airState.getWind_hoz() == HorizontalSwingMode.HOZ_ON)
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.GONE);

					if (airState.getWind_ver() == VerticalSwingMode.VER_ON)
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.GONE);
					
					if(airState.getWind_direction() == SwingPositionMode.DOWN){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
					}else if(airState.getWind_direction() == SwingPositionMode.UP){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
					}else if(airState.getWind_direction() == SwingPositionMode.MIDDLE){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
					}else if(airState.getWind_direction() == SwingPositionMode.AUTO){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					}
					
					
					views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
					
					views.setImageViewResource(R.id.view_show_wind_temp,
							RemoteWidgetUtil.getTempIcon(airState.getTemp().getValue()));
					views.setImageViewResource(R.id.view_show_wind_mode,
							RemoteWidgetUtil.getModeIcon(airState.getMode().getValue()));
					
					if (airState.getMode() == FanMode.COOL
							|| airState.getMode() == FanMode.HOT) {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.VISIBLE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.VISIBLE);
					} else {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.GONE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.GONE);
					}

					if (airState.getWind_amount() == FanLevelMode.AUTO) {
						views.setViewVisibility(R.id.view_show_wind_amount,
								View.GONE);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_1) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_one);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_2) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_two);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_3) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_three);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_4) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_four);
					}
				}
			}else{
				views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
			}
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		} else if (keyType == KeyType.wind_vertical) {
			Logger.info("WidgetRemoteViewsImp", "wind_vertical");

			RemoteWidgetUpdater.getInstance();

			Bundle extras = intent.getExtras();
			int mid = extras.getInt(RemoteKeyNames.mid);
			String account = extras.getString(RemoteKeyNames.remoteId);
			WidgetSendHelper.getInstance().initWidgetRemote2(account);
			IControlApplication.setInForeground(true);
			IControlApplication.setLoadingState(mid);
			IControlApplication.setCurrentAccount(account);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_viewingscreen);

			if (airState != null) {
				if(airState.getPower() == PowerMode.POWER_OFF){
					views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
				}else{
					//如果开机
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					
					if (airState.getWind_hoz() == HorizontalSwingMode.HOZ_ON)
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_horizontal,
								View.GONE);

					if (airState.getWind_ver() == VerticalSwingMode.VER_ON)
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.VISIBLE);
					else
						views.setViewVisibility(R.id.view_show_wind_vertical,
								View.GONE);
					
					if(airState.getWind_direction() == SwingPositionMode.DOWN){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
					}else if(airState.getWind_direction() == SwingPositionMode.UP){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
					}else if(airState.getWind_direction() == SwingPositionMode.MIDDLE){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
						views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
					}else if(airState.getWind_direction() == SwingPositionMode.AUTO){
						views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
					}
					
					
					views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
					views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);
					
					views.setImageViewResource(R.id.view_show_wind_temp,
							RemoteWidgetUtil.getTempIcon(airState.getTemp().getValue()));
					views.setImageViewResource(R.id.view_show_wind_mode,
							RemoteWidgetUtil.getModeIcon(airState.getMode().getValue()));
					
					if (airState.getMode() == FanMode.COOL
							|| airState.getMode() == FanMode.HOT) {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.VISIBLE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.VISIBLE);
					} else {
						views.setViewVisibility(R.id.view_show_wind_temp,
								View.GONE);
						views.setViewVisibility(R.id.view_show_wind_temp_symbol,
								View.GONE);
					}

					if (airState.getWind_amount() == FanLevelMode.AUTO) {
						views.setViewVisibility(R.id.view_show_wind_amount,
								View.GONE);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_1) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_one);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_2) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_two);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_3) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_three);
					} else if (airState.getWind_amount() == FanLevelMode.LEVEL_4) {
						views.setImageViewResource(R.id.view_show_wind_amount,
								R.drawable.wind_amount_black_four);
					}
				}
			}else{
				views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
			}
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		} else if (keyType == KeyType.temp_up) {
			Logger.info("WidgetRemoteViewsImp", "temp_up");
			RemoteWidgetUpdater.getInstance();
			refreshTemperatureView(context, intent, airState);
		} else if (keyType == KeyType.temp_down) {
			Logger.info("WidgetRemoteViewsImp", "temp_down");
			RemoteWidgetUpdater.getInstance();
			refreshTemperatureView(context, intent, airState);
		} else if (keyType == KeyType.air_wind_direct) {
			Logger.info("WidgetRemoteViewsImp", "temp_down");
			RemoteWidgetUpdater.getInstance();
			refreshTemperatureView(context, intent, airState);
		}
	}

	/**
	 * Full build of the air-conditioner display layout. It draws the status indicators from
	 * WidgetSendHelper's current AirState, the tab strip, and eight key buttons whose intents come
	 * from buildRemoteActionIntentFull, so a tap both sends the key and lets the display be
	 * redrawn for this widget id.
	 */
	public static void updateViewingScreen(Context context, WidgetItem2 nowr,
			int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		
		// No widget remotes left: every widget goes back to the add screen, not only this one.
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getShowAir_relist=" + relist.size());
			// This is the only device builder that marks the widget as in foreground with its id
			// and remote. The others clear that state.
			IControlApplication.setInForeground(true);
			IControlApplication.setLoadingState(mid);
			IControlApplication.setCurrentAccount(nowr.getRemoteId());
			Logger.debug("WidgetRemoteViewsImp", "getIxtetroApp_or_two"+IControlApplication.isInForeground()+","+IControlApplication.getLoadingState()+","+IControlApplication.getCurrentAccount());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_viewingscreen);
			
			// The state is read from WidgetSendHelper rather than passed in, and it is used
			// without a null check. Unlike the key-press redraws, this path needs a state to be
			// present.
			AirState airState = WidgetSendHelper.getInstance().getAirState();
			
			// The same indicator rules as refreshTemperatureView, applied to the helper's current
			// state.
			if (airState.getPower() == PowerMode.POWER_OFF) {
				views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
			} else {

				//如果开机
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				if (airState.getWind_hoz() == HorizontalSwingMode.HOZ_ON)
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.VISIBLE);
				else
					views.setViewVisibility(R.id.view_show_wind_horizontal, View.GONE);

				if (airState.getWind_ver() == VerticalSwingMode.VER_ON)
					views.setViewVisibility(R.id.view_show_wind_vertical, View.VISIBLE);
				else
					views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);

				if (airState.getWind_direction() == SwingPositionMode.DOWN) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
					views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_down);
				} else if (airState.getWind_direction() == SwingPositionMode.UP) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
					views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_up);
				} else if (airState.getWind_direction() == SwingPositionMode.MIDDLE) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.VISIBLE);
					views.setImageViewResource(R.id.view_show_wind_vertical_horizontal, R.drawable.img_air_direction_mid);
				} else if (airState.getWind_direction() == SwingPositionMode.AUTO) {
					views.setViewVisibility(R.id.view_show_wind_vertical_horizontal, View.GONE);
				}

				views.setViewVisibility(R.id.view_show_wind_amount, View.VISIBLE);
				views.setViewVisibility(R.id.view_show_wind_mode, View.VISIBLE);

				views.setImageViewResource(R.id.view_show_wind_temp, RemoteWidgetUtil.getTempIcon(airState.getTemp().getValue()));
				views.setImageViewResource(R.id.view_show_wind_mode, RemoteWidgetUtil.getModeIcon(airState.getMode().getValue()));

				if (airState.getMode() == FanMode.COOL || airState.getMode() == FanMode.HOT) {
					views.setViewVisibility(R.id.view_show_wind_temp, View.VISIBLE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.VISIBLE);
				} else {
					views.setViewVisibility(R.id.view_show_wind_temp, View.GONE);
					views.setViewVisibility(R.id.view_show_wind_temp_symbol, View.GONE);
				}

				if (airState.getWind_amount() == FanLevelMode.AUTO) {
					views.setViewVisibility(R.id.view_show_wind_amount, View.GONE);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_1) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_one);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_2) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_two);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_3) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_three);
				} else if (airState.getWind_amount() == FanLevelMode.LEVEL_4) {
					views.setImageViewResource(R.id.view_show_wind_amount, R.drawable.wind_amount_black_four);
				}
			}

			// The tabs are drawn before the key buttons. bindRemoteTabs also sets the widget
			// background.
			bindRemoteTabs(views, relist, nowr, context, mid);

			// For each key: if the remote supports it, the active image and a service intent are
			// set; if not, a no-op intent and a null image. The action string (airPower and so on)
			// tells the receiving side which key was pressed.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.view_dianyuan,
						R.drawable.btn_power);
				// Every display-screen button passes the text of the remote's signal key as its
				// display text, whatever key the button sends.
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context,
								RemoteKeyNames.airPower, mid, nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));
				views.setOnClickPendingIntent(R.id.view_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.view_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.view_dianyuan,
						R.drawable.power_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.mode)) {
				views.setImageViewResource(R.id.view_moshi, R.drawable.btn_mode);
			
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context, RemoteKeyNames.airMode, mid,
								nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));// mode
				views.setOnClickPendingIntent(R.id.view_moshi, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.view_moshi, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.view_moshi, R.drawable.mode_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.temp_up)) {
				views.setImageViewResource(R.id.view_wendujia, R.drawable.btn_up);
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context, RemoteKeyNames.airTempUp, mid,
								nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));
				views.setOnClickPendingIntent(R.id.view_wendujia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.view_wendujia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.view_wendujia, R.drawable.up_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.temp_down)) {
				views.setImageViewResource(R.id.view_wendujian, R.drawable.btn_down);
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context,
								RemoteKeyNames.airTempDown, mid, nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));
				views.setOnClickPendingIntent(R.id.view_wendujian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.view_wendujian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.view_wendujian, R.drawable.down_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_amount)) {
				views.setImageViewResource(R.id.view_fengliang,
						R.drawable.btn_wind_amount);
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context,
								RemoteKeyNames.airWindAmount, mid, nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));
				views.setOnClickPendingIntent(R.id.view_fengliang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.view_fengliang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.view_fengliang,
						R.drawable.wind_amount_null);
			}
			// If vertical swing is supported, its button shows and the combined direction button
			// is hidden. The combined block below runs afterwards and can reverse this.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_vertical)) {
				views.setViewVisibility(R.id.view_fengxiang_vertical, View.VISIBLE);
				views.setViewVisibility(
						R.id.view_fengxiang_vertical_horizontal, View.GONE);
				views.setImageViewResource(R.id.view_fengxiang_vertical,
						R.drawable.btn_wind_vertical);
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context,
								RemoteKeyNames.airWindVertical, mid, nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));// wind_vertical
				views.setOnClickPendingIntent(R.id.view_fengxiang_vertical, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.view_fengxiang_vertical, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.view_fengxiang_vertical,
						R.drawable.wind_vertical_null);
			}
			
			// Runs after the vertical block, so when a remote supports both keys the combined
			// button wins. It is shown, and the vertical button and vertical indicator are hidden.
			// With neither key, both buttons keep no-op intents and null images.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.air_wind_direct)) {
				views.setViewVisibility(
						R.id.view_fengxiang_vertical_horizontal, View.VISIBLE);
				views.setViewVisibility(R.id.view_fengxiang_vertical, View.GONE);
				views.setViewVisibility(R.id.view_show_wind_vertical, View.GONE);
				views.setImageViewResource(
						R.id.view_fengxiang_vertical_horizontal,
						R.drawable.btn_wind_vertical_horizontal);
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context,
								RemoteKeyNames.airWindDirect, mid, nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));
				views.setOnClickPendingIntent(
						R.id.view_fengxiang_vertical_horizontal, pendingIntent);
			} else {
				views.setOnClickPendingIntent(
						R.id.view_fengxiang_vertical_horizontal, buildNoopPendingIntent(context,
										mid));
				views.setImageViewResource(
						R.id.view_fengxiang_vertical_horizontal,
						R.drawable.wind_vertical_horizontal_null);
			}

			// Horizontal swing has its own button and does not interact with the two direction
			// buttons above.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_horizontal)) {
				views.setImageViewResource(R.id.view_fengxiang_horizontal,
						R.drawable.btn_wind_horizontal);
				PendingIntent pendingIntent = buildRemoteActionIntentFull(context,
								RemoteKeyNames.airWindHorizontal, mid,
								nowr,nowr.getRemoteId(),RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));
				views.setOnClickPendingIntent(R.id.view_fengxiang_horizontal,
						pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.view_fengxiang_horizontal, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.view_fengxiang_horizontal,
						R.drawable.wind_horizontal_null);
			}

			// The open-app area needs nowr's remote to be in the helper's list, because
			// buildWelcomePendingIntent reads its machine details.
			views.setOnClickPendingIntent(R.id.view_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Redraws every widget of the provider from a freshly supplied item list. It is the bulk
	 * counterpart of executeWidgetAction, which redraws one widget id from a tapped tab.
	 */
	public static void refreshWidgets(Context context,
			List<WidgetItem2> relist) {
		Logger.debug("WidgetRemoteViewsImp", "refresh..###..refresh_relist.size = "
						+ (relist == null ? 0 : relist.size()));
		// A null list is treated as empty, so every widget gets the add screen.
		if (relist == null)
			relist = new ArrayList<WidgetItem2>();
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context,
				MyAppWidget.class);
		// Widgets are redrawn one after another. A builder that calls showAddWidgets inside this
		// loop repaints all widgets, including ones already drawn in this pass.
		int[] allWidgetIds = widgetManager.getAppWidgetIds(componentName);
		if (allWidgetIds != null) {
			for (int i = 0; i < allWidgetIds.length; i++) {
				int mid = allWidgetIds[i];

				// Unlike showAddWidgets, this path does not clear the IControlApplication state.
				// For the two brand owners it swaps only the add text image, not the logo, button
				// and background.
				if (relist.size() <= 0) {
					Logger.debug("WidgetRemoteViewsImp", "refresh___relist=nul,context="+context.getPackageName()+",mid="+mid);
					RemoteViews views = new RemoteViews(context.getPackageName(),
							R.layout.widget_add);
					
					Logger.info("WidgetRemoteViewsImp", "refresh....####....IControlApplication.APPOWNER = " + IControlApplication.appOwner);
					
					if( (IControlApplication.appOwner == AppBrand.ZTE) 
							|| (IControlApplication.appOwner == AppBrand.ZTE_STARPLUS) ){
						//中兴手机换一下文案
						views.setImageViewResource(R.id.add_text, R.drawable.widget_add_dialogue_assistant);
					}
					
					RemoteWidgetUpdater.getInstance();
					views.setOnClickPendingIntent(R.id.add_btn,
							buildAddPendingIntent(context));
					widgetManager.updateAppWidget(mid, views);
				} else {
					RemoteWidgetUpdater.getInstance();
					// Every widget id is drawn from the first item of the list. With two widgets
					// and items [A, B], both show remote A with A's tab selected.
					WidgetItem2 nowr = relist.get(0);

					Logger.debug("WidgetRemoteViewsImp", "execute——LayoutID:"
							+ nowr.getLayoutId());
					// The same layout dispatch as executeWidgetAction. A new layout has to be
					// added to both switches.
					switch (nowr.getLayoutId()) {
					case R.layout.widget_tv:// 电视
						updateTvWidget(context, nowr, mid);
						break;
					case R.layout.widget_airconditioner:
						updateAirWidget(context, nowr, mid);
						break;
					case R.layout.widget_dv_vc_cd_av:
						updateDvWidget(context, nowr, mid);
						break;
					case R.layout.widget_stb:// 机顶盒
						updateStbWidget(context, nowr, mid);
						break;
					case R.layout.widget_iptv:// IPTV
						updateIptvWidget(context, nowr, mid);
						break;
					case R.layout.widget_camera:// 相机
						updateCameraWidget(context, nowr, mid);
						break;
					case R.layout.widget_digital_camera:// 数码相机
						updateDigitalCameraWidget(context, nowr, mid);
						break;
					case R.layout.widget_projector:// 投影机
						updateProjectorWidget(context, nowr, mid);
						break;
					case R.layout.widget_fan:// 风扇
						updateFanWidget(context, nowr, mid);
						break;
					case R.layout.widget_amplifier:// 功放
						updateAmplifierWidget(context, nowr, mid);
						break;
					case R.layout.widget_other:// 其他
						updateCustomWidget(context, nowr, mid);
						break;
					case 0:// 自定义
						updateCustomWidget(context, nowr, mid);
						break;
					case R.layout.widget_viewingscreen:
						updateViewingScreen(context, nowr, mid);
						break;
					case R.layout.widget_ott://机顶盒
						updateOttWidget(context, nowr, mid);
						break;
					// An unknown layout resets all widgets to the add screen, from inside the loop
					// over widget ids.
					default:
						showAddWidgets(context);
						break;
					}
				}
			}
		}
	}

	/**
	 * 其他命令的发送，不对UI进行更新
	 * 
	 * @param intent
	 */
	public static void sendRemoteCommand(Intent intent) {
		// Sends a key whose type travels in the intent. Only the custom layout's intents carry
		// keyType, so for others the type read below is null when passed to send.
		Bundle bundle = intent.getExtras();
		// The cast relies on KeyType being put with putSerializable, as updateCustomWidget does.
		KeyType keyType = (KeyType) bundle.getSerializable(RemoteKeyNames.keyType);
		String displayText = bundle.getString(RemoteKeyNames.displayText);
		String account = bundle.getString(RemoteKeyNames.remoteId);
		Logger.debug("WidgetRemoteViewsImp", "send——RemoteID:"+account+",DisplayText="+displayText);
		WidgetSendHelper.getInstance().send(account, keyType, displayText, intent);
	}
	
	/**
	 * Sends a key whose type the caller already knows from the intent's action. The remote id and
	 * display text come from the extras written by buildTextActionIntent or
	 * buildRemoteActionIntentFull. The whole intent is forwarded to WidgetSendHelper.send.
	 */
	public static void sendKeyCommand(Intent intent, KeyType keyType) {
		Bundle bundle = intent.getExtras();
		String displayText = bundle.getString(RemoteKeyNames.displayText);
		String account = bundle.getString(RemoteKeyNames.remoteId);
		Logger.debug("WidgetRemoteViewsImp", "send——RemoteID:"+account+",DisplayText="+displayText);
		WidgetSendHelper.getInstance().send(account, keyType, displayText, intent);
	}
	
	/**
	 * Draws the tab strip shared by every device layout. All three tabs are hidden and given the
	 * normal border, then one tab per list entry, up to three, is shown. The tab whose remote id
	 * equals nowr's gets the selected border and the first text colour; the others get the second
	 * colour.
	 */
	private static void bindRemoteTabs(RemoteViews views, List<WidgetItem2> relist,
			WidgetItem2 nowr, Context c, int mid) {
		Log.d("WidgetRemoteViewsImp", "handlerCommonTab---ming:"+mid);
		// Resetting first matters because each call starts a new RemoteViews from the layout. A
		// list shorter than three must leave the unused tabs hidden rather than showing layout
		// defaults.
		views.setViewVisibility(R.id.yk1, View.GONE);
		views.setViewVisibility(R.id.yk2, View.GONE);
		views.setViewVisibility(R.id.yk3, View.GONE);
		views.setViewVisibility(R.id.yk1_img, View.GONE);
		views.setViewVisibility(R.id.yk2_img, View.GONE);
		views.setViewVisibility(R.id.yk3_img, View.GONE);
		views.setImageViewResource(R.id.yk1_img, R.drawable.border_normal);
		views.setImageViewResource(R.id.yk2_img, R.drawable.border_normal);
		views.setImageViewResource(R.id.yk3_img, R.drawable.border_normal);
		
		// The switch maps list positions 0, 1 and 2 to tabs yk1, yk2 and yk3. Example: two items
		// with nowr equal to the second gives yk1 unselected, yk2 selected, and yk3 hidden.
		for (int i = 0; i < relist.size(); i++) {
			switch (i) {
			case 0:
				firstItem = relist.get(0);
				views.setViewVisibility(R.id.yk1, View.VISIBLE);
				views.setViewVisibility(R.id.yk1_img, View.VISIBLE);

				// Selection is matched by remote id, not by position. If two items share nowr's
				// remote id, both tabs are highlighted.
				if (firstItem.getRemoteId().equals(
						nowr.getRemoteId())) {
					views.setTextColor(R.id.yk1_text, 0xffffffff);
					views.setImageViewResource(R.id.yk1_img,
							R.drawable.border_selected);
				} else {
					views.setTextColor(R.id.yk1_text, 0xff888888);
				}

				// The tab icon is chosen from the item's layout id, the same value the dispatch
				// switches use.
				views.setImageViewResource(R.id.yk1_logo,
						RemoteWidgetUtil.getMachineIcon(firstItem.getLayoutId()));
				views.setTextViewText(R.id.yk1_text, firstItem.getName());
				// Each tab uses its own action (ykOne, ykTwo, ykThree). Because all three share
				// request code mid, the distinct actions stop FLAG_CANCEL_CURRENT in one tab's
				// intent from cancelling another's.
				views.setOnClickPendingIntent(R.id.yk1, buildRemoteActionIntent(
						c, RemoteKeyNames.ykOne, mid, firstItem));
				break;
			case 1:
				secondItem = relist.get(1);
				views.setViewVisibility(R.id.yk2, View.VISIBLE);
				views.setViewVisibility(R.id.yk2_img, View.VISIBLE);

				if (secondItem.getRemoteId().equals(
						nowr.getRemoteId())) {
					views.setTextColor(R.id.yk2_text, 0xffffffff);
					views.setImageViewResource(R.id.yk2_img,
							R.drawable.border_selected);
				} else {
					views.setTextColor(R.id.yk2_text, 0xff888888);
				}

				views.setImageViewResource(R.id.yk2_logo,
						RemoteWidgetUtil.getMachineIcon(secondItem.getLayoutId()));
				views.setTextViewText(R.id.yk2_text, secondItem.getName());
				views.setOnClickPendingIntent(R.id.yk2, buildRemoteActionIntent(
						c, RemoteKeyNames.ykTwo, mid, secondItem));
				break;
			case 2:
				thirdItem = relist.get(2);
				views.setViewVisibility(R.id.yk3, View.VISIBLE);
				views.setViewVisibility(R.id.yk3_img, View.VISIBLE);

				if (thirdItem.getRemoteId().equals(
						nowr.getRemoteId())) {
					views.setTextColor(R.id.yk3_text, 0xffffffff);
					views.setImageViewResource(R.id.yk3_img,
							R.drawable.border_selected);
				} else {
					views.setTextColor(R.id.yk3_text, 0xff888888);
				}

				views.setImageViewResource(R.id.yk3_logo,
						RemoteWidgetUtil.getMachineIcon(thirdItem.getLayoutId()));
				views.setTextViewText(R.id.yk3_text, thirdItem.getName());
				views.setOnClickPendingIntent(R.id.yk3, buildRemoteActionIntent(
						c, RemoteKeyNames.ykThree, mid, thirdItem));
				break;
			// List entries past the third get no tab.
			default:
				break;
			}
		}
		// The background image is chosen by VariableManager, so its setting applies to every
		// layout that calls this method.
		views.setImageViewResource(R.id.bg,
				VariableManager.getInstance().getWidgetAlphaIcon());
	}

	/**
	 * Launches WelcomeActivity with no extras. setComponent overrides the MyAppWidget class from
	 * the constructor, and request code 0 with flags 0 makes every add button share one
	 * PendingIntent.
	 */
	private static PendingIntent buildAddPendingIntent(Context context) {
		Log.e("WidgetRemoteViewsImp", "getIxtetroApp(context)");
		Intent intent = new Intent(context, MyAppWidget.class);
		intent.setComponent(new ComponentName(context.getPackageName(),
				"com.ixtetro.icontrol.WelcomeActivity"));
		PendingIntent contentIntent = PendingIntent
				.getActivity(context, 0, intent, 0);
		return contentIntent;
	}

	/**
	 * Builds the TV layout. It clears the IControlApplication state, draws the tab strip, and
	 * wires eight keys (power, mute, signal, look back, volume and channel up and down). Each
	 * supported key gets a buildTextActionIntent whose display text comes from that key itself.
	 */
	private static void updateTvWidget(Context context, WidgetItem2 nowr, int mid) {
		Log.e("WidgetRemoteViewsImp", "getTv---"+nowr.getName()+"--mid:"+mid);
		// The item list is rebuilt from WidgetSendHelper's current remotes, not taken from the
		// caller. An empty result replaces every widget with the add screen.
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance().getWidgetRemotes());
		Logger.debug("WidgetRemoteViewsImp", "getTv_relist=" + relist);
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.warn("WidgetRemoteViewsImp", "getTv_relist=" + relist.size());
			// Clearing the state here means that after a non-display layout is drawn, the display
			// screen's foreground marking no longer holds.
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			// widgetRemote may be null if the id is no longer known. It is only passed to
			// getKeyDisplayText below.
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_tv);

			// The tabs are drawn before any key so the strip reflects the current list.
			bindRemoteTabs(views, relist, nowr, context, mid);
			
			// Each key uses the same pattern: WidgetSendHelper.isValidKey decides between the
			// active image with a send intent and the null image with a no-op intent. The layout's
			// own image is always replaced.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.tv_dianyuan,
						R.drawable.btn_power);
				// The action constant names the key. Request code mid plus the action keeps each
				// button's PendingIntent distinct within this widget.
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.tv_dianyuan, pendingIntent);
			} else {
				// The no-op intent is built per widget id, so disabled buttons of different
				// widgets do not share it.
				views.setOnClickPendingIntent(R.id.tv_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_dianyuan, R.drawable.power_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.mute)) {
				views.setImageViewResource(R.id.tv_jingyin,
						R.drawable.btn_mute);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.mute,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.mute));
				views.setOnClickPendingIntent(R.id.tv_jingyin, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.tv_jingyin, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_jingyin, R.drawable.mute_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.signal)) {
				views.setImageViewResource(R.id.tv_av,
						R.drawable.btn_signal);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.signal,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.signal));
				views.setOnClickPendingIntent(R.id.tv_av, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.tv_av, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_av, R.drawable.signal_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.look_back)) {
				views.setImageViewResource(R.id.tv_huikan,
						R.drawable.btn_look_back);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.lookBack,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.look_back));
				views.setOnClickPendingIntent(R.id.tv_huikan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.tv_huikan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_huikan, R.drawable.look_back_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_up)) {
				views.setImageViewResource(R.id.tv_yinliangjia,
						R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_up));
				views.setOnClickPendingIntent(R.id.tv_yinliangjia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.tv_yinliangjia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_yinliangjia, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_down)) {
				views.setImageViewResource(R.id.tv_yinliangjian,
						R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_down));
				views.setOnClickPendingIntent(R.id.tv_yinliangjian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.tv_yinliangjian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_yinliangjian, R.drawable.down_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.channel_up)) {
				views.setImageViewResource(R.id.tv_pindaojia,
						R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.channelUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.channel_up));
				views.setOnClickPendingIntent(R.id.tv_pindaojia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.tv_pindaojia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_pindaojia, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.channel_down)) {
				views.setImageViewResource(R.id.tv_pindaojian,
						R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.channelDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.channel_down));
				views.setOnClickPendingIntent(R.id.tv_pindaojian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.tv_pindaojian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.tv_pindaojian, R.drawable.down_null);
			}

			// Every device layout has an open-app view wired the same way.
			views.setOnClickPendingIntent(R.id.tv_ykapp,
					buildWelcomePendingIntent(context, nowr));
			// Only this widget id is updated. Callers that loop over ids, such as refreshWidgets,
			// call this once per id.
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}

	/**
	 * Builds the plain air-conditioner layout. Unlike the display screen, it shows no status,
	 * clears the IControlApplication state, and uses buildTextActionIntent, so taps send keys
	 * without carrying a widget id.
	 */
	private static void updateAirWidget(Context context, WidgetItem2 nowr, int mid) {
		Log.e("WidgetRemoteViewsImp", "getAir---------"+nowr.getName()+"--mid:"+mid);
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getAir_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_airconditioner);

			// The tab strip comes first, as in every device layout.
			bindRemoteTabs(views, relist, nowr, context, mid);

			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.air_dianyuan,
						R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.air_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.air_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.air_dianyuan, R.drawable.power_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.mode)) {
				views.setImageViewResource(R.id.air_moshi,
						R.drawable.btn_mode);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.mode,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.mode));
				views.setOnClickPendingIntent(R.id.air_moshi, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.air_moshi, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.air_moshi, R.drawable.mode_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.temp_up)) {
				views.setImageViewResource(R.id.air_wendujia,
						R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.tempUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.temp_up));
				views.setOnClickPendingIntent(R.id.air_wendujia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.air_wendujia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.air_wendujia, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.temp_down)) {
				views.setImageViewResource(R.id.air_wendujian,
						R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.tempDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.temp_down));
				views.setOnClickPendingIntent(R.id.air_wendujian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.air_wendujian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.air_wendujian, R.drawable.down_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_amount)) {
				views.setImageViewResource(R.id.air_fengliang,
						R.drawable.btn_wind_amount);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.windAmount,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.wind_amount));
				views.setOnClickPendingIntent(R.id.air_fengliang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.air_fengliang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.air_fengliang, R.drawable.wind_amount_null);
			}
			
			// Vertical swing shows its button and hides the combined one. The combined block runs
			// next and takes over when the remote supports both keys.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_vertical)) {
				views.setViewVisibility(R.id.air_fengxiang_vertical, View.VISIBLE);
				views.setViewVisibility(R.id.air_fengxiang_vertical_horizontal,
						View.GONE);
				views.setImageViewResource(R.id.air_fengxiang_vertical,
						R.drawable.btn_wind_vertical);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.windVertical,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.wind_vertical));
				views.setOnClickPendingIntent(R.id.air_fengxiang_vertical, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.air_fengxiang_vertical, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.air_fengxiang_vertical,
						R.drawable.wind_vertical_null);
			}
			
			// When both keys are supported, this block runs last, so the combined button is
			// visible and the vertical one hidden. Each button's display text comes from its own
			// key here, unlike the display screen.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.air_wind_direct)) {
				views.setViewVisibility(
						R.id.air_fengxiang_vertical_horizontal, View.VISIBLE);
				views.setViewVisibility(R.id.air_fengxiang_vertical, View.GONE);
				views.setImageViewResource(
						R.id.air_fengxiang_vertical_horizontal,
						R.drawable.btn_wind_vertical_horizontal);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.windDirect,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.air_wind_direct));
				views.setOnClickPendingIntent(
						R.id.air_fengxiang_vertical_horizontal, pendingIntent);
			} else {
				views.setOnClickPendingIntent(
						R.id.air_fengxiang_vertical_horizontal, buildNoopPendingIntent(context,
										mid));
				views.setImageViewResource(
						R.id.air_fengxiang_vertical_horizontal,
						R.drawable.wind_vertical_horizontal_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_horizontal)) {
				views.setImageViewResource(R.id.air_fengxiang_horizontal,
						R.drawable.btn_wind_horizontal);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.windHorizontal,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.wind_horizontal));
				views.setOnClickPendingIntent(R.id.air_fengxiang_horizontal, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.air_fengxiang_horizontal, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.air_fengxiang_horizontal,
						R.drawable.wind_horizontal_null);
			}

			views.setOnClickPendingIntent(R.id.air_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}

	/**
	 * Builds the layout for disc and AV players. It wires play/pause, stop, power, open, rewind,
	 * forward and the five-way menu pad with the usual supported-or-no-op pattern, then the
	 * open-app view.
	 */
	private static void updateDvWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getDV_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getADV——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_dv_vc_cd_av);

			bindRemoteTabs(views, relist, nowr, context, mid);

			// All keys use the same valid/invalid pattern, so adding a key means one more block
			// with its own view id, image pair and action constant.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.pause)) {
				views.setImageViewResource(R.id.dv_bofang,
						R.drawable.btn_pause);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.pause,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.pause));
				views.setOnClickPendingIntent(R.id.dv_bofang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_bofang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_bofang, R.drawable.pause_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.stop)) {
				views.setImageViewResource(R.id.dv_stop,
						R.drawable.btn_stop);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.stop,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.stop));
				views.setOnClickPendingIntent(R.id.dv_stop, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_stop, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_stop, R.drawable.stop_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.dv_dianyuan,
						R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.dv_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_dianyuan, R.drawable.power_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.open)) {
				views.setImageViewResource(R.id.dv_kaicang,
						R.drawable.btn_open);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.open,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.open));
				views.setOnClickPendingIntent(R.id.dv_kaicang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_kaicang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_kaicang, R.drawable.open_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.rewind)) {
				views.setImageViewResource(R.id.dv_syq,
						R.drawable.btn_rewind);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.rewind,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.rewind));
				views.setOnClickPendingIntent(R.id.dv_syq, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_syq, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_syq, R.drawable.rewind_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.forward)) {
				views.setImageViewResource(R.id.dv_xyq,
						R.drawable.btn_forward);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.forward,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.forward));
				views.setOnClickPendingIntent(R.id.dv_xyq, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_xyq, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_xyq, R.drawable.forward_null);
			}

			// The menu pad (ok, up, down, left, right) uses white button images when active and
			// separate null images when not.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_ok)) {
				views.setImageViewResource(R.id.dv_ok,
						R.drawable.btn_menu_ok_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuOk,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_ok));
				views.setOnClickPendingIntent(R.id.dv_ok, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_ok, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_ok, R.drawable.menu_ok_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_up)) {
				views.setImageViewResource(R.id.dv_shang,
						R.drawable.btn_menu_up_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_up));
				views.setOnClickPendingIntent(R.id.dv_shang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_shang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_shang, R.drawable.menu_up_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_down)) {
				views.setImageViewResource(R.id.dv_xia,
						R.drawable.btn_menu_down_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_down));
				views.setOnClickPendingIntent(R.id.dv_xia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_xia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_xia, R.drawable.menu_down_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_left)) {
				views.setImageViewResource(R.id.dv_zuo,
						R.drawable.btn_menu_left_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuLeft,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_left));
				views.setOnClickPendingIntent(R.id.dv_zuo, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_zuo, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_zuo, R.drawable.menu_left_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_right)) {
				views.setImageViewResource(R.id.dv_you,
						R.drawable.btn_menu_right_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuRight,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_right));
				views.setOnClickPendingIntent(R.id.dv_you, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dv_you, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dv_you, R.drawable.menu_right_null);
			}

			views.setOnClickPendingIntent(R.id.dv_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the set-top-box layout: power, back, the five-way menu pad, and volume and channel up
	 * and down, each wired through buildTextActionIntent or a no-op intent.
	 */
	private static void updateStbWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper.buildWidgetItems(WidgetSendHelper.getInstance().getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getSTB_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getSTB——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance().getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_stb);

			bindRemoteTabs(views, relist, nowr, context, mid);

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.stb_dianyuan,
						R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.stb_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_dianyuan, R.drawable.power_null);
			}
			
			// Back uses the same button image name as the OTT, IPTV and projector layouts.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.back)) {
				views.setImageViewResource(R.id.stb_fanhui,
						R.drawable.btn_fanhui);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.back,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.back));
				views.setOnClickPendingIntent(R.id.stb_fanhui, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_fanhui, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_fanhui, R.drawable.back_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_ok)) {
				views.setImageViewResource(R.id.stb_ok,
						R.drawable.btn_menu_ok_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuOk,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_ok));
				views.setOnClickPendingIntent(R.id.stb_ok, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_ok, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_ok, R.drawable.menu_ok_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_up)) {
				views.setImageViewResource(R.id.stb_shang,
						R.drawable.btn_menu_up_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_up));
				views.setOnClickPendingIntent(R.id.stb_shang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_shang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_shang, R.drawable.menu_up_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_down)) {
				views.setImageViewResource(R.id.stb_xia,
						R.drawable.btn_menu_down_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_down));
				views.setOnClickPendingIntent(R.id.stb_xia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_xia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_xia, R.drawable.menu_down_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_left)) {
				views.setImageViewResource(R.id.stb_zuo,
						R.drawable.btn_menu_left_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuLeft,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_left));
				views.setOnClickPendingIntent(R.id.stb_zuo, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_zuo, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_zuo, R.drawable.menu_left_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_right)) {
				views.setImageViewResource(R.id.stb_you,
						R.drawable.btn_menu_right_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuRight,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_right));
				views.setOnClickPendingIntent(R.id.stb_you, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_you, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_you, R.drawable.menu_right_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_up)) {
				views.setImageViewResource(R.id.stb_yinliangjia,
						R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_up));
				views.setOnClickPendingIntent(R.id.stb_yinliangjia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_yinliangjia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_yinliangjia, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_down)) {
				views.setImageViewResource(R.id.stb_yinliangjian,
						R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_down));
				views.setOnClickPendingIntent(R.id.stb_yinliangjian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_yinliangjian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_yinliangjian, R.drawable.down_null);
			}
			
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.channel_up)) {
				views.setImageViewResource(R.id.stb_pindaojia,
						R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.channelUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.channel_up));
				views.setOnClickPendingIntent(R.id.stb_pindaojia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_pindaojia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_pindaojia, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.channel_down)) {
				views.setImageViewResource(R.id.stb_pindaojian,
						R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.channelDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.channel_down));
				views.setOnClickPendingIntent(R.id.stb_pindaojian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.stb_pindaojian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.stb_pindaojian, R.drawable.down_null);
			}
			

			views.setOnClickPendingIntent(R.id.stb_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the OTT box layout: power, back, the menu pad, volume up and down on the ott_fangda
	 * and ott_suofang views, and home and menu buttons.
	 */
	private static void updateOttWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper.buildWidgetItems(WidgetSendHelper.getInstance().getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getTv_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Remote widgetRemote = WidgetSendHelper.getInstance().getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_ott);

			bindRemoteTabs(views, relist, nowr, context, mid);
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(), KeyType.power)) {
				views.setImageViewResource(R.id.ott_dianyuan,R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.ott_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_dianyuan, R.drawable.power_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(), KeyType.back)) {
				views.setImageViewResource(R.id.ott_fanhui, R.drawable.btn_fanhui);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.back,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.back));
				views.setOnClickPendingIntent(R.id.ott_fanhui, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_fanhui, 
						buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_fanhui, R.drawable.back_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(), KeyType.menu_ok)) {
				views.setImageViewResource(R.id.ott_ok, R.drawable.btn_menu_ok_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuOk,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_ok));
				views.setOnClickPendingIntent(R.id.ott_ok, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_ok, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_ok, R.drawable.menu_ok_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(), KeyType.menu_up)) {
				views.setImageViewResource(R.id.ott_shang,R.drawable.btn_menu_up_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_up));
				views.setOnClickPendingIntent(R.id.ott_shang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_shang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_shang, R.drawable.menu_up_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_down)) {
				views.setImageViewResource(R.id.ott_xia,
						R.drawable.btn_menu_down_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_down));
				views.setOnClickPendingIntent(R.id.ott_xia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_xia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_xia, R.drawable.menu_down_white_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(), KeyType.menu_left)) {
				views.setImageViewResource(R.id.ott_zuo, R.drawable.btn_menu_left_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuLeft, 
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_left));
				views.setOnClickPendingIntent(R.id.ott_zuo, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_zuo, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_zuo, R.drawable.menu_left_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),KeyType.menu_right)) {
				views.setImageViewResource(R.id.ott_you, R.drawable.btn_menu_right_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuRight, 
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_right));
				views.setOnClickPendingIntent(R.id.ott_you, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_you, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_you, R.drawable.menu_right_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),KeyType.vol_up)) {
				views.setImageViewResource(R.id.ott_fangda, R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_up));
				views.setOnClickPendingIntent(R.id.ott_fangda, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_fangda, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_fangda, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_down)) {
				views.setImageViewResource(R.id.ott_suofang, R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_down));
				views.setOnClickPendingIntent(R.id.ott_suofang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_suofang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_suofang, R.drawable.down_null);
			}
			
			
			// When home is unsupported, this view gets the down_null image, as does the menu
			// button below.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.home)) {
				views.setImageViewResource(R.id.ott_home, R.drawable.btn_home);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.home,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.home));
				views.setOnClickPendingIntent(R.id.ott_home, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_home, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_home, R.drawable.down_null);
			}
			
			// Menu is the last key wired before the open-app view.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu)) {
				views.setImageViewResource(R.id.ott_menu, R.drawable.btn_caidan);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menu,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu));
				views.setOnClickPendingIntent(R.id.ott_menu, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.ott_menu, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.ott_menu, R.drawable.down_null);
			}

			views.setOnClickPendingIntent(R.id.ott_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the IPTV layout: power, previous and next on the page views, back, the menu pad, and
	 * volume up and down.
	 */
	private static void updateIptvWidget(Context context, WidgetItem2 nowr, int mid) {
		Log.e("WidgetRemoteViewsImp", "getIPTV----------"+nowr.getName()+"--mid"+mid);
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getIPTV_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getIPTV——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_iptv);

			bindRemoteTabs(views, relist, nowr, context, mid);

			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.iptv_dianyuan,
						R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.iptv_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_dianyuan, R.drawable.power_null);
			}
			
			// previous and next reuse the up and down arrow images on the page-up and page-down
			// views.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.previous)) {
				views.setImageViewResource(R.id.iptv_pagejia,
						R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.previous,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.previous));
				views.setOnClickPendingIntent(R.id.iptv_pagejia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_pagejia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_pagejia, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.next)) {
				views.setImageViewResource(R.id.iptv_pagejian,
						R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.next,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.next));
				views.setOnClickPendingIntent(R.id.iptv_pagejian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_pagejian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_pagejian, R.drawable.down_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.back)) {
				views.setImageViewResource(R.id.iptv_fanhui,
						R.drawable.btn_fanhui);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.back,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.back));
				views.setOnClickPendingIntent(R.id.iptv_fanhui, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_fanhui, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_fanhui, R.drawable.back_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_ok)) {
				views.setImageViewResource(R.id.iptv_ok,
						R.drawable.btn_menu_ok_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuOk,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_ok));
				views.setOnClickPendingIntent(R.id.iptv_ok, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_ok, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_ok, R.drawable.menu_ok_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_up)) {
				views.setImageViewResource(R.id.iptv_shang,
						R.drawable.btn_menu_up_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_up));
				views.setOnClickPendingIntent(R.id.iptv_shang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_shang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_shang, R.drawable.menu_up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_down)) {
				views.setImageViewResource(R.id.iptv_xia,
						R.drawable.btn_menu_down_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_down));
				views.setOnClickPendingIntent(R.id.iptv_xia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_xia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_xia, R.drawable.menu_down_white_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_left)) {
				views.setImageViewResource(R.id.iptv_zuo,
						R.drawable.btn_menu_left_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuLeft,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_left));
				views.setOnClickPendingIntent(R.id.iptv_zuo, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_zuo, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_zuo, R.drawable.menu_left_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_right)) {
				views.setImageViewResource(R.id.iptv_you,
						R.drawable.btn_menu_right_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuRight,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_right));
				views.setOnClickPendingIntent(R.id.iptv_you, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_you, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_you, R.drawable.menu_right_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_up)) {
				views.setImageViewResource(R.id.iptv_yinliangjia,R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_up));
				views.setOnClickPendingIntent(R.id.iptv_yinliangjia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_yinliangjia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_yinliangjia, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_down)) {
				views.setImageViewResource(R.id.iptv_yinliangjian,R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_down));
				views.setOnClickPendingIntent(R.id.iptv_yinliangjian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.iptv_yinliangjian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.iptv_yinliangjian, R.drawable.down_null);
			}

			views.setOnClickPendingIntent(R.id.iptv_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the camera layout, which has a single shutter key plus the open-app view.
	 */
	private static void updateCameraWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getCAM_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getCAM——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_camera);

			bindRemoteTabs(views, relist, nowr, context, mid);
			
			// Only shutter_one is checked. If the remote lacks it, the whole key area is the null
			// image with a no-op intent.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.shutter_one)) {
				views.setImageViewResource(R.id.cam_camera,
						R.drawable.btn_shutter_one);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.shutterOne,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.shutter_one));
				views.setOnClickPendingIntent(R.id.cam_camera, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.cam_camera, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.cam_camera, R.drawable.shutter_one_null);
			}

			views.setOnClickPendingIntent(R.id.cam_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the digital camera layout: power, menu, shutter and the five-way pad.
	 */
	private static void updateDigitalCameraWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getDCAM_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getDCAM——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_digital_camera);

			bindRemoteTabs(views, relist, nowr, context, mid);

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.dcam_dianyuan,
						R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.dcam_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dcam_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_dianyuan, R.drawable.power_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu)) {
				views.setImageViewResource(R.id.dcam_menu_button,
						R.drawable.btn_menu);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menu,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu));
				views.setOnClickPendingIntent(R.id.dcam_menu_button, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dcam_menu_button, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_menu_button, R.drawable.menu_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.shutter_one)) {
				views.setImageViewResource(R.id.dcam_shutter,
						R.drawable.btn_shutter);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.shutterOne,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.shutter_one));
				views.setOnClickPendingIntent(R.id.dcam_shutter, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.dcam_shutter, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_shutter, R.drawable.shutter_null);
			}
			
			// For the five pad keys, the supported branch sets only the click intent and keeps the
			// layout's own image. Only the unsupported branch replaces the image.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_ok)) {
				views.setOnClickPendingIntent(R.id.dcam_ok,
						 buildTextActionIntent(context, RemoteKeyNames.menuOk,
										nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_ok)));
			} else {
				views.setOnClickPendingIntent(R.id.dcam_ok, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_ok, R.drawable.menu_ok_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_up)) {
				views.setOnClickPendingIntent(R.id.dcam_shang,
						buildTextActionIntent(context, RemoteKeyNames.menuUp, 
										nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_up)));
			} else {
				views.setOnClickPendingIntent(R.id.dcam_shang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_shang, R.drawable.menu_up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_down)) {
				views.setOnClickPendingIntent(R.id.dcam_xia,
						buildTextActionIntent(context, RemoteKeyNames.menuDown,
										nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_down)));
			} else {
				views.setOnClickPendingIntent(R.id.dcam_xia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_xia, R.drawable.menu_down_white_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_left)) {
				views.setOnClickPendingIntent(R.id.dcam_zuo,
						buildTextActionIntent(context, RemoteKeyNames.menuLeft,
										nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_left)));
			} else {
				views.setOnClickPendingIntent(R.id.dcam_zuo, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_zuo, R.drawable.menu_left_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_right)) {
				views.setOnClickPendingIntent(R.id.dcam_you,
						buildTextActionIntent(context, RemoteKeyNames.menuRight,
										nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_right)));
			} else {
				views.setOnClickPendingIntent(R.id.dcam_you, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.dcam_you, R.drawable.menu_right_null);
			}

			views.setOnClickPendingIntent(R.id.dcam_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the projector layout: power, back, the menu pad, and digital zoom in and out on the
	 * fangda and suofang views.
	 */
	private static void updateProjectorWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getPro_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getPro——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_projector);

			bindRemoteTabs(views, relist, nowr, context, mid);
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.pro_dianyuan,
						R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.pro_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_dianyuan, R.drawable.power_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.back)) {
				views.setImageViewResource(R.id.pro_fanhui,
						R.drawable.btn_fanhui);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.back,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.back));
				views.setOnClickPendingIntent(R.id.pro_fanhui, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_fanhui, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_fanhui, R.drawable.back_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_ok)) {
				views.setImageViewResource(R.id.pro_ok,
						R.drawable.btn_menu_ok_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuOk,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_ok));
				views.setOnClickPendingIntent(R.id.pro_ok, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_ok, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_ok, R.drawable.menu_ok_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_up)) {
				views.setImageViewResource(R.id.pro_shang,
						R.drawable.btn_menu_up_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_up));
				views.setOnClickPendingIntent(R.id.pro_shang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_shang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_shang, R.drawable.menu_up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_down)) {
				views.setImageViewResource(R.id.pro_xia,
						R.drawable.btn_menu_down_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_down));
				views.setOnClickPendingIntent(R.id.pro_xia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_xia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_xia, R.drawable.menu_down_white_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_left)) {
				views.setImageViewResource(R.id.pro_zuo,
						R.drawable.btn_menu_left_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuLeft,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_left));
				views.setOnClickPendingIntent(R.id.pro_zuo, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_zuo, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_zuo, R.drawable.menu_left_white_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.menu_right)) {
				views.setImageViewResource(R.id.pro_you,
						R.drawable.btn_menu_right_white);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.menuRight,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.menu_right));
				views.setOnClickPendingIntent(R.id.pro_you, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_you, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_you, R.drawable.menu_right_null);
			}
			
			// Zoom keys use the generic up and down images and the dZoomUp and dZoomDown actions.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.d_zoom_up)) {
				views.setImageViewResource(R.id.pro_fangda,R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.dZoomUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.d_zoom_up));
				views.setOnClickPendingIntent(R.id.pro_fangda, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_fangda, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_fangda, R.drawable.up_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.d_zoom_down)) {
				views.setImageViewResource(R.id.pro_suofang,R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.dZoomDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.d_zoom_down));
				views.setOnClickPendingIntent(R.id.pro_suofang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.pro_suofang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.pro_suofang, R.drawable.down_null);
			}

			views.setOnClickPendingIntent(R.id.pro_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the fan layout with four keys: power, head shaking, wind class and wind velocity.
	 */
	private static void updateFanWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getfan_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getFan——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_fan);

			bindRemoteTabs(views, relist, nowr, context, mid);
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setImageViewResource(R.id.fan_dianyuan,
						R.drawable.btn_power);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.power,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power));
				views.setOnClickPendingIntent(R.id.fan_dianyuan, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.fan_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.fan_dianyuan, R.drawable.power_null);
			}
			
			// Each fan key has its own active and null image pair.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.head_shaking)) {
				views.setImageViewResource(R.id.fan_yaotou,
						R.drawable.btn_head_shaking);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.headShaking,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.head_shaking));
				views.setOnClickPendingIntent(R.id.fan_yaotou, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.fan_yaotou, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.fan_yaotou, R.drawable.head_shaking_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_class)) {
				views.setImageViewResource(R.id.fan_fenglei,
						R.drawable.btn_wind_class);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.windClass,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.wind_class));
				views.setOnClickPendingIntent(R.id.fan_fenglei, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.fan_fenglei, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.fan_fenglei, R.drawable.wind_class_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.wind_velocity)) {
				views.setImageViewResource(R.id.fan_fengsu,
						R.drawable.btn_wind_velocity);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.windVelocity,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.wind_velocity));
				views.setOnClickPendingIntent(R.id.fan_fengsu, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.fan_fengsu, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.fan_fengsu, R.drawable.wind_velocity_null);
			}
			
			views.setOnClickPendingIntent(R.id.fan_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the amplifier layout: power, mute, volume, play/pause, stop, rewind and forward.
	 */
	private static void updateAmplifierWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getAMP_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getAMP——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_amplifier);

			bindRemoteTabs(views, relist, nowr, context, mid);
			
			// Power and mute set only the click intent when supported and keep the layout's own
			// images. The other keys also swap in an active image.
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.power)) {
				views.setOnClickPendingIntent(R.id.amp_dianyuan,
						 buildTextActionIntent(context, RemoteKeyNames.power,
										nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.power)));
			} else {
				views.setOnClickPendingIntent(R.id.amp_dianyuan, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_dianyuan, R.drawable.power_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.mute)) {
				views.setOnClickPendingIntent(R.id.amp_jingyin,
						buildTextActionIntent(context, RemoteKeyNames.mute,
										nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.mute)));
			} else {
				views.setOnClickPendingIntent(R.id.amp_jingyin, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_jingyin, R.drawable.mute_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_up)) {
				views.setImageViewResource(R.id.amp_yinliangjia,
						R.drawable.btn_up);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volUp,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_up));
				views.setOnClickPendingIntent(R.id.amp_yinliangjia, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.amp_yinliangjia, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_yinliangjia, R.drawable.up_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.vol_down)) {
				views.setImageViewResource(R.id.amp_yinliangjian,
						R.drawable.btn_down);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.volDown,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.vol_down));
				views.setOnClickPendingIntent(R.id.amp_yinliangjian, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.amp_yinliangjian, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_yinliangjian, R.drawable.down_null);
			}

			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.pause)) {
				views.setImageViewResource(R.id.amp_bofang,
						R.drawable.btn_pause);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.pause,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.pause));
				views.setOnClickPendingIntent(R.id.amp_bofang, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.amp_bofang, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_bofang, R.drawable.pause_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.stop)) {
				views.setImageViewResource(R.id.amp_stop,
						R.drawable.btn_stop);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.stop,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.stop));
				views.setOnClickPendingIntent(R.id.amp_stop, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.amp_stop, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_stop, R.drawable.stop_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.rewind)) {
				views.setImageViewResource(R.id.amp_syq,
						R.drawable.btn_rewind);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.rewind, 
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.rewind));
				views.setOnClickPendingIntent(R.id.amp_syq, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.amp_syq, buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_syq, R.drawable.rewind_null);
			}
			
			if (WidgetSendHelper.getInstance().isValidKey(nowr.getRemoteId(),
					KeyType.forward)) {
				views.setImageViewResource(R.id.amp_xyq,
						R.drawable.btn_forward);
				PendingIntent pendingIntent = buildTextActionIntent(context, RemoteKeyNames.forward,
								nowr.getRemoteId(), mid, RemoteWidgetUtil.getKeyDisplayText(widgetRemote, KeyType.forward));
				views.setOnClickPendingIntent(R.id.amp_xyq, pendingIntent);
			} else {
				views.setOnClickPendingIntent(R.id.amp_xyq, 
						buildNoopPendingIntent(context, mid));
				views.setImageViewResource(R.id.amp_xyq, R.drawable.forward_null);
			}
			
			views.setOnClickPendingIntent(R.id.amp_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
	
	/**
	 * Builds the custom-key layout for items with layout id 0 or widget_other. It turns the
	 * remote's keys into a list of labels and types, then fills up to twelve text slots in order.
	 * Each slot gets a service intent that carries the key type, so the tap is sent through
	 * sendRemoteCommand.
	 */
	private static void updateCustomWidget(Context context, WidgetItem2 nowr, int mid) {
		List<WidgetItem2> relist = RemoteWidgetHelper
				.buildWidgetItems(WidgetSendHelper.getInstance()
						.getWidgetRemotes());
		if (relist.size() == 0) {
			showAddWidgets(context);
		} else {
			Logger.debug("WidgetRemoteViewsImp", "getCustom_relist=" + relist.size());
			IControlApplication.setInForeground(false);
			IControlApplication.setLoadingState(0);
			IControlApplication.setCurrentAccount(null);
			Logger.debug("WidgetRemoteViewsImp", "getCustom——RemoteID:"+nowr.getRemoteId());
			Remote widgetRemote = WidgetSendHelper.getInstance()
					.getWidgetRemote(nowr.getRemoteId());

			// Built from the remote's own key list. A null remote or null key list leaves it
			// empty, and every slot is then hidden.
			List<WidgetItem> remotekeys = new ArrayList<WidgetItem>();

			if (widgetRemote != null && widgetRemote.getKeys() != null) {
				for (RemoteKey remoteKey : widgetRemote.getKeys()) {
					// Null keys are skipped without taking a slot, so later keys move up one
					// position.
					if (remoteKey != null) {
						String display = "";
						// The base_* key types are labelled with their own display text when it
						// has non-blank content. All other types, and blank base keys, fall back
						// to RemoteUtils' name for the key type.
						switch (remoteKey.getKeyType()) {
						case base_round:
						case base_square:
						case base_oval:
						case base_oval_blue:
						case base_oval_green:
						case base_oval_orange:
						case base_oval_cyan:
						case base_oval_purple:
						case base_oval_yellow:
						case base_oval_red:
							// trim() means a display text of only spaces counts as blank and gets
							// the type name instead.
							if (remoteKey.getDisplayText() != null
									&& !remoteKey.getDisplayText().trim()
											.equals("")) {
								display = remoteKey.getDisplayText();
							} else {
								display = RemoteUtils.getKeyTypeName(remoteKey
										.getKeyType());
							}
							break;
						default:
							display = RemoteUtils.getKeyTypeName(remoteKey
									.getKeyType());
							break;
						}
						remotekeys.add(new WidgetItem(display, remoteKey
								.getKeyType()));
					}
				}
			}

			// The layout is widget_other even when the item's layout id was 0.
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget_other);

			// The tab strip is drawn before the slots, as in the other layouts.
			bindRemoteTabs(views, relist, nowr, context, mid);
			
			// 自定义按键文本视图的资源ID
			List<String> tvIdList = new ArrayList<String>();

			// Each string is parsed into a view id below. The list order fixes which slot receives
			// which key.
			tvIdList.add("2131363731");
			tvIdList.add("2131363732");
			tvIdList.add("2131363733");
			tvIdList.add("2131363734");
			tvIdList.add("2131363735");
			tvIdList.add("2131363736");
			tvIdList.add("2131363737");
			tvIdList.add("2131363738");
			tvIdList.add("2131363739");
			tvIdList.add("2131363740");
			tvIdList.add("2131363741");
			tvIdList.add("2131363742");
			
			// Holds one action per slot, in the same order as the view-id list. The two lists must
			// stay the same length, because the loop indexes this one by the other's size.
			List<String> actionIdList = new ArrayList<String>();

			actionIdList.add(RemoteKeyNames.sendOne);
			actionIdList.add(RemoteKeyNames.sendTwo);
			actionIdList.add(RemoteKeyNames.sendThree);
			actionIdList.add(RemoteKeyNames.sendFour);
			actionIdList.add(RemoteKeyNames.sendFive);
			actionIdList.add(RemoteKeyNames.sendSix);
			actionIdList.add(RemoteKeyNames.sendSeven);
			actionIdList.add(RemoteKeyNames.sendEight);
			actionIdList.add(RemoteKeyNames.sendNine);
			actionIdList.add(RemoteKeyNames.sendTen);
			actionIdList.add(RemoteKeyNames.sendEleven);
			actionIdList.add(RemoteKeyNames.sendTwelve);

			// Slot i always takes key i, so with fourteen keys only the first twelve are
			// considered. With three keys where the second is unsupported, slot one and slot three
			// show, and slot two and slots four to twelve are hidden.
			for (int i = 0; i < tvIdList.size(); i++) {
				// Integer.parseInt throws NumberFormatException for any string that is not a plain
				// decimal int.
				int id = Integer.parseInt(tvIdList.get(i));
				// Same as i < remotekeys.size(): slots past the last key are hidden.
				if (remotekeys.size() - 1 >= i) {
					WidgetItem remoteKey = remotekeys.get(i);
					// An unsupported key leaves its slot hidden instead of letting the next key
					// move up into it.
					if (WidgetSendHelper.getInstance().isValidKey(
							nowr.getRemoteId(), remoteKey.getType())) {
						views.setViewVisibility(id, View.VISIBLE);
						views.setTextViewText(id, remoteKey.getName());
						
						String action = actionIdList.get(i);

						String textAccount = nowr.getRemoteId();
						KeyType textIrKey = remoteKey.getType();
						String textDisplay = remoteKey.getName();
						ComponentName componentName = new ComponentName(
								context, MyAppWidgetService.class);
						// Built inline rather than through buildTextActionIntent, because this
						// intent must also carry the key type for sendRemoteCommand.
						Intent intent = new Intent(action);
						intent.setComponent(componentName);
						Bundle bundle = new Bundle();
						bundle.putString(RemoteKeyNames.remoteId, textAccount);
						bundle.putString(RemoteKeyNames.displayText, textDisplay);
						// The key type is stored as a Serializable and cast back to KeyType by
						// sendRemoteCommand.
						bundle.putSerializable(RemoteKeyNames.keyType, textIrKey);
						intent.putExtras(bundle);
						// Request code mid with a per-slot action keeps the twelve PendingIntents
						// distinct. FLAG_CANCEL_CURRENT replaces the one from the previous build
						// of the same slot.
						PendingIntent pendingIntent = PendingIntent
								.getService(context, mid, intent,
										PendingIntent.FLAG_CANCEL_CURRENT);
						views.setOnClickPendingIntent(id, pendingIntent);
					} else {
						// An unsupported key hides its slot instead of showing a null image as the
						// fixed layouts do.
						views.setViewVisibility(id, View.GONE);
					}
				} else {
					views.setViewVisibility(id, View.GONE);
				}
			}

			// The open-app view is wired after the slots, then the finished views replace this
			// widget's content.
			views.setOnClickPendingIntent(R.id.custom_ykapp,
					buildWelcomePendingIntent(context, nowr));
			AppWidgetManager.getInstance(context).updateAppWidget(mid, views);
		}
	}
}
