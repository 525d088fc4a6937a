/*
 * Reads the running app's version name through PackageManager.
 */
package com.ellalin.utils.android;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * Private so the class is used only through its static method.
     */
    private AppUtils() {
    }

    /**
     * 当前应用的版本名，取不到时为空串
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 fetches only the basic package info; versionName can be null when the
            // package declares none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
