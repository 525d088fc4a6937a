/*
 * Receives upload progress as bytes sent out of the total, plus success with the request and
 * result, or failure with the request and its client and service exceptions.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OnPutObjectCallBack {
    void onProgress(long currentSize, long totalSize);

    void onSuccess(PutObjectRequest request, PutObjectResult result);

    void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

}
