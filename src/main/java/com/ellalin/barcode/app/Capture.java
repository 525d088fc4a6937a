/*
 * Static helpers start ScannerActivity for a result from an Activity or a support Fragment, then
 * read its ScanResult back in onActivityResult. Each launch puts the scan kind in the Intent under
 * ScanParams.WHICH, where QRCODE_FEATURES is 0 and BARCODE_FEATURES is 1, and turns off the
 * transition animation. Launches without a requestCode use DEFAULT_REQUEST_CODE 0 and default to
 * QR code unless features are given. The three-argument readers return null unless the request
 * code is 0, so a launch with a custom requestCode must be read with the two-argument readers once
 * the caller has matched the code itself.
 */
package com.ellalin.barcode.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellalin.barcode.model.ScanResult;
import com.ellalin.barcode.ui.ScannerActivity;
import com.ellalin.barcodescanner.R;

/**
 * 扫描方法类
 */
public class Capture {

    /**
     * 开启扫码界面
     * 默认扫描二维码
     * Activity
     */
    public static void startScan(Activity context) {
        // Sends which=0, and the result comes back under request code 0.
        startScanWithFeature(context, ScanParams.QRCODE_FEATURES);
    }

    /**
     * 开启扫码界面，自定义requestCode
     * 默认扫描二维码
     * Activity
     */
    public static void startScan(Activity context, int requestCode) {
        startScanWithFeature(context, ScanParams.QRCODE_FEATURES, requestCode);
    }

    /**
     * 开启扫码界面，可通过features区分是条形码还是二维码
     */
    public static void startScanWithFeature(Activity context, int features) {
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra(ScanParams.WHICH, features);
        context.startActivityForResult(intent, ScanParams.DEFAULT_REQUEST_CODE);
        // This must follow startActivityForResult so that it replaces the animation of that
        // transition.
        context.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }

    /**
     * 开启扫码界面，可通过features区分是条形码还是二维码,自定义requestCode
     */
    public static void startScanWithFeature(Activity context, int features, int requestCode) {
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra(ScanParams.WHICH, features);
        // With a custom requestCode, the three-argument scanForResult returns null, so use the
        // two-argument form after checking the code.
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }

    /**
     * 开启扫码界面
     * Fragment
     */
    public static void startScanForFragment(Fragment fragment) {
        startScanWithFeatureForFragment(fragment, ScanParams.QRCODE_FEATURES);
    }

    public static void startScanForFragment(Fragment fragment, int requestCode) {
        startScanWithFeatureForFragment(fragment, ScanParams.QRCODE_FEATURES, requestCode);
    }

    public static void startScanWithFeatureForFragment(Fragment fragment, int features) {
        // The fragment must be attached, since its host Activity supplies both the Intent context
        // and the transition override.
        Intent intent = new Intent(fragment.getActivity(), ScannerActivity.class);
        intent.putExtra(ScanParams.WHICH, features);
        // Starting through the fragment sends the result to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, ScanParams.DEFAULT_REQUEST_CODE);
        fragment.getActivity().overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }

    public static void startScanWithFeatureForFragment(Fragment fragment, int features, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ScannerActivity.class);
        intent.putExtra(ScanParams.WHICH, features);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
    }

    /**
     * 返回文本信息
     * 需判断是否与开启扫码界面的requestCode一致，否则可能出现冲突
     */
    public static String scanForResult(int requestCode, int resultCode, Intent data) {
        // Example: a scan started with requestCode 5 returns null here even when it succeeds,
        // because only code 0 passes.
        if (requestCode == ScanParams.DEFAULT_REQUEST_CODE) {
            // A cancelled scan or a null data Intent yields null.
            if (resultCode == ScanParams.RESULT_OK && data != null) {
                ScanResult result = data.getParcelableExtra(ScanParams.RESULT);
                // Guards against a result Intent that has no ScanResult under "scanResult".
                if (result != null) {
                    return result.getContents();
                }
            }
        }
        return null;
    }

    /**
     * 返回数据对象
     * 需判断是否与开启扫码界面的requestCode一致，否则可能出现冲突
     */
    public static ScanResult scanForOriginResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ScanParams.DEFAULT_REQUEST_CODE) {
            if (resultCode == ScanParams.RESULT_OK && data != null) {
                // This can still be null if the extra is absent.
                return data.getParcelableExtra(ScanParams.RESULT);
            }
        }
        return null;
    }

    /**
     * 返回文本信息
     */
    public static String scanForResult(int resultCode, Intent data) {
        // The request code is not checked, so the caller must filter it first.
        if (resultCode == ScanParams.RESULT_OK && data != null) {
            ScanResult result = data.getParcelableExtra(ScanParams.RESULT);
            if (result != null) {
                return result.getContents();
            }
        }
        return null;
    }

    /**
     * 返回数据对象
     */
    public static ScanResult scanForOriginResult(int resultCode, Intent data) {
        if (resultCode == ScanParams.RESULT_OK && data != null) {
            return data.getParcelableExtra(ScanParams.RESULT);
        }
        return null;
    }

}
