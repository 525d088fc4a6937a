/*
 * Typed success callback whose errors carry an int code and message.
 */
package com.ellalin.android.componentlib.callback;

public interface OnResponseCallback<T> {
    void success(T data);

    void error(int errorCode, String errorMsg);
}
