/*
 * Outer object of a reply's json, read by Gson. resultcode 0 means success, and data holds the
 * typed payload.
 */
package com.ellalin.android.componentlib.api;

/**
 * 接口返回 json 的外层：resultcode 为 0 表示成功，data 为业务数据（DataTable1、DataEntity3...）。
 * 本地校验（数量检查等）也用它带回结果。
 */
public class Result<T> {

    /**
     * Lowercase field names match the json keys Gson reads, while the accessors use camel case.
     */
    private int resultcode;
    private String resultmsg;
    private T data;

    public int getResultCode() {
        return resultcode;
    }

    public void setResultCode(int resultCode) {
        this.resultcode = resultCode;
    }

    public String getResultMsg() {
        return resultmsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultmsg = resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
