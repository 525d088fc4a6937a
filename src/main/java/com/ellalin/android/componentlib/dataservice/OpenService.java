/*
 * Client for the open service. Each call JSON-encodes its arguments, encrypts and signs them
 * through HbbServiceUtils.createParams and posts them to the base URL plus "/getData" or
 * "/setData". The response body is parsed as XML into an encrypted payload, which is then
 * decrypted and checked at two levels: errcode, then resultcode. It may also unwrap a nested
 * "MNSData" envelope checked the same way. Results and most errors reach the listener on the main
 * thread through mHandler; cancelAll drops both in-flight requests and queued callbacks.
 */
package com.ellalin.android.componentlib.dataservice;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.utils.TextUtils;
import com.ellalin.android.common.httpservice.HttpService;
import com.ellalin.android.common.httpservice.bean.RequestOptions;
import com.ellalin.android.common.httpservice.callback.HttpResponseCallback;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.httpservice.request.PostRequestParams;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.ApiModel;
import com.ellalin.android.componentlib.api.ApiParams;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.xmlparser.WebServiceXmlParser;
import com.ellalin.logger.Logger;
import com.ellalin.security.SecurityUtil;
import com.ellalin.utils.java.EncodeUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开放接口操作类
 */
public class OpenService {

    public static final String TAG = "OpenService";
    public static final String TAG_RESULT = "OpenService.Result";

    /**
     * Created once in the constructor with the base URL, which initUrl supplies only there, so an
     * instance keeps the open URL that was current when it was built.
     */
    HttpService mHttpService;
    /**
     * Carries parsed results to the main thread; cancelAll clears its queue. HTTP failures instead
     * go through HbbServiceUtils' own handler.
     */
    Handler mHandler;

    public OpenService() {
        mHttpService = new HttpService(initUrl());
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Base URL and log tags of this service. AbstractWebService's subclasses supply their own.
     */
    String initUrl() {
        return ServiceUrlManager.getInstance().getOpenUrl();
    }

    String initLogTag() {
        return TAG;
    }

    String initLogResultTag() {
        return TAG_RESULT;
    }

    /**
     * Every overload ends in callData. The get chain defaults to toUTF8 true, isMNSData false and
     * no RequestOptions.
     */
    public HttpRequest callGetData(String key, HashMap<String, Object> apiParams, OnWebServiceListener listener) {
        String json = new ApiBuilder().create()
                .generateJson(apiParams);
        return callGetData(key, json, listener);
    }

    public HttpRequest callGetData(String key, HashMap<String, Object> apiParams, boolean isMNSData, OnWebServiceListener listener) {
        String json = new ApiBuilder().create()
                .generateJson(apiParams);
        return callGetData(key, json, isMNSData, listener);
    }

    public HttpRequest callGetData(String key, String json, OnWebServiceListener listener) {
        return callGetData(key, json, false, listener);
    }

    public HttpRequest callGetData(String key, String json, boolean isMNSData, OnWebServiceListener listener) {
        return callGetData(key, json, true, isMNSData, null, listener);
    }

    public HttpRequest callGetData(String key, String json, boolean toUTF8, boolean isMNSData, RequestOptions requestOptions, OnWebServiceListener listener) {
        return callData(HbbServiceUtils.GET_DATA, key, json, toUTF8, isMNSData, requestOptions, listener);
    }

    public HttpRequest callSetData(String key, HashMap<String, Object> apiParams, OnWebServiceListener listener) {
        // Unlike the getData path, the setData JSON builders also receive the key.
        String json = new ApiBuilder().create()
                .generateJson(apiParams, key);
        return callSetData(key, json, listener);
    }

    /**
     * 根据javaBean转换json
     *
     * @param object javaBean
     * @return HttpRequest
     */
    public HttpRequest callSetData(String key, Object object, OnWebServiceListener listener) {
        String json = new ApiBuilder().create()
                .generateJsonByModel(object, key);
        return callSetData(key, json, listener);
    }

    public HttpRequest callSetData(String key, ApiModel model, OnWebServiceListener listener) {
        String json = new ApiBuilder().create()
                .generateJsonByApiModel(model, key);
        return callSetData(key, json, listener);
    }

    public HttpRequest callSetData(String key, String json, OnWebServiceListener listener) {
        // The set chain defaults to toUTF8 true, isMNSData false and null RequestOptions.
        return callSetData(key, json, true, listener);
    }

    public HttpRequest callSetData(String key, String json, boolean toUTF8, OnWebServiceListener listener) {
        return callSetData(key, json, toUTF8, false, listener);
    }

    public HttpRequest callSetData(String key, String json, boolean toUTF8, boolean isMNSData, OnWebServiceListener listener) {
        return callSetData(key, json, toUTF8, isMNSData, null, listener);
    }

    public HttpRequest callSetData(String key, String json, boolean toUTF8, boolean isMNSData, RequestOptions requestOptions, OnWebServiceListener listener) {
        return callData(HbbServiceUtils.SET_DATA, key, json, toUTF8, isMNSData, requestOptions, listener);
    }

    /**
     * Builds the signed parameter map, posts it and returns the HttpRequest handle. On success the
     * XML body goes to handlerResult; an HTTP failure goes to HbbServiceUtils.handlerError with
     * the response status code.
     */
    public HttpRequest callData(String api, String key, String json, boolean toUTF8, boolean isMNSData,
                                RequestOptions requestOptions, OnWebServiceListener listener) {
        HashMap<String, String> params = HbbServiceUtils.createParams(key, json);
        PostRequestParams requestParams = new PostRequestParams();
        // For example, api "getData" on base B gives B + "/getData".
        requestParams.setUrl(convertUrl(mHttpService.getBaseUrl(), api));
        requestParams.setStringParamsMap(params);
        requestParams.setRequestOptions(requestOptions);
        return mHttpService.postStringMap(requestParams, new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String serviceJson = response.body();
                // The extracted text is still encrypted; handlerResult decrypts it.
                String decryptionJson = new WebServiceXmlParser().parseXml(serviceJson);
                handlerResult(key, json, toUTF8, isMNSData, decryptionJson, listener);
            }

            @Override
            public void onError(Response<String> response) {
                HbbServiceUtils.handlerError(response.code(), listener);
            }

        });
    }

    /**
     * 取消所有联网请求
     */
    public void cancelAll() {
        // Removing every queued message also discards results already parsed but not yet
        // delivered. Error callbacks posted by HbbServiceUtils are on a different handler and are
        // not removed here.
        mHttpService.cancelAll();
        mHandler.removeCallbacksAndMessages(null);
    }

    private String convertUrl(String url, String action) {
        return url + HbbServiceUtils.SLASH + action;
    }

    /**
     * 返回数据解析处理
     */
    private void handlerResult(String key, String json, boolean toUTF8, boolean isMNSData, String decryptionJson, OnWebServiceListener innerListener) {

        // 移除bsn缓存
        ApiParams.getBSNCache().remove(key);

        // An empty payload is reported as JSON_ERROR (110) without attempting decryption.
        if (TextUtils.isEmpty(decryptionJson)) {
            mHandler.post(() -> innerListener.error(HbbServiceUtils.JSON_ERROR, HbbServiceUtils.JSON_ERROR_MESSAGE));
            return;
        }

        // Decryption runs on the response-callback thread; only JSON parsing and listener calls
        // move to the main thread.
        String formatJson = SecurityUtil.DeCryptionData(decryptionJson);
        // errcode must be 0 and then resultcode must be 0. The first non-zero code, or 110 for a
        // parse failure, goes to listener.error with its message.
        mHandler.post(() -> {
            // 基础返回错误码
            int errCode;
            // 基础返回错误信息
            String errMsg;
            // 基础返回标识码
            int resultCode = HbbServiceUtils.JSON_ERROR;
            // 基础返回成功信息
            String resultMsg;
            // Stays null only when parsing fails, and then errCode is JSON_ERROR, so the branch
            // that dereferences it is not entered.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(formatJson);
                // 基础错误标识码
                errCode = jsonObject.getInt("errcode");
                // 基础返回的错误信息
                errMsg = HbbServiceUtils.getErrorMessage(jsonObject, toUTF8);
            } catch (JSONException e) {
                e.printStackTrace();
                HbbServiceUtils.logError(initLogTag(), key, HbbServiceUtils.JSON_ERROR, HbbServiceUtils.JSON_ERROR_MESSAGE, json, formatJson);
                errMsg = HbbServiceUtils.JSON_ERROR_MESSAGE;
                errCode = HbbServiceUtils.JSON_ERROR;
            }
            if (errCode == HbbServiceUtils.SUCCESS_CODE) {
                try {
                    // resultCode changes only after both reads succeed. So
                    // {"errcode":0,"resultcode":0} with no "resultmsg" keeps resultCode at 110 and
                    // is reported as an error.
                    int code = jsonObject.getInt("resultcode");
                    resultMsg = HbbServiceUtils.getResultMessage(jsonObject, toUTF8);
                    resultCode = code;
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultMsg = HbbServiceUtils.JSON_ERROR_MESSAGE;
                }
                if (resultCode == HbbServiceUtils.SUCCESS_CODE) {
                    handleMNSData(jsonObject, json, isMNSData, toUTF8, key, formatJson, innerListener);
                } else {
                    HbbServiceUtils.logError(initLogTag(), key, resultCode, resultMsg, json, formatJson);
                    // Called directly because this runnable already runs on the main thread.
                    innerListener.error(resultCode, resultMsg);
                }
            } else {
                HbbServiceUtils.logError(initLogTag(), key, errCode, errMsg, json, formatJson);
                innerListener.error(errCode, errMsg);
            }
        });
    }

    /**
     * MNSData数据解析处理
     */
    private void handleMNSData(JSONObject jsonObject, String json, boolean isMNSData, boolean toUTF8, String key,
                               String formatJson, OnWebServiceListener listener) {
        // With isMNSData, the "MNSData" string is unescaped, whatever toUTF8 says, and parsed as a
        // nested envelope with the same two checks. On success the listener gets that inner string
        // rather than the whole response. Without isMNSData it gets the whole decrypted JSON.
        if (isMNSData) {
            int resultCode = HbbServiceUtils.JSON_ERROR;
            JSONObject mnsObject = jsonObject;
            String mnsData = null;
            int errCode;
            String errMsg;
            try {
                mnsData = EncodeUtils.unescape(jsonObject.getString("MNSData"));
                mnsObject = new JSONObject(mnsData);
                errCode = mnsObject.getInt("errcode");
                errMsg = HbbServiceUtils.getErrorMessage(mnsObject, toUTF8);
            } catch (JSONException e) {
                e.printStackTrace();
                errMsg = HbbServiceUtils.JSON_ERROR_MESSAGE;
                // Parse failures here log the outer decrypted JSON, not the inner MNSData text.
                HbbServiceUtils.logError(initLogTag(), key, HbbServiceUtils.JSON_ERROR, HbbServiceUtils.JSON_ERROR_MESSAGE, json, formatJson);
                errCode = HbbServiceUtils.JSON_ERROR;
            }
            if (errCode == HbbServiceUtils.SUCCESS_CODE) {
                String resultMsg;
                try {
                    int code = mnsObject.getInt("resultcode");
                    resultMsg = HbbServiceUtils.getResultMessage(mnsObject, toUTF8);
                    resultCode = code;
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultMsg = HbbServiceUtils.JSON_ERROR_MESSAGE;
                }
                if (resultCode == HbbServiceUtils.SUCCESS_CODE) {
                    // The success log records the outer response even though the inner MNSData
                    // string is what gets delivered.
                    Logger.t(initLogResultTag()).i("API KEY:" + key + " json:" + formatJson);
                    listener.success(mnsData);
                } else {
                    HbbServiceUtils.logError(initLogTag(), key, resultCode, resultMsg, json, formatJson);
                    listener.error(resultCode, resultMsg);
                }
            } else {
                HbbServiceUtils.logError(initLogTag(), key, errCode, errMsg, json, formatJson);
                listener.error(errCode, errMsg);
            }
        } else {
            Logger.t(initLogResultTag()).i("API KEY:" + key + " json:" + formatJson);
            listener.success(formatJson);
        }
    }

}
