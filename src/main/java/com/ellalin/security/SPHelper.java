/*
 * Wraps one static SharedPreferences opened in private mode; init must run first, as getString and
 * putString use the field without a null check.
 */
package com.ellalin.security;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Desc 安全模块专用的SharedPreferences
 **/
public class SPHelper {

	private static SharedPreferences sPrefs;

	public static void init(Context context, String name) {
		sPrefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defaultValue) {
		return sPrefs.getString(key, defaultValue);
	}

	public static void putString(String key, String value) {
		// apply updates the in-memory value at once and writes to disk in the background.
		sPrefs.edit().putString(key, value).apply();
	}
}
