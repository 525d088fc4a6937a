/*
 * Builds GetObjectRequests for a bucket and key and runs them on an OSS client, either blocking or
 * asynchronously, for the whole object or for a byte range. The asynchronous methods forward the
 * SDK's completion callback to an OnGetObjectCallBack, skipping it when that is null; the blocking
 * method returns the SDK result or lets its exceptions propagate. For a range, start and end go
 * into an OSS Range, which is sent as an HTTP byte range with both ends included: start 0 and end
 * 99 ask for 100 bytes.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.Range;

public class OSSGetObject {
    /**
     * 异步拉取远端bucket中名为object的object流。
     *
     * @param oss                操作对象。
     * @param bucketName         Bucket名。
     * @param objectKey          Object名。
     * @param onGetObjectCallBack 回调接口
     */
    public static void asyncGetObject(OSS oss, String bucketName, String objectKey, final OnGetObjectCallBack onGetObjectCallBack) {
        // 构造请求
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);

        // 异步请求
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            // Both exception arguments are passed on as received, and any null-check is left to
            // the caller.
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (onGetObjectCallBack != null)
                    onGetObjectCallBack.onFailure(request, clientExcepion, serviceException);
            }

            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The whole result, including its unread content stream, goes to the caller.
                if (onGetObjectCallBack != null)
                    onGetObjectCallBack.onSuccess(request, result);
            }
        });
    }

    /**拉取远端bucket中名为object的object流。
     * @param oss 操作对象。
     * @param bucketName Bucket名。
     * @param objectKey Object名。
     */
    public static GetObjectResult getObject(OSS oss,String bucketName, String objectKey) throws ClientException, ServiceException {
        // Runs on the calling thread and waits for the response, unlike the async variants, so it
        // must stay off Android's main thread.
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        return oss.getObject(get);
    }


    /**
     * 异步拉取远端bucket中名为object的object流，获得range指定的object内容。
     *
     * @param oss                操作对象。
     * @param bucketName         Bucket名。
     * @param objectKey          Object名。
     * @param start              拉取范围开始。
     * @param end                拉取范围结束。
     * @param onGetObjectCallBack 回调接口
     */
    public static void asyncGetObjectRange(OSS oss, String bucketName, String objectKey, long start, long end, final OnGetObjectCallBack onGetObjectCallBack) {
        // 构造请求
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        // 通过Range设置拉取请求范围
        get.setRange(new Range(start, end));

        // 异步请求
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Same pass-through as the whole-object version; the request still carries the
                // Range that was set.
                if (onGetObjectCallBack != null)
                    onGetObjectCallBack.onFailure(request, clientExcepion, serviceException);

            }

            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The result holds only the requested bytes, not the whole object.
                if (onGetObjectCallBack != null)
                    onGetObjectCallBack.onSuccess(request, result);

            }
        });
    }
}
