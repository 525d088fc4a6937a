/*
 * Callback reporting either a data string, or a status code with a message.
 */
package com.ellalin.android.common.httpservice.callback;

public interface HttpServiceCallback {
    void onSuccess(String data);
    void onError(int status, String message);
}
