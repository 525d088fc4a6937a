/*
 * Wraps GET and POST calls and keeps a list of in-flight requests so that cancelAll can cancel
 * them. Each async call builds a params object, creates a request object, registers it, and passes
 * a wrapper callback. That wrapper unregisters the request and then calls the caller's optional
 * callback; the sync call unregisters in a finally block instead. Every change to the list is
 * posted to the Handler made in the constructor, so list access runs on that handler's thread in
 * the order it was posted.
 */
package com.ellalin.android.common.httpservice;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellalin.android.common.httpservice.callback.HttpResponseCallback;
import com.ellalin.android.common.httpservice.params.GetRequestParams;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.httpservice.request.HttpGetRequest;
import com.ellalin.android.common.httpservice.request.HttpPostRequest;
import com.ellalin.android.common.httpservice.request.PostRequestParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HttpService {
    private String mBaseUrl;
    private List<HttpRequest> mRequestList;
    private Handler mHandler;
    /**
     * Defaults to 0. Only the url-and-map overloads copy it into params, and they do so at call
     * time, so changing it later does not affect params already built.
     */
    private int mRetryCount;

    public HttpService(String baseUrl) {
        mBaseUrl = baseUrl;
        mRequestList = new ArrayList<>();
        // A no-arg Handler binds to the constructing thread's Looper, so the service must be
        // created on a thread that has one; all list updates then run on that thread.
        mHandler = new Handler();
    }

    public HttpRequest get(@NonNull String url, @Nullable HashMap<String, String> paramsMap, @Nullable HttpResponseCallback<String> callback) {
        GetRequestParams params = new GetRequestParams();
        params.setUrl(url);
        params.setParamsMap(paramsMap);
        // This is a snapshot of the current retry count. The params-object overload below never
        // applies mRetryCount; it uses whatever the params carry, which is 0 unless set.
        params.setRetryCount(mRetryCount);
        return get(params, callback);
    }

    public HttpRequest get(@NonNull GetRequestParams params, @Nullable HttpResponseCallback<String> callback) {
        HttpGetRequest getRequest = new HttpGetRequest();
        // The request is registered before the call starts so cancelAll can reach it. The add is
        // posted, so it runs on the handler thread after anything queued earlier.
        addRequest(getRequest);
        getRequest.get(params, new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                onCallbackSuccess(getRequest, callback, response);
            }

            @Override
            public void onError(Response<String> response) {
                onCallbackError(getRequest, callback, response);
            }
        });
        return getRequest;
    }

    public HttpRequest post(@NonNull String url, @Nullable HashMap<String, Object> paramsMap, @Nullable HttpResponseCallback<String> callback) {
        PostRequestParams params = new PostRequestParams();
        params.setUrl(url);
        params.setParamsMap(paramsMap);
        params.setRetryCount(mRetryCount);
        return post(params, callback);
    }

    public HttpRequest post(@NonNull PostRequestParams params, @Nullable HttpResponseCallback<String> callback) {
        HttpPostRequest postRequest = new HttpPostRequest();
        addRequest(postRequest);
        postRequest.post(params, new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                onCallbackSuccess(postRequest, callback, response);
            }

            @Override
            public void onError(Response<String> response) {
                onCallbackError(postRequest, callback, response);
            }
        });
        return postRequest;
    }

    public HttpRequest postStringMap(@NonNull String url, @Nullable HashMap<String, String> paramsMap, @Nullable HttpResponseCallback<String> callback) {
        PostRequestParams params = new PostRequestParams();
        params.setUrl(url);
        // Unlike post, this fills the params' string-only map rather than the Object-valued one.
        params.setStringParamsMap(paramsMap);
        params.setRetryCount(mRetryCount);
        return postStringMap(params, callback);
    }

    public HttpRequest postStringMap(@NonNull PostRequestParams params, @Nullable HttpResponseCallback<String> callback) {
        HttpPostRequest postRequest = new HttpPostRequest();
        addRequest(postRequest);
        postRequest.postStringMap(params, new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                onCallbackSuccess(postRequest, callback, response);
            }

            @Override
            public void onError(Response<String> response) {
                onCallbackError(postRequest, callback, response);
            }
        });
        return postRequest;
    }

    public okhttp3.Response syncPostStringMap(@NonNull String url, @Nullable HashMap<String, String> paramsMap) throws IOException {
        PostRequestParams params = new PostRequestParams();
        params.setUrl(url);
        params.setStringParamsMap(paramsMap);
        params.setRetryCount(mRetryCount);
        return syncPostStringMap(params);
    }

    /**
     * This blocks the calling thread until the response arrives.
     */
    public okhttp3.Response syncPostStringMap(@NonNull PostRequestParams params) throws IOException {
        HttpPostRequest request = new HttpPostRequest();
        addRequest(request);
        try {
            return request.syncPostStringMap(params);
        } finally {
            // Runs whether the call returns or throws IOException, so a failed sync call is still
            // unregistered.
            removeRequest(request);
        }
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void cancelAll() {
        // The cancel is posted rather than run inline so it sees every add posted before it. A
        // request registered after this block runs is not cancelled.
        mHandler.post(() -> {
            Iterator<HttpRequest> iterator = mRequestList.iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel();
                // Removing through the iterator clears the list while walking it without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        });
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    private <T> void onCallbackSuccess(HttpRequest request, HttpResponseCallback<T> callback, Response<T> response) {
        // The removal is only queued here, so it may take effect after the caller's callback below
        // has returned.
        removeRequest(request);
        // The callback is optional; with null, the response is dropped after unregistering.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    private <T> void onCallbackError(HttpRequest request, HttpResponseCallback<T> callback, Response<T> response) {
        removeRequest(request);
        if (callback != null) {
            callback.onError(response);
        }
    }

    private void removeRequest(HttpRequest request) {
        // The list lookup relies on HttpRequest.equals, which compares TAG values.
        mHandler.post(() -> mRequestList.remove(request));
    }

    private void addRequest(HttpRequest request) {
        mHandler.post(() -> mRequestList.add(request));
    }
}
