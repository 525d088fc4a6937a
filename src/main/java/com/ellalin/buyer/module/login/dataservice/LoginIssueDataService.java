/*
 * Calls the forget-password, trial-login verification and service-agreement APIs. The phone-number
 * methods first strip spaces from the number, then build request JSON with ApiBuilder and hand
 * WebService's raw reply to the listener. Getting a code, checking it, checking an email and
 * submitting the new password are separate calls, and the caller runs them in order.
 * requestServiceAgreementURL is the only instance method and the only one that parses its reply.
 */
package com.ellalin.buyer.module.login.dataservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.common.ServiceAgreement;
import com.ellalin.logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 修改密码接口
 */

public class LoginIssueDataService {

    /**
     * 忘记密码(提交新密码) - PWDForget_NewPWDSubmit_Add
     */
    public static void resetNewPassword(String no, String code, String pwd, String rePwd, String entID,
                                        String userID, final OnResponseListener onResponseLinstener) {
        HashMap<String, Object> success = new HashMap<String, Object>();
        // Removes every space, so "12 34 56" becomes "123456"; no must not be null, or replaceAll
        // throws NullPointerException.
        success.put("No", no.replaceAll(" ", ""));
        success.put("Code", code);
        success.put("PWD", pwd);
        // Both password entries are sent as given; this method does not check that they match.
        success.put("RePWD", rePwd);

        String url = new ApiBuilder().setEntID(entID).setUserID(userID).create().generateJson(success);
        new WebService().callSetData("PWDForget_NewPWDSubmit_Add", url, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                onResponseLinstener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }

    /**
     * 忘记密码(提交新密码，带邮箱) - PWDForget_NewPWDSubmit_Add
     */
    public static void resetNewPassword(String no, String code, String pwd, String rePwd, String email, String entID,
                                        String userID, final OnResponseListener onResponseLinstener) {
        // Same request as the overload above, with an Email field added and the same API name.
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("No", no.replaceAll(" ", ""));
        success.put("Code", code);
        success.put("PWD", pwd);
        success.put("RePWD", rePwd);
        success.put("Email", email);

        String url = new ApiBuilder().setEntID(entID).setUserID(userID).create().generateJson(success);
        new WebService().callSetData("PWDForget_NewPWDSubmit_Add", url, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                onResponseLinstener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }


    /**
     * 忘记密码(校验邮件) - PWDForget_EmailCheck_Get
     */
    public static void resetNewCheckdmin(String no, String code, String email, String entID,
                                         String userID, final OnResponseListener onResponseLinstener) {
        // Checks number, code and email together with PWDForget_EmailCheck_Get through
        // callGetData; the reply stays raw JSON.
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("No", no.replaceAll(" ", ""));
        success.put("Code", code);
        success.put("Email", email);

        String url = new ApiBuilder().setEntID(entID).setUserID(userID).create().generateJson(success);
        new WebService().callGetData("PWDForget_EmailCheck_Get", url, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                onResponseLinstener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }

    /**
     * 获取验证码 - Register_TrialLoginVerificationGet_Add
     */
    public static void requestNewExpGetVer(String no, final OnResponseListener onResponseLinstener) {
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("No", no.replaceAll(" ", ""));
        // This API gets "hbb" as entity and user ID, where the other calls here pass "0" or the
        // caller's IDs.
        String url = new ApiBuilder().setEntID("hbb").setUserID("hbb").create().generateJson(success);
        new WebService().callSetData("Register_TrialLoginVerificationGet_Add", url, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                onResponseLinstener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }

    /**
     * 忘记密码获取验证码 - Phone_VerificationGet_Add
     */
    public static void requestNewGetVer(String no, final OnResponseListener onResponseLinstener) {
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("No", no.replaceAll(" ", ""));
        // SourceType "ForgetPWD" marks this code as a password-reset code; only entID is set, to
        // "0".
        success.put("SourceType", "ForgetPWD");
        String url = new ApiBuilder().setEntID("0").create().generateJson(success);
        new WebService().callSetData("Phone_VerificationGet_Add", url, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                onResponseLinstener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }

    /**
     * 校验验证码 - Register_TrialLoginVerificationCheck_Get
     */
    public static void requestNewExpCheckVer(String no, String code, final OnResponseListener listener) {

        // The trial-login check and the forget-password check differ only in API name and share
        // requestCheckVer.
        requestCheckVer("Register_TrialLoginVerificationCheck_Get", no, code, listener);
    }

    /**
     * 忘记密码校验验证码 - PWDForget_VerificationCheck_Get
     */
    public static void requestNewCheckVer(String no, String code, final OnResponseListener listener) {

        requestCheckVer("PWDForget_VerificationCheck_Get", no, code, listener);
    }

    /**
     * 校验验证码
     *
     * @param apiName             接口名称
     * @param no                  验证对象
     * @param code                验证码
     * @param onResponseLinstener 回调监听
     */
    public static void requestCheckVer(String apiName, String no, String code, final OnResponseListener onResponseLinstener) {
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("No", no.replaceAll(" ", ""));
        success.put("Code", code);
        // No entity or user ID is set for the check; the payload is only the stripped number and
        // the code.
        String json = new ApiBuilder().create().generateJson(success);

        new WebService().callGetData(apiName, json, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                onResponseLinstener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }

    /**
     * 2.10.用户注册服务协议
     */
    public void requestServiceAgreementURL(final OnResponseCallback<ServiceAgreement> callback) {
        // Instance method, so callers need a LoginIssueDataService object, unlike the static calls
        // above.
        HashMap<String, Object> params = new HashMap<>();
        String requestJson = new ApiBuilder().create().generateJson(params);
        Logger.d("2.10 用户注册服务协议:" + requestJson);

        new WebService().callGetData("Register_ServiceAgreementURLGet_Get", requestJson, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                // The TypeToken keeps Result<DataTable1<ServiceAgreement>> at runtime, so the
                // nested agreement list is built with its real type.
                Type type = new TypeToken<Result<DataTable1<ServiceAgreement>>>() {
                }.getType();
                Result<DataTable1<ServiceAgreement>> result = GsonUtils.fromJson(data, type);
                // getData() is assumed non-null. Only the first agreement is used. When the table
                // is null or empty, the callback gets an error.
                List<ServiceAgreement> datas = result.getData().getTable1();
                if (null != datas && !datas.isEmpty()) {
                    callback.success(datas.get(0));
                } else {
                    // -1 is a local code chosen here, not a server code, for the null or empty
                    // table.
                    callback.error(-1, "Service agreement is empty");
                }
            }

            @Override
            public void error(int code, String message) {
                callback.error(code, message);
            }
        });
    }
}
