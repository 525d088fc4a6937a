/*
 * Sends asynchronous HTTP GET requests through OkGo. get builds the request with createGetRequest,
 * which sets the URL, a retry count of zero or more and, when request options are given, a
 * dedicated OkHttpClient. get then appends each query parameter, logs the resulting request and
 * hands it to the inherited execute. The caller's callback is wrapped, so a null callback is
 * ignored when the response arrives.
 */
package com.ellalin.android.common.httpservice.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellalin.android.common.httpservice.bean.RequestOptions;
import com.ellalin.android.common.httpservice.callback.HttpResponseCallback;
import com.ellalin.android.common.httpservice.params.GetRequestParams;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.logger.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpGetRequest extends HttpRequest {


    /***********************************************
     *                get请求
     **********************************************/

    public void get(@NonNull GetRequestParams params,
                    @Nullable final HttpResponseCallback<String> callback){
        GetRequest<String> getRequest = createGetRequest(params);
        HashMap<String, String> paramsMap = params.getParamsMap();
        // A null parameter map sends the URL unchanged; otherwise each key is added with its
        // value.
        if (paramsMap != null) {
            Iterator<String> iterator = paramsMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                getRequest.params(key, paramsMap.get(key));
            }
        }
        // Logged after the parameters are added, so the logged request includes them.
        Logger.t(TAG).d(getRequest.getRawCall().request().toString());
        // The wrapper means execute always receives a non-null callback; success and error
        // responses are forwarded unchanged to the caller's callback when one was given.
        execute(getRequest, new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (callback != null) {
                    callback.onError(response);
                }
            }
        });
    }

    /**
     * 创建get请求
     * @param params
     * @return
     */

    private GetRequest<String> createGetRequest(GetRequestParams params){
        GetRequest<String> getRequest = OkGo.get(params.getUrl());
        int retryCount = params.getRetryCount();
        // Negative retry counts are clamped to zero: -3 becomes 0, while 2 stays 2.
        if (retryCount >= 0) {
        } else {
            retryCount = 0;
        }
        getRequest.retryCount(retryCount);
        RequestOptions requestOptions = params.getRequestOptions();
        // With options present, the request gets its own client whose timeouts are read as
        // milliseconds, so a connectTimeout of 15000 allows 15 seconds; without options no client
        // is set on the request.
        if (requestOptions != null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(requestOptions.retryOnConnectionFailure)
                    .connectTimeout(requestOptions.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(requestOptions.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(requestOptions.writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
            getRequest.client(client);
        }
        return getRequest;
    }

}
