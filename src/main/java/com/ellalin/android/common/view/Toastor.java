/*
 * Shows toasts through one static Toast. Each call cancels the toast still showing, then makes and
 * keeps a new one, so quick messages replace each other instead of queueing. The int overloads
 * resolve the string resource first.
 */
package com.ellalin.android.common.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：复用同一个 Toast，新的提示替换还在显示的旧提示。
 */
public class Toastor {

    private static Toast sToast;

    private Toastor() {
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (sToast != null) {
            // Null only before the first toast of the process.
            sToast.cancel();
        }
        // The application context keeps the static field from holding an activity.
        sToast = Toast.makeText(context.getApplicationContext(), message, duration);
        sToast.show();
    }
}
