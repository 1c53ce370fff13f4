/*
 * JSON envelope for the forum registration post. fastjson writes it through the public getters
 * under the keys app_version and params, and params carries another JSON document as a plain
 * string.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

final class BbsRequest implements IJsonable {
	@JSONField(name = "app_version")
	int app_version;
	@JSONField(name = "params")
	String params;

	private BbsRequest() {
	}

	/**
	 * The byte argument is ignored; this constructor only gives package code a way to call the
	 * private one.
	 */
	BbsRequest(byte marker) {
		this();
	}

	public final int getApp_version() {
		return this.app_version;
	}

	public final String getParams() {
		return this.params;
	}

	public final void setApp_version(int app_version) {
		this.app_version = app_version;
	}

	public final void setParams(String params) {
		this.params = params;
	}
}
