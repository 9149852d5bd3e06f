/*
 * Converts between JSON and objects through one shared Jackson ObjectMapper, and returns null or
 * an empty string on failure rather than throwing.
 */
package com.ixvira.seiya.util;

import android.text.TextUtils;
import android.util.Log;

import com.ixvira.seiya.log.LogReporter;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class JsonUtils {

	static ObjectMapper mapper = new ObjectMapper();

	/**
	 * Any parse failure is printed and yields null.
	 */
	public static <T> T fromJson(String json, final Class<T> valueType) {
		try {
			return mapper.readValue(json, valueType);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T fromJson(String json, TypeReference<T> valueTypeRef) {
		// Empty or null JSON returns null without parsing, and a failure logs a shortened trace
		// and sends it to LogReporter along with the JSON and the target type.
		if (!TextUtils.isEmpty(json)) {
			try {
				return mapper.readValue(json, valueTypeRef);
			} catch (Exception e) {
				String exceptionStr = StackTraces.getFullStackTrace(e);
				Log.e("JSON ERROR", exceptionStr);
				LogReporter.sendError(exceptionStr, json, valueTypeRef.getType());
			}
		}
		return null;
	}

	/**
	 * to json string
	 */
	public static String toJson(Object obj) {
		try {
			if (obj == null) {
				return "";
			}
			return mapper.writeValueAsString(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
