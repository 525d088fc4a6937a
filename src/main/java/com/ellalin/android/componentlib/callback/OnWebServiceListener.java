/*
 * Callback for a String result, with errors as an int code.
 */
package com.ellalin.android.componentlib.callback;

public interface OnWebServiceListener {
    void success(String result);

    void error(int errorCode, String result);
}
