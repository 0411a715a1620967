/*
 * A static shortcut that passes JSON-to-object parsing straight to JsonUtil.toBean.
 */
package com.json.parse;

import com.lib.json.JsonUtil;

/**
 * JSON转对象,同JsonUtil.toBean
 */
public class JsonParser {

	public static <T> T parseObject(String json, Class<T> cls) {
		return JsonUtil.toBean(json, cls);
	}
}
