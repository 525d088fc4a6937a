/*
 * Log-service client whose base URL is whatever ServiceUrlManager's log URL holds when initUrl is
 * called, null if never set, with fixed tags for its logging.
 */
package com.ellalin.android.componentlib.dataservice;

import android.support.annotation.NonNull;

/**
 * 日志服务 操作类
 */
public class LogService extends AbstractWebService {

    public static final String TAG = "LogService";
    public static final String TAG_RESULT = "LogService.Result";

    @NonNull
    @Override
    String initUrl() {
        return ServiceUrlManager.getInstance().getLogUrl();
    }

    @NonNull
    @Override
    String initLogResultTag() {
        return TAG_RESULT;
    }

    @NonNull
    @Override
    String initLogTag() {
        return TAG;
    }

}
