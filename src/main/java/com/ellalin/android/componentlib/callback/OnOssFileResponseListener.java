package com.ellalin.android.componentlib.callback;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ellalin.android.componentlib.bean.oss.OssFileParam;

import java.util.List;

/**
 * 阿里OSS上传文件回调.
 */
public interface OnOssFileResponseListener {
    /**
     * 获取阿里OSS文件名成功.
     * @param params  oss文件参数.
     */
    void onFileNameSuccess(List<OssFileParam> params);

    /**
     * 获取阿里OSS文件名失败.
     * @param errorCode 错误码.
     * @param result    请求结果.
     */
    void onFileNameFailure(int errorCode, String result);


    /**
     * 文件上传进度.
     * @param currentSize 当前文件上传的字节大小.
     * @param totalSize  文件总字节大小.
     */
    void onProgress(long currentSize, long totalSize);

    /**
     * 文件上传成功.
     * @param request 请求体.
     * @param result result 请求结果.
     */
    void onSuccess(PutObjectRequest request, PutObjectResult result, List<String> urls);

    /**
     * 文件上传失败.
     * @param request 请求体
     * @param urls 将要上传的文件key集合.
     */
    void onFailure(PutObjectRequest request, List<String> urls);

}
