/*
 * POS service client that takes its base URL from ServiceUrlManager's POS URL, null until set, and
 * uses fixed tags for its logging.
 */
package com.ellalin.android.componentlib.dataservice;

import android.support.annotation.NonNull;

/**
 * POS服务 操作类
 */
public class PosService extends AbstractWebService {

    public static final String TAG = "PosService";
    public static final String TAG_RESULT = "PosService.Result";

    @NonNull
    @Override
    String initUrl() {
        return ServiceUrlManager.getInstance().getPosUrl();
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
