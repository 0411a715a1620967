/*
 * Converts objects to JSON and back through one shared Gson instance with default settings, so
 * JSON keys must match field names exactly.
 */
package com.lib.json;

import com.google.gson.Gson;

/**
 * JSON与对象互转(Gson,字段名区分大小写)
 */
public class JsonUtil {

	private static final Gson gson = new Gson();

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static <T> T toBean(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}
}
