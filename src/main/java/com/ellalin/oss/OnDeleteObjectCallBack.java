/*
 * Receives the outcome of an asynchronous object deletion: the SDK's request and result on
 * success, or the request with its client and service exceptions on failure.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;

public interface OnDeleteObjectCallBack {
    void onSuccess(DeleteObjectRequest request, DeleteObjectResult result);

    void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
}
