/*
 * Receives a downloaded object's content stream and length on success, or the failed
 * GetObjectRequest with its client and service exceptions.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;

import java.io.InputStream;

public interface OnDownloadObjectCallBack {
    void onSuccess(InputStream objectContent, long contentLength);

    void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
}
