/*
 * Holds string names for remote keys and related values as public static fields, grouped by
 * purpose: twelve numbered send slots, item attributes, and power, navigation, air-conditioner,
 * wind and media controls. Nothing here computes anything. Callers read the fields directly, so
 * changing a value here changes every place that reads that field.
 */
package com.elnotra.widget;

public final class RemoteKeyNames {
	/**
	 * Each send value spells out its slot number in lowercase, so sendThree is "sendthree" and the
	 * twelve slots never share a string.
	 */
	public static String sendOne = "sendone";
	public static String sendTwo = "sendtwo";
	public static String sendThree = "sendthree";
	public static String sendFour = "sendfour";
	public static String sendFive = "sendfive";
	public static String sendSix = "sendsix";
	public static String sendSeven = "sendseven";
	public static String sendEight = "sendeight";
	public static String sendNine = "sendnine";
	public static String sendTen = "sendten";
	public static String sendEleven = "sendeleven";
	public static String sendTwelve = "sendtwelve";
	/**
	 * nullKey holds the four-letter text "null", not a Java null reference, so it must be compared
	 * with equals against that text.
	 */
	public static String nullKey = "null";
	
	/**
	 * Some field names differ from their values in case: layoutId is "layoutid" and keyType is
	 * "keytype". Code that compares raw text must use the lowercase value.
	 */
	public static String displayText = "displayText";
	public static String keyType = "keytype";
	public static String ykOne = "yk1";
	public static String ykTwo = "yk2";
	public static String ykThree = "yk3";
	public static String mid = "mid";
	public static String layoutId = "layoutid";
	public static String remoteId = "remoteid";
	public static String relist = "relist";
	
	public static String nowr = "nowr";
	public static String fengxiangAction = "fengxiangAction";
	public static String fengxiang = "fengxiang";
	
	/**
	 * Where a control has an air-prefixed twin, the two use different strings. For example, power
	 * is "power" and airPower is "air_power", so the two never match each other.
	 */
	public static String power = "power";
	public static String airPower = "air_power";
	public static String signal = "signal";
	
	/**
	 * Navigation, channel and volume names are lowercase words joined by underscores, e.g.
	 * channelUp is "channel_up".
	 */
	public static String lookBack = "look_back";
	public static String back = "back";
	public static String channelUp = "channel_up";
	public static String channelDown = "channel_down";
	public static String volUp = "vol_up";
	public static String volDown = "vol_down";
	public static String menuOk = "menu_ok";
	public static String menuUp = "menu_up";
	public static String menuDown = "menu_down";
	public static String menuLeft = "menu_left";
	public static String menuRight = "menu_right";
	public static String menu = "menu";
	
	public static String pause = "pause";
	public static String stop = "stop";
	public static String open = "open";
	
	/**
	 * Every air-conditioner control here comes in a plain and an air_ pair, e.g. "temp_up" and
	 * "air_temp_up", "wind_direct" and "air_wind_direct".
	 */
	public static String tempUp = "temp_up";
	public static String airTempUp = "air_temp_up";
	public static String tempDown = "temp_down";
	public static String airTempDown = "air_temp_down";
	public static String mode = "mode";
	public static String airMode = "air_mode";
	public static String windAmount = "wind_amount";
	public static String airWindAmount = "air_wind_amount";
	public static String windHorizontal = "wind_horizontal";
	public static String airWindHorizontal = "air_wind_horizontal";
	public static String windVertical = "wind_vertical";
	public static String airWindVertical = "air_wind_vertical";
	public static String windDirect = "wind_direct";
	public static String airWindDirect = "air_wind_direct";
	
	/**
	 * These wind-related names have no air-prefixed twin.
	 */
	public static String shutterOne = "shutter_one";
	public static String headShaking = "head_shaking";
	public static String windVelocity = "wind_velocity";
	public static String windClass = "wind_class";
	
	/**
	 * Playback names; the zoom pair keeps its d_ prefix in both values.
	 */
	public static String mute = "mute";
	public static String previous = "previous";
	public static String next = "next";
	public static String rewind = "rewind";
	public static String forward = "forward";
	public static String dZoomUp = "d_zoom_up";
	public static String dZoomDown = "d_zoom_down";
	
	public static String home = "home";
}
