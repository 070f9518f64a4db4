/*
 * Wraps one shared Gson instance to convert objects to JSON and JSON back into maps, lists or
 * typed objects. Each list or map method passes an anonymous TypeToken subclass, so the full
 * generic type, such as List<VideoApp>, reaches Gson despite erasure. Only getList and getObject
 * are static. The other methods need a GsonTools instance even though they use only the static
 * Gson.
 */
package com.zentaria.foxconntv.util;

import com.zentaria.foxconntv.domain.PostApp;
import com.zentaria.foxconntv.domain.VideoApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GsonTools {
	/**
	 * Shared by every caller; a Gson instance can be used from several threads.
	 */
	private static Gson gson = new Gson();

	/**
	 * 将对象转换成json格式
	 *
	 * @param value
	 * @return json字符串
	 */
	public String createJsonString(Object value) {
		return gson.toJson(value);
	}

	/**
	 * 将json格式转换成map对象
	 *
	 * @param jsonStr
	 * @return 保存了Map值的数据,其中包含了数据的key和value
	 */
	public Map<String, String> getmaps(String jsonStr) {
		// Malformed JSON makes Gson throw JsonSyntaxException rather than return a value.
		return gson.fromJson(jsonStr, new TypeToken<Map<String, String>>() {
		}.getType());
	}

	/**
	 * 将Gson转化为list,其中存放了map类型的数据
	 *
	 * @param gsonString
	 * @return 保存了Map值的数据,其中包含了数据的key和value
	 */
	public static List<Map<String, String>> getList(String gsonString) {
		return gson.fromJson(gsonString,
				new TypeToken<List<Map<String, String>>>() {
				}.getType());
	}

	/**
	 * 将Gson转化为list,其中存放了String类型的数据
	 *
	 * @param gsonString
	 * @return 保存了String值的LIST
	 */
	public List<String> getStringList(String gsonString) {
		return gson.fromJson(gsonString, new TypeToken<List<String>>() {
		}.getType());
	}

	/**
	 * 将Gson转化为list,其中存放了Integer类型的数据
	 *
	 * @param gsonString
	 * @return 保存了int值的LIST
	 */
	public List<Integer> getIntegerList(String gsonString) {
		return gson.fromJson(gsonString, new TypeToken<List<Integer>>() {
		}.getType());
	}



	/**
	 * 将Gson转化为list,其中存放了VideoApp类型的数据
	 *
	 * @param gsonString
	 * @return 保存VideoApp的LIST
	 */
	@SuppressWarnings("serial")
	public List<VideoApp> getListWithObject(String gsonString) {
		return gson.fromJson(gsonString, new TypeToken<List<VideoApp>>() {
		}.getType());
	}

	/**
	 * 将Gson转化为list,其中存放了PostApp类型的数据
	 *
	 * @param gsonString
	 * @return 保存PostApp的LIST
	 */
	@SuppressWarnings("serial")
	public List<PostApp> getListWithPost(String gsonString) {
		return gson.fromJson(gsonString, new TypeToken<List<PostApp>>() {
		}.getType());
	}


	/**
	 * 将Gson转化为指定类型的对象
	 *
	 * @param gsonString
	 * @return cls类型的对象
	 */
	public static  <T> T getObject(String gsonString,Class<T> cls) {
		// A plain Class is enough only for types without type parameters. Generic targets need one
		// of the TypeToken methods above.
		return gson.fromJson(gsonString, cls);
	}
}
