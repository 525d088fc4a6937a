/*
 * Uploads an object to a bucket asynchronously, from either a local file path or an in-memory byte
 * array, and returns once the request is queued. Both methods attach a progress listener and a
 * completion listener that forward to one OnPutObjectCallBack, each guarded against a null
 * callback. On failure the callback runs first, and then a client-side exception's stack trace is
 * printed; service exceptions are only forwarded.
 */
package com.ellalin.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OSSPutObject {
    /**
     * The SDK reads the file at uploadFilePath while the upload runs after this method returns, so
     * the file must still exist then.
     */
    public static void asyncPutObjectFromLocalFile(OSS oss, String bucketName, String objectKey, String uploadFilePath, final OnPutObjectCallBack onPutObjectCallBack) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Both sizes are byte counts. A percentage is currentSize * 100 / totalSize, for
            // example 512 of 2048 gives 25.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (onPutObjectCallBack != null)
                    onPutObjectCallBack.onProgress(currentSize, totalSize);

            }
        });
        // Submitted after the progress listener is set, so the request already carries it when the
        // upload starts.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (onPutObjectCallBack != null) onPutObjectCallBack.onSuccess(request, result);
            }

            // Only client-side exceptions are printed here, and service exceptions reach the
            // caller only through the callback.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (onPutObjectCallBack != null)
                    onPutObjectCallBack.onFailure(request, clientExcepion, serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * 异步上传一个object，来源为内存数据。
     *
     * @param oss                操作对象。
     * @param bucketName         Bucket名。
     * @param objectKey          上传后Object的名字。
     * @param data               上传数据。
     * @param onPutObjectCallBack 回调接口。
     */
    public static void asyncPutObjectFromDatas(OSS oss, String bucketName, String objectKey, byte[] data, final OnPutObjectCallBack onPutObjectCallBack) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, data);

        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Same progress forwarding as the file upload, counted over the bytes of data.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (onPutObjectCallBack != null)
                    onPutObjectCallBack.onProgress(currentSize, totalSize);

            }
        });

        // Completion handling matches the file upload above.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The request and result are passed through without being inspected.
                if (onPutObjectCallBack != null) onPutObjectCallBack.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (onPutObjectCallBack != null)
                    onPutObjectCallBack.onFailure(request, clientExcepion, serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

}
