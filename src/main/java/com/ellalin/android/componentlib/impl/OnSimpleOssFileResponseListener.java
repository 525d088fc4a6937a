/*
 * No-op implementation of every OnOssFileResponseListener callback, so a caller can subclass it
 * and override only the upload progress, result or file-name events it cares about.
 */
package com.ellalin.android.componentlib.impl;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellalin.android.componentlib.bean.oss.OssFileParam;
import com.ellalin.android.componentlib.callback.OnOssFileResponseListener;

import java.util.List;

public class OnSimpleOssFileResponseListener implements OnOssFileResponseListener {
    @Override
    public void onProgress(long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result, List<String> ossUrls) {

    }

    /**
     * Failures here arrive as a list of error codes, unlike onFileNameFailure, which gets one int
     * code and a tip.
     */
    @Override
    public void onFailure(PutObjectRequest request, List<String> errorCodes) {

    }

    @Override
    public void onFileNameSuccess(List<OssFileParam> ossFileParams) {

    }

    @Override
    public void onFileNameFailure(int errorCode, String tipInfo) {

    }
}
