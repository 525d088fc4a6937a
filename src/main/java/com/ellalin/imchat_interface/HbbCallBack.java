/*
 * Callback for operations with no result: Success on completion, otherwise Error with a code and
 * message.
 */
package com.ellalin.imchat_interface;

/**
 * 回调接口,不带返回值的回调
 */
public interface HbbCallBack {
    void Success();
    void Error(int errorCode, String errorMessage);
}
