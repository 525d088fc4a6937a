/*
 * Static key-value store over one SharedPreferences file opened by init. Every getter and setter
 * uses that one instance, so init must run before any of them, or they throw NullPointerException.
 */
package com.ellalin.android.common.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储，放在应用的 SharedPreferences 中；使用前由 Application 调用 init。
 */
public class Remember {

    private static SharedPreferences sPreferences;

    private Remember() {
    }

    /**
     * The application context is used, so the static field keeps no reference to an activity.
     */
    public static void init(Context context, String sharedPrefsName) {
        sPreferences = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String fallback) {
        return sPreferences.getString(key, fallback);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after sees the new value.
        sPreferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return sPreferences.getBoolean(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sPreferences.edit().remove(key).apply();
    }
}
