package com.ellalin.android.common.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;

import java.lang.reflect.Method;

/**
 * Asks AppOpsManager whether an operation (by its numeric code, e.g. 26 for the camera) is allowed
 * for this app, which a granted permission alone does not tell on some phones.
 */
public class AppOpsUtils {

    public static boolean isAllowed(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object mode = checkOp.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Without the hidden call nothing more can be learnt than the permission already told.
            return true;
        }
    }
}
