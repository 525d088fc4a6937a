package com.ellalin.android.componentlib.callback;

/**
 * 服务器网络请求回调接口.
 */
public interface OnResponseListener {
    /**
     * 网络请求访问成功回调.
     * @param result 接口返回的类型的json字符串.
     */
    void success(String result);

    /**
     * 网络请求访问失败回调.
     * @param errorCode 服务器返回错误码.
     * @param result 服务器返回错误原因.
     */
    void error(int errorCode, String result);
}
