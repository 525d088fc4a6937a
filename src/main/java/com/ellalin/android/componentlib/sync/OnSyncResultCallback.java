/*
 * Callback contract through which a sync run reports success, progress and errors.
 */
package com.ellalin.android.componentlib.sync;

/**
 * 数据同步结果回调
 */
public interface OnSyncResultCallback {
    void onSuccess();

    void onProgress(int progress);

    void onError(int code, String error);
}
