/*
 * Receives the object summaries of a finished listing without the rest of the listing result, or
 * the failed request with its client and service exceptions.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;

import java.util.List;

public interface OnListObjectCallBack {
    void onSuccess(List<OSSObjectSummary> objectSummaries);

    void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException);

}
