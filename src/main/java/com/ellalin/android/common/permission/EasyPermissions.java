/*
 * Handles runtime permissions. requestPermissions asks the system, first showing an explaining
 * dialog when any permission has a rationale flag. onRequestPermissionsResult, called from the
 * activity's own result callback, splits the outcome and forwards it to each receiver that
 * implements PermissionCallbacks. checkDeniedPermissionsNeverAskAgain offers to open the app's
 * settings page for a denied permission.
 */
package com.ellalin.android.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限：检查、请求（需要时先说明理由）、把结果分成已授予/被拒绝交给回调。
 */
public class EasyPermissions {

    /**
     * Extending OnRequestPermissionsResultCallback makes an implementing Activity receive the
     * system result, which it passes on to onRequestPermissionsResult here.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param context 发起请求的 Activity，结果回到它的 onRequestPermissionsResult
     */
    public static void requestPermissions(Context context, String rationale, int requestCode, String... perms) {
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        Activity activity = (Activity) context;
        boolean shouldShowRationale = false;
        for (String perm : perms) {
            // One permission needing a rationale is enough to show the dialog for the whole set;
            // once the flag is true, || skips the remaining checks.
            shouldShowRationale = shouldShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!shouldShowRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // 用户拒绝过一次：先说明理由，取消视为拒绝
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Cancelling reports every requested permission as denied, but only when the
                    // activity itself implements PermissionCallbacks; otherwise no one is told.
                    if (activity instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    /**
     * 已授予与被拒绝的权限分别回调；两类都有时两个回调都会收到。
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read at the same index as permissions, so both arrays must match in
        // length. For example, [CAMERA, LOCATION] with [GRANTED, DENIED] gives granted [CAMERA]
        // and denied [LOCATION].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            // Receivers that don't implement PermissionCallbacks are skipped.
            if (receiver instanceof PermissionCallbacks) {
                PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * 被拒绝且勾选了“不再询问”的权限只能到系统设置中打开：弹框引导去设置页。
     *
     * @return 弹出了引导框时为 true
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Context context, String rationale, int positiveButton,
                                                              int negativeButton,
                                                              DialogInterface.OnClickListener negativeButtonOnClickListener,
                                                              List<String> deniedPerms) {
        Activity activity = (Activity) context;
        for (String perm : deniedPerms) {
            // The first permission for which shouldShowRequestPermissionRationale is false opens a
            // single dialog and returns true; the permissions after it are not checked.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, (dialog, which) -> {
                            // Opens this app's details page in system settings, where the user can
                            // turn the permission on.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivity(intent);
                        })
                        .setNegativeButton(negativeButton, negativeButtonOnClickListener)
                        .show();
                return true;
            }
        }
        return false;
    }
}
