/*
 * Serializes any object to a JSON string with fastjson. Null fields are written as false, zero, an
 * empty string or an empty list instead of being dropped. The method yields an empty string
 * whenever BaseService.isEnabled() reports false.
 */
package com.ixtetro.icontrol.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.ixtetro.icontrol.net.BaseService;

/**
 * Json的工具类.
 * 
 */
public final class JsonUtils {

	
	/**
	 * Json对象的字符化.
	 * 
	 * @param obj
	 *            json对象.
	 * @return 字符化字符串.
	 */
	public static String toJson(final Object obj) {
		return !BaseService.isEnabled() ? "" :
			JSON.toJSONString(obj,
								SerializerFeature.WriteNullBooleanAsFalse,
			                    SerializerFeature.WriteMapNullValue,
			                    SerializerFeature.WriteNullListAsEmpty,
			                    SerializerFeature.WriteNullNumberAsZero,
			                    SerializerFeature.WriteNullStringAsEmpty,
			                    SerializerFeature.WriteNullStringAsEmpty);
	}

}
