/*
 * Parses JSON with one shared Gson; use the Type overload for generic targets such as a list of
 * entities.
 */
package com.cyvedor.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 解析
 */
public class JsonUtils {

	private static Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	public static <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
