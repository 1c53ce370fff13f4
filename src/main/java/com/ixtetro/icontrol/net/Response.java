package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * A server's answer: response_type 0 means the server handled the call, and data then holds
 * its result.
 */
public final class Response implements IJsonable {
	@JSONField(name = "response_type")
	int responseType;
	@JSONField(name = "data")
	ResponseData data;

	public final int getResponseType() {
		return this.responseType;
	}

	public final ResponseData getData() {
		return this.data;
	}

	public final void setResponseType(int responseType) {
		this.responseType = responseType;
	}

	public final void setData(ResponseData data) {
		this.data = data;
	}
}
