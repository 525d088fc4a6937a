package com.ellalin.oss;

import com.alibaba.sdk.android.oss.OSS;

public class UploadObjectManager {
    /**
     * 异步上传本地文件到 bucket 中名为 objectKey 的 object。
     * param oss                    操作对象。
     * param bucketName             Bucket名。
     * param objectKey              上传后Object的名字。
     * param uploadFilePath         本地文件路径。
     * param onUploadObjectCallBack 回调接口
     */
    public static void uploadObject(OSS oss, String bucketName, String objectKey, String uploadFilePath, OnUploadObjectCallBack onUploadObjectCallBack) {
        OSSPutObject.asyncPutObjectFromLocalFile(oss, bucketName, objectKey, uploadFilePath, onUploadObjectCallBack);
    }
}
