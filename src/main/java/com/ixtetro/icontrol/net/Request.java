/*
 * Builds the envelope each service serializes with fastjson. The constructor fills the app
 * version, IMEI and language from the Context, and client and device are set on creation. The
 * caller adds data and, where needed, location_json before sending.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.util.DeviceUtil;

/**
 * The body every service posts: the app and device it comes from, the call's own data and,
 * for some calls, the location as JSON.
 */
public final class Request implements IJsonable {
	@JSONField(name = "app_version")
	int app_version;
	/**
	 * Always android; device is the model string read when the Request is created.
	 */
	@JSONField(name = "client")
	String client = "android";
	@JSONField(name = "device")
	String device = Build.MODEL;
	@JSONField(name = "imei")
	String imei;
	@JSONField(name = "lang")
	int lang;
	/**
	 * The call's own payload, null until setData; whatever object is set is serialized as it
	 * stands.
	 */
	@JSONField(name = "data")
	Object data;
	@JSONField(name = "location_json")
	String location_json;

	public Request(Context context) {
		try {
			// versionCode of the app's own package; if the lookup fails, the request still goes
			// out with version 0.
			this.app_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			this.app_version = 0;
		}
		this.imei = DeviceUtil.getImei(context);
		this.lang = Language.detectLanguage().getCode();
	}

	public final int getApp_version() {
		return this.app_version;
	}

	public final String getClient() {
		return this.client;
	}

	public final String getDevice() {
		return this.device;
	}

	public final String getImei() {
		return this.imei;
	}

	public final int getLang() {
		return this.lang;
	}

	public final Object getData() {
		return this.data;
	}

	public final String getLocation_json() {
		return this.location_json;
	}

	public final void setData(Object data) {
		this.data = data;
	}

	public final void setLocation_json(String location_json) {
		this.location_json = location_json;
	}
}
