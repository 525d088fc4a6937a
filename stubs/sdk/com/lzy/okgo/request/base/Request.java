// Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request): url, params, headers,
// tag, retry count and client, executed through okhttp3 either synchronously or with a callback
// delivered on the main looper. A cancelled call delivers nothing.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;
    /**
     * Starts at 0 here, so nothing is retried unless set; OkGo starts from its global retry count,
     * three by default.
     */
    protected int retryCount;
    protected OkHttpClient client;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return self();
    }

    /** The client shares OkGo's dispatcher, so OkGo.cancelTag reaches its calls too. */
    public R client(OkHttpClient client) {
        this.client = client.newBuilder().dispatcher(OkGo.getInstance().getOkHttpClient().dispatcher()).build();
        return self();
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return self();
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return self();
    }

    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            params(entry.getKey(), entry.getValue());
        }
        return self();
    }

    /** The method, url and body of the okhttp request. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /** A new okhttp call for this request as it stands now. */
    public Call getRawCall() {
        okhttp3.Request request = generateRequest().headers(headers.build()).tag(tag).build();
        return (client != null ? client : OkGo.getInstance().getOkHttpClient()).newCall(request);
    }

    /** Synchronous; a connection failure is tried again up to retryCount times. */
    public okhttp3.Response execute() throws IOException {
        for (int attempt = 0; ; attempt++) {
            Call call = getRawCall();
            try {
                return call.execute();
            } catch (IOException e) {
                if (attempt >= retryCount || call.isCanceled()) throw e;
            }
        }
    }

    public void execute(AbsCallback<?> callback) {
        enqueue(callback, 0);
    }

    private <C> void enqueue(final AbsCallback<C> callback, final int attempt) {
        getRawCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                // Any IOException is retried here; OkGo retries only on a SocketTimeoutException.
                if (attempt < retryCount) {
                    enqueue(callback, attempt + 1);
                } else {
                    deliver(call, callback, Response.<C>error(call, null, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<C> response;
                try {
                    // Any status outside 2xx is an error here; OkGo fails only 404 and 5xx and
                    // converts the rest.
                    if (raw.isSuccessful()) {
                        response = Response.success(callback.convertResponse(raw), call, raw);
                    } else {
                        response = Response.error(call, raw, new IOException("HTTP " + raw.code() + " " + raw.message()));
                    }
                } catch (Throwable t) {
                    response = Response.error(call, raw, t);
                } finally {
                    raw.close();
                }
                deliver(call, callback, response);
            }
        });
    }

    /**
     * Only onSuccess or onError is called here; OkGo also calls onStart before the request and
     * onFinish after it.
     */
    private static <C> void deliver(Call call, AbsCallback<C> callback, Response<C> response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call.isCanceled()) return;
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
