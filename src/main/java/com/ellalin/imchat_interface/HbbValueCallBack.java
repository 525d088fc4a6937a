/*
 * Callback for operations that yield a value. Success is a generic method chosen per call, so an
 * implementer gets the data with no bound on its type and must cast it; Error carries a code and a
 * message.
 */
package com.ellalin.imchat_interface;

/**
 * 回调接口,带值的回调
 */
public interface HbbValueCallBack {
    <T> void Success(T data);
    void Error(int errorCode, String errorMessage);
}
