/*
 * Holds the data part of a Response as fastjson left it and converts it on demand; callbacks check
 * resultType first and only then ask for the concern object.
 */
package com.ixtetro.icontrol.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * The result part of a response: a result type, the object the call is about (concern_obj) in
 * its JSON form and a few extra flags.
 */
public final class ResponseData implements IJsonable {
	@JSONField(name = "result_type")
	int resultType;
	@JSONField(name = "concern_obj")
	Object concernObj;
	@JSONField(name = "extra")
	JSONObject extra;

	public final int getResultType() {
		return this.resultType;
	}

	public final Object getConcernObj() {
		return this.concernObj;
	}

	/**
	 * Serializes concernObj back to JSON text and parses it as clazz, turning the generic form
	 * fastjson built for an Object field into a typed bean. A null concernObj gives null without
	 * parsing.
	 */
	public final <T> T getConcernObj(Class<T> clazz) {
		if (this.concernObj == null) {
			return null;
		}
		return JSON.parseObject(JSON.toJSONString(this.concernObj), clazz);
	}

	/**
	 * Does the same round trip for generic targets such as List<Remote>, which a Class cannot
	 * express.
	 */
	public final <T> T getConcernObj(TypeReference<T> type) {
		if (this.concernObj == null) {
			return null;
		}
		return JSON.parseObject(JSON.toJSONString(this.concernObj), type);
	}

	public final JSONObject getExtra() {
		return this.extra;
	}

	/**
	 * False when extra is absent, lacks the key or holds a false value.
	 */
	public final boolean getExtraBoolean(String key) {
		return this.extra != null && this.extra.getBooleanValue(key);
	}

	public final void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public final void setConcernObj(Object concernObj) {
		this.concernObj = concernObj;
	}

	public final void setExtra(JSONObject extra) {
		this.extra = extra;
	}
}
