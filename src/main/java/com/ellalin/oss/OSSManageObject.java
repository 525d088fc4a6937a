/*
 * Lists, checks and deletes objects in a bucket through an OSS client. Listing builds a
 * ListObjectsRequest from only the filters that are set and starts it asynchronously, then blocks
 * the caller until the task finishes. Deletion returns as soon as it is queued. On failure, both
 * paths forward to the callback first and then log: a client exception's stack trace, and a
 * service exception's error code, request id, host id and raw message at error level.
 * doesObjectExist is a blocking pass-through that throws the SDK's exceptions.
 */
package com.ellalin.oss;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;

public class OSSManageObject {

    /**
     * 获取某个Bucket下的object信息，等待请求完成后返回。
     * param oss                  操作对象。
     * param bucketName           Bucket名。
     * param prefix               Object名前缀，表示获取以此字符串为前缀的Object列表。
     * param marker               从这个Object名后开始列举。
     * param delimiter            为了获取持定分组使用的字符。
     * param maxKeys              限定此次返回Object的最大数，为0时不设定。
     */
    public static void asyncSearchListObject(OSS oss, String bucketName, String delimiter, String marker, int maxKeys, String prefix, final OnListObjectCallBack onListObjectCallBack) {
        // 构造请求
        ListObjectsRequest listObjects = new ListObjectsRequest(bucketName);

        // Arguments arrive in the order delimiter, marker, maxKeys, prefix. A null or empty
        // string, or a maxKeys of 0, leaves the request's default in place; for example, prefix
        // "img/" with an empty marker lists the keys starting with img/ from the first one.
        if (!TextUtils.isEmpty(delimiter))
            listObjects.setDelimiter(delimiter);
        if (!TextUtils.isEmpty(marker))
            listObjects.setMarker(marker);
        if (maxKeys != 0)
            listObjects.setMaxKeys(maxKeys);
        if (!TextUtils.isEmpty(prefix))
            listObjects.setPrefix(prefix);
        // On success only the object summaries are passed on. The result's other parts, such as
        // common prefixes and the next marker for paging, are not given to the callback.
        OSSAsyncTask task = oss.asyncListObjects(listObjects, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                // Printed to standard output, which Android sends to logcat.
                System.out.println("AyncListObjects is Success!!");
                if (onListObjectCallBack != null)
                    onListObjectCallBack.onSuccess(result.getObjectSummaries());
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The callback runs before the logging below, so its own output comes first.
                if (onListObjectCallBack != null)
                    onListObjectCallBack.onFailure(request, clientExcepion, serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Each field is logged at error level under a tag named after it.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

        // Blocks until the task completes, so despite its name this method is synchronous and must
        // not run on Android's main thread.
        task.waitUntilFinished(); // 阻塞直到任务完成
    }

    /**
     * 查看Object是否存在。
     * param oss                  操作对象。
     * param bucketName           Bucket名。
     * param objectKey            Object名。
     * return boolean true:存在，false:不存在。
     */
    public static boolean doesObjectExist(OSS oss, String bucketName, String objectKey) throws ClientException, ServiceException {
        // Blocking. A failed request surfaces as a thrown ClientException or ServiceException.
        return oss.doesObjectExist(bucketName, objectKey);
    }


    /**
     * 异步删除Bucket中名为Object的Object。
     * param oss                  操作对象。
     * param bucketName           Bucket名。
     * param objectKey            Object名。
     */
    public static void asyncDeleteObject(OSS oss, String bucketName, String objectKey, final OnDeleteObjectCallBack onDeleteObjectCallBack) {
        // The method returns once the delete is queued, and the outcome arrives only through the
        // callback.
        DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, objectKey);

        // 异步删除
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Same order as the listing failure: callback first, then the stack trace and the
                // service error fields.
                if (onDeleteObjectCallBack != null)
                    onDeleteObjectCallBack.onFailure(request, clientExcepion, serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }

            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                // Printed to standard output before the callback runs.
                System.out.println("delete object success");
                if (onDeleteObjectCallBack != null)
                    onDeleteObjectCallBack.onSuccess(request, result);
            }
        });
    }
}
