/*
 * Wraps OSSGetObject's asynchronous get calls so that callers get only the object's content stream
 * and length on success, or the request and exceptions unchanged on failure. Both methods return
 * as soon as the request is handed to OSSGetObject, and results arrive later through the callback.
 * A null callback is accepted, and the download's outcome is then ignored.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

public class DownloadObjectManager {
    /**
     * 异步拉取远端bucket中名为object的object流。
     * param oss                  操作对象。
     * param bucketName           Bucket名。
     * param objectKey            Object名。
     * param onDownloadObjectCallBack回调接口
     */
    public static void asyncDownloadObject(OSS oss, String bucketName, String objectKey, final OnDownloadObjectCallBack onDownloadObjectCallBack) {
        // Narrows the full GetObjectResult to what OnDownloadObjectCallBack takes, so the request
        // is dropped on success.
        OSSGetObject.asyncGetObject(oss, bucketName, objectKey, new OnGetObjectCallBack() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The content stream is passed on unread, so reading it is left to the callback.
                if (onDownloadObjectCallBack != null)
                    onDownloadObjectCallBack.onSuccess(result.getObjectContent(), result.getContentLength());
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The client and service exceptions are passed on as received, with no logging
                // here.
                if (onDownloadObjectCallBack != null)
                    onDownloadObjectCallBack.onFailure(request, clientExcepion, serviceException);
            }
        });
    }

    /**
     * 异步拉取远端bucket中名为object的object流，获得range指定的object内容。
     * param oss                  操作对象。
     * param bucketName           Bucket名。
     * param objectKey            Object名。
     * param start                拉取范围开始。
     * param end                  拉取范围结束。
     */
    public static void asyncDownloadObjectRange(OSS oss, String bucketName, String objectKey, long start, long end, final OnDownloadObjectCallBack onDownloadObjectCallBack) {
        // Same adaptation as above, but for a byte range. The reported length is the result's
        // Content-Length, which for a range is the size of the range rather than of the whole
        // object.
        OSSGetObject.asyncGetObjectRange(oss, bucketName, objectKey, start, end, new OnGetObjectCallBack() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                if (onDownloadObjectCallBack != null)
                    onDownloadObjectCallBack.onSuccess(result.getObjectContent(), result.getContentLength());
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (onDownloadObjectCallBack != null)
                    onDownloadObjectCallBack.onFailure(request, clientExcepion, serviceException);
            }
        });
    }
}
