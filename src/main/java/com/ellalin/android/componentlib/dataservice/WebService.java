/*
 * Home-page web-service client that takes its base URL from ServiceUrlManager's web URL, null
 * until set, and uses fixed tags for its logging.
 */
package com.ellalin.android.componentlib.dataservice;

import android.support.annotation.NonNull;

/**
 * 首页 操作类
 */
public class WebService extends AbstractWebService {

    public static final String TAG = "WebService";
    public static final String TAG_RESULT = "WebService.Result";

    @NonNull
    @Override
    String initUrl() {
        return ServiceUrlManager.getInstance().getWebUrl();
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
