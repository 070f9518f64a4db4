/*
 * Static get and put helpers over the single private preferences file named by
 * FTVConstant.SHAREPATH; each call fetches the SharedPreferences from the context again.
 */
package com.zentaria.foxconntv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentaria.foxconntv.global.FTVConstant;

/**
 * 读写应用的共享参数文件
 */
public class SharedUtil {

	private static SharedPreferences getShared(Context context) {
		return context.getSharedPreferences(FTVConstant.SHAREPATH, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getShared(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously, and its success result is dropped.
		getShared(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key) {
		// Returns null when the key was never stored.
		return getShared(context).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		getShared(context).edit().putString(key, value).commit();
	}
}
