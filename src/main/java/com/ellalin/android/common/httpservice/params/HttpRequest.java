/*
 * Base class for request objects. Each instance tags every OkGo request it runs with its own TAG,
 * so cancel stops exactly those calls through OkGo's cancelTag. Two execute overloads start async
 * calls and one runs a blocking call. The string variant logs the outcome before passing it to an
 * optional callback. Equality and hashing go by TAG, which lets HttpService find and remove an
 * instance in its list.
 */
package com.ellalin.android.common.httpservice.params;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellalin.android.common.httpservice.callback.HttpResponseCallback;
import com.ellalin.logger.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class HttpRequest {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    /**
     * Class name plus creation millis and a per-process sequence number, so every instance
     * has its own tag.
     */
    public final String TAG = getClass().getName() + "@" + System.currentTimeMillis() + "#" + SEQUENCE.incrementAndGet();

    protected <T, R extends Request> void execute(@NonNull Request<T, R> request, @NonNull AbsCallback<T> callback) {
        // Tagging has to happen before execute, or cancelTag in cancel would not match this call.
        request.tag(TAG);
        request.execute(callback);
    }

    protected <R extends Request> void execute(@NonNull Request<String, R> request, @Nullable HttpResponseCallback<String> callback) {
        execute(request, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logs the full response body at info level before notifying the caller.
                Logger.i(response.body());
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Logs the error message followed by the status code in parentheses, for example
                // "Not Found(404)".
                Logger.w(response.message() + "(" + response.code() + ")");
                if (callback != null) {
                    callback.onError(response);
                }
            }
        });
    }

    /**
     * Blocking variant, tagged the same way as the async calls.
     */
    protected <T, R extends Request> okhttp3.Response execute(@NonNull Request<T, R> request) throws IOException {
        request.tag(TAG);
        return request.execute();
    }

    public void cancel() {
        Logger.t(TAG).d(TAG + "取消请求");
        OkGo.getInstance().cancelTag(TAG);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HttpRequest request = (HttpRequest) obj;
        // Instances are equal only when their TAG values match. The sequence number keeps two
        // instances created in the same millisecond apart.
        return TAG.equals(request.TAG);
    }

    @Override
    public int hashCode() {
        return TAG.hashCode();
    }
}
