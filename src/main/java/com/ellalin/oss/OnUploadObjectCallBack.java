package com.ellalin.oss;

/**
 * 上传 object 的回调，与 OnPutObjectCallBack 相同
 */
public interface OnUploadObjectCallBack extends OnPutObjectCallBack {
}
