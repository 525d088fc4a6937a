/*
 * Shared helpers for the web-service classes. They build the request parameters, with an encrypted
 * payload and a verification code, read message fields out of decoded response JSON, turn network
 * failure codes into messages for listeners, and write one-line error logs. The constants hold the
 * action path segments and the result codes that OpenService compares responses against. Error
 * callbacks go through one main-looper handler held by the class, so listeners get them on the UI
 * thread whatever thread reported the failure.
 */
package com.ellalin.android.componentlib.dataservice;

import android.os.Handler;
import android.os.Looper;

import com.ellalin.android.componentlib.callback.OnBankServiceListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.logger.Logger;
import com.ellalin.security.SecurityUtil;
import com.ellalin.utils.java.EncodeUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebService常用工具类
 */
public class HbbServiceUtils {

    private final static String AUTH_CODE = "YOUR_AUTH_CODE";
    protected final static String SLASH = "/";
    protected final static String GET_DATA = "getData";
    protected final static String SET_DATA = "setData";

    protected static final int JSON_ERROR = 110;
    protected static final String JSON_ERROR_MESSAGE = "数据转换失败";
    protected static final String BANK_JSON_ERROR = "ERROR";
    protected static final int ERROR_CODE = 111;
    protected static final int SUCCESS_CODE = 0;
    protected static final String BANK_SUCCESS_CODE = "0";

    /**
     * Bound to the main looper when the class loads, so every error callback posted here runs on
     * the UI thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 得到返回的信息
     */
    public static String getResultMessage(JSONObject jsonObject, boolean toUTF8) throws JSONException {
        // Reads "resultmsg" and, when toUTF8 is set, passes it through EncodeUtils.unescape; a
        // missing key throws JSONException, which callers catch and replace with
        // JSON_ERROR_MESSAGE.
        String resultMsg;
        if (toUTF8) {
            resultMsg = EncodeUtils.unescape(jsonObject.getString("resultmsg"));
        } else {
            resultMsg = jsonObject.getString("resultmsg");
        }
        return resultMsg;
    }

    /**
     * 得到返回的错误信息
     */
    public static String getErrorMessage(JSONObject jsonObject, boolean toUTF8) throws JSONException {
        String errMsg;
        if (toUTF8) {
            errMsg = EncodeUtils.unescape(jsonObject.getString("errmsg"));
        } else {
            errMsg = jsonObject.getString("errmsg");
        }
        return errMsg;
    }

    /**
     * 处理联网错误信息
     */
    public static void handlerError(int code, OnWebServiceListener listener) {
        // -1 is folded into -10 so both map to the same connectivity message. analyzeErrorCode
        // only knows 504 and -10, so, for example, 500 reaches the listener with a null message.
        if (code == -1) code = -10;
        String errorMsg = analyzeErrorCode(code);
        // An effectively final copy for the lambda, because code may have been reassigned above.
        int errorCode = code;
        sHandler.post(() -> listener.error(errorCode, errorMsg));
    }

    public static void handlerError(int code, OnBankServiceListener listener) {
        if (code == -1) code = -10;
        String errorMsg = analyzeErrorCode(code);
        // The bank listener takes the code as text, so 504 becomes "504".
        String errorCode = String.valueOf(code);
        sHandler.post(() -> listener.error(errorCode, errorMsg));
    }

    private static String analyzeErrorCode(int code) {
        String errMsg = null;
        if (504 == code) {
            errMsg = "网络连接失败，请检查网络后再试";
        } else if (-10 == code) {
            errMsg = "网络连接失败，请检查网络后再试";
        }
        return errMsg;
    }

    /**
     * 错误日志打印
     */
    public static void logError(String tag, String key, Object code, String msg, String json, String errJson) {
        // Only errJson is unescaped; the request json is logged as it was sent.
        Logger.t(tag).e("API KEY：" + key
                + "，错误原因：" + msg
                + "，错误码：" + code
                + ", API Json：" + json
                + "，错误json：" + EncodeUtils.unescape(errJson));
    }

    /**
     * 创建联网请求参数
     */
    public static HashMap<String, String> createParams(String key, String json) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("KeyName", key);
        params.put("AuthorizationCode", AUTH_CODE);
        params.put("JsonData", SecurityUtil.EnCryptionData(json));
        // The verification code is computed from the map after the three entries above are in it,
        // so this put has to stay last.
        params.put("VerificationCode", SecurityUtil.getEncrypVerificationCode(params));
        return params;
    }

}
