/*
 * Sends bank getData and setData requests through the shared HTTP service and turns each reply
 * into a success or error callback. callBankData posts the parameters from
 * HbbServiceUtils.createParams. On HTTP success the XML body is reduced to its string content and
 * passed to handlerResult, which decrypts it, reads errcode and then resultcode, and posts the
 * outcome to the main thread through mHandler. HTTP failures go to HbbServiceUtils.handlerError
 * with the status code. The blocking setData reuses callSyncData from the base class.
 */
package com.ellalin.android.componentlib.dataservice;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ellalin.android.common.httpservice.callback.HttpResponseCallback;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.componentlib.api.ApiParams;
import com.ellalin.android.componentlib.callback.OnBankServiceListener;
import com.ellalin.android.componentlib.xmlparser.WebServiceXmlParser;
import com.ellalin.logger.Logger;
import com.ellalin.security.SecurityUtil;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 银行（账户、支付）服务 操作类：与其他服务相同的请求格式，错误码以字符串回调 OnBankServiceListener。
 */
public class BankService extends AbstractWebService {

    public static final String TAG = "BankService";
    public static final String TAG_RESULT = "BankService.Result";

    @NonNull
    @Override
    String initUrl() {
        return ServiceUrlManager.getInstance().getBankUrl();
    }

    @NonNull
    @Override
    String initLogResultTag() {
        return TAG_RESULT;
    }

    @NonNull
    @Override
    String initLogTag() {
        return TAG;
    }

    public HttpRequest callGetData(String key, String json, OnBankServiceListener listener) {
        return callBankData(HbbServiceUtils.GET_DATA, key, json, listener);
    }

    public HttpRequest callSetData(String key, String json, OnBankServiceListener listener) {
        return callBankData(HbbServiceUtils.SET_DATA, key, json, listener);
    }

    /**
     * 同步 setData，阻塞到返回；不能在主线程调用。
     *
     * @return 仍是加密数据，由调用方解密；HTTP 失败时为 null
     */
    public String callSyncSetData(String key, String json) throws IOException {
        return callSyncData(HbbServiceUtils.SET_DATA, key, json);
    }

    private HttpRequest callBankData(String api, String key, String json, OnBankServiceListener listener) {
        String url = mHttpService.getBaseUrl() + HbbServiceUtils.SLASH + api;
        return mHttpService.postStringMap(url, HbbServiceUtils.createParams(key, json), new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsing runs in the HTTP callback; handlerResult posts only the listener work to
                // the main thread.
                handlerResult(key, json, new WebServiceXmlParser().parseXml(response.body()), listener);
            }

            @Override
            public void onError(Response<String> response) {
                // Only the status code is forwarded; the response body is not read.
                HbbServiceUtils.handlerError(response.code(), listener);
            }
        });
    }

    /**
     * errcode 与 resultcode 都为 "0" 时把解密后的 json 交给 success；否则回调 error，
     * 解析失败时错误码为 "ERROR"。回调都在主线程。
     */
    private void handlerResult(String key, String json, String xmlData, OnBankServiceListener listener) {
        // Runs before any checks, so the cached entry for this key is dropped whether the reply
        // succeeds or fails.
        ApiParams.getBSNCache().remove(key);
        // A null or empty parsed string skips decryption and reports the JSON error code.
        if (TextUtils.isEmpty(xmlData)) {
            mHandler.post(() -> listener.error(HbbServiceUtils.BANK_JSON_ERROR, HbbServiceUtils.JSON_ERROR_MESSAGE));
            return;
        }
        // Decryption happens before posting; only JSON parsing and the listener call run on the
        // main thread.
        String formatJson = SecurityUtil.DeCryptionData(xmlData);
        mHandler.post(() -> {
            String code;
            String msg;
            try {
                JSONObject jsonObject = new JSONObject(formatJson);
                code = jsonObject.getString("errcode");
                msg = HbbServiceUtils.getErrorMessage(jsonObject, true);
                // errcode is checked first, and only when it is "0" does resultcode decide.
                // Example: errcode "0" with resultcode "12" ends in error("12", result message),
                // while errcode "3" ends in error("3", error message) without resultcode being
                // read.
                if (HbbServiceUtils.BANK_SUCCESS_CODE.equals(code)) {
                    code = jsonObject.getString("resultcode");
                    msg = HbbServiceUtils.getResultMessage(jsonObject, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                code = HbbServiceUtils.BANK_JSON_ERROR;
                msg = HbbServiceUtils.JSON_ERROR_MESSAGE;
            }
            if (HbbServiceUtils.BANK_SUCCESS_CODE.equals(code)) {
                Logger.t(TAG_RESULT).i("API KEY:" + key + " json:" + formatJson);
                listener.success(formatJson);
            } else {
                // Both the request json and the decrypted reply are handed to the error log.
                HbbServiceUtils.logError(TAG, key, code, msg, json, formatJson);
                listener.error(code, msg);
            }
        });
    }
}
