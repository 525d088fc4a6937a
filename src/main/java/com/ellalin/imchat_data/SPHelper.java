/*
 * Static wrapper over one private SharedPreferences file chosen in init.
 */
package com.ellalin.imchat_data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM 本地数据的 SharedPreferences，init 之后才可读写
 */
public class SPHelper {

    private static SharedPreferences sPreferences;

    public static void init(Context context, String name) {
        // Only the application context is kept, not a passed Activity. Calling init again sends
        // all later reads and writes to the new file. Before init, every accessor throws
        // NullPointerException.
        sPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk asynchronously, so a getString right
        // after this returns the new value.
        sPreferences.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sPreferences.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sPreferences.getInt(key, defValue);
    }
}
