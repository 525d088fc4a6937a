/*
 * Sends HTTP POST requests through OkGo in three forms: a JSON body built from an object map, form
 * fields from a string map, and a synchronous form post that returns the raw OkHttp response. Each
 * entry point first calls createPostRequest, which sets the URL, a retry count clamped to zero or
 * more and, when request options exist, a dedicated OkHttpClient with millisecond timeouts. The
 * body is then attached, the request and its content are logged, and the request is passed to the
 * inherited execute. The asynchronous variants wrap the caller's callback so a null one is
 * ignored.
 */
package com.ellalin.android.common.httpservice.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellalin.android.common.httpservice.bean.RequestOptions;
import com.ellalin.android.common.httpservice.callback.HttpResponseCallback;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.httpservice.params.ParamsBuilder;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.logger.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpPostRequest extends HttpRequest {


    /*********************************************
     *             post请求
     ********************************************/

    public void post(@NonNull PostRequestParams params,
                     @Nullable final HttpResponseCallback<String> callback){
        PostRequest<String> postRequest = createPostRequest(params);
        HashMap<String, Object> paramsMap = params.getParamsMap();

        String content1 = null;
        // Only the object map is used here: ParamsBuilder turns it into a JSON string, which
        // upJson sends as the body. With a null map no body is attached and the log shows
        // content:null.
        if (paramsMap != null){
            ParamsBuilder paramsBuilder = new ParamsBuilder(paramsMap);
            content1 = paramsBuilder.build();
            postRequest.upJson(content1);
        }
        Logger.t(TAG).d(postRequest.getRawCall().request().toString()
                + "\ncontent:" + content1);
        // Forwards success and error responses unchanged, and skips them when the caller passed no
        // callback.
        execute(postRequest, new HttpResponseCallback<String>() {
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
     * post请求 以表单参数方式提交
     * @param params
     * @param callback
     */

    public void postStringMap(@NonNull PostRequestParams params,
                              @Nullable final HttpResponseCallback<String> callback){
        PostRequest<String> postRequest = createPostRequest(params);
        HashMap<String, String> stringParamsMap = params.getStringParamsMap();
        String content1 = null;
        // The string map is sent as form parameters; the Gson JSON of the same map is built only
        // for the log line.
        if (stringParamsMap != null) {
            postRequest.params(stringParamsMap);
            content1 = GsonUtils.toJson(stringParamsMap);
        }
        Logger.t(TAG).d(postRequest.getRawCall().request().toString()
                + "\ncontent:" + content1);
        execute(postRequest, new HttpResponseCallback<String>() {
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
     * 同步 post请求 以表单参数方式提交
     * @param params
     * @return
     * @throws IOException
     */

    public okhttp3.Response syncPostStringMap(@NonNull PostRequestParams params) throws IOException{
        PostRequest<String> postRequest = createPostRequest(params);
        HashMap<String, String> stringParamsMap = params.getStringParamsMap();
        String content1 = null;
        if (stringParamsMap != null) {
            postRequest.params(stringParamsMap);
            content1 = GsonUtils.toJson(stringParamsMap);
        }
        Logger.t(TAG).d(postRequest.getRawCall().request().toString()
                + "\ncontent:" + content1);
        // Returns the response from the inherited execute directly, with no callback; an
        // IOException from it propagates to the caller.
        return execute(postRequest);
    }

    private PostRequest<String> createPostRequest(PostRequestParams params){
        PostRequest<String> postRequest = OkGo.post(params.getUrl());
        int retryCount = params.getRetryCount();
        // Same clamp as for GET requests: a retry count of -1 becomes 0.
        if (retryCount >= 0) {
        } else {
            retryCount = 0;
        }
        postRequest.retryCount(retryCount);
        RequestOptions requestOptions = params.getRequestOptions();
        // These options apply to this request only; the connect, read and write timeouts are all
        // taken as milliseconds.
        if (requestOptions != null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(requestOptions.retryOnConnectionFailure)
                    .connectTimeout(requestOptions.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(requestOptions.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(requestOptions.writeTimeout, TimeUnit.MILLISECONDS)
                    .build();
            postRequest.client(client);
        }
        return postRequest;
    }
}
