/*
 * Typed success callback whose errors carry a String code and message.
 */
package com.ellalin.android.componentlib.callback;

public interface OnBankResponseCallback<T> {
    void success(T data);

    void error(String errorCode, String errorMsg);
}
