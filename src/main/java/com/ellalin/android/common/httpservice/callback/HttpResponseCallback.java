/*
 * Success and error hooks, each receiving an OkGo Response typed by T.
 */
package com.ellalin.android.common.httpservice.callback;

import com.lzy.okgo.model.Response;

public interface HttpResponseCallback<T> {
    void onSuccess(Response<T> response);
    void onError(Response<T> response);
}
