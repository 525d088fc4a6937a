/*
 * Task-service client whose base URL comes from ServiceUrlManager's task URL, null until set, with
 * fixed tags for its logging.
 */
package com.ellalin.android.componentlib.dataservice;

import android.support.annotation.NonNull;

/**
 * 后台服务 操作类
 */
public class TaskService extends AbstractWebService {

    public static final String TAG = "TaskService";
    public static final String TAG_RESULT = "TaskService.Result";

    @NonNull
    @Override
    String initUrl() {
        return ServiceUrlManager.getInstance().getTaskUrl();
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
