/*
 * Object-storage service client that takes its base URL from ServiceUrlManager's OSS URL, null
 * until set, and uses fixed tags for its logging.
 */
package com.ellalin.android.componentlib.dataservice;

import android.support.annotation.NonNull;

/**
 * 对象存储服务 操作类
 */
public class OssService extends AbstractWebService {

    public static final String TAG = "OssService";
    public static final String TAG_RESULT = "OssService.Result";

    @NonNull
    @Override
    String initUrl() {
        return ServiceUrlManager.getInstance().getOssUrl();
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
