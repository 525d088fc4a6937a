/*
 * Receives the raw outcome of an asynchronous object get: the request and full GetObjectResult on
 * success, or the request and its exceptions on failure.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

public interface OnGetObjectCallBack {

    void onSuccess(GetObjectRequest request, GetObjectResult result);

     void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException);

}
