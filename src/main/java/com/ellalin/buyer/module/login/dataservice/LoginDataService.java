/*
 * Wraps the login-related backend calls. Each static method puts its arguments into a HashMap,
 * turns it into request JSON through ApiBuilder and sends it by API name through WebService, or
 * LogService for the login and logout logs. Replies come back through an OnWebServiceListener that
 * forwards to the caller's listener. For the enterprise-select logins and the post-login config,
 * the reply is first parsed into typed objects with a Gson TypeToken; the others pass raw JSON. QQ
 * and WeChat logins both go through requestOtherLoginHbb, and createUserInfoConfig builds the
 * object that requestWriteLogin and requestLogout upload.
 */
package com.ellalin.buyer.module.login.dataservice;

import android.content.Context;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataEntity5;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.LogService;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.bean.erp.ErpEnt;
import com.ellalin.buyer.bean.permission.SysLimit;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.shop.ShopBase;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.bean.user.UserInfoConfig;
import com.ellalin.buyer.module.login.dataentity.LoginEntity;
import com.ellalin.logger.Logger;
import com.ellalin.utils.android.AppUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 登录接口
 */

public class LoginDataService {

    /**
     * Log tag given to Logger.t for the request traces printed by this class.
     */
    private static final String TAG = "LoginDataService";

    /**
     * 分销商点击登录按钮触发事件
     */
    public static void login(String entCode, String account, String pwd, final OnResponseListener onResponseLinstener) {
        // Enterprise code, user code and password form the payload; entity and user IDs are "0"
        // here, and the reply JSON goes to the listener unparsed.
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("EntCode", entCode);
        success.put("UserCode", account);
        success.put("PWD", pwd);
        String url = new ApiBuilder().setEntID("0").setUserID("0").create().generateJson(success);
        new WebService().callGetData("Register_LoginGet_Get", url, false, new OnWebServiceListener() {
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
     * 用户登录(VIP) -  Register_RLLoginEntSelectGet_V3_Get
     */
    public static void requestLoginHBB(String phone, String pwd, String entID, String userID, final OnResponseCallback<LoginEntity> onResponseLinstener) {
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("Phone", phone);
        success.put("PWD", pwd);
        // Unlike login, the caller supplies entID and userID for the request built by ApiBuilder.
        String url = new ApiBuilder().setEntID(entID).setUserID(userID).create().generateJson(success);

        String apiMethod = "Register_RLLoginEntSelectGet_V3_Get";
        new WebService().callGetData(apiMethod, url, false, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                // The TypeToken keeps the full generic type Result<LoginEntity> at runtime, so the
                // nested User, CommunicationsConfig and ServiceParams lists can be built; a plain
                // class literal would lose the LoginEntity parameter.
                Type type = new TypeToken<Result<LoginEntity>>() {
                }.getType();
                Result<LoginEntity> result = GsonUtils.fromJson(valueJson, type);
                // Only the data part of the Result reaches the callback; the rest of the envelope
                // is dropped here.
                onResponseLinstener.success(result.getData());
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }

    /**
     * QQ登陆
     */
    public static void requestQQloginHbb(String openid, String unionid, String entID, String userID, final OnResponseCallback<LoginEntity> callback) {
        // QQ sends ThirdType "1"; its openid still travels under the WXOpenID key set in
        // requestOtherLoginHbb.
        String thirdType = "1";
        requestOtherLoginHbb(thirdType, openid, unionid, entID, userID, callback);
    }

    /**
     * 微信登陆
     */
    public static void requestWeChatLoginHbb(String openid, String unionid, String entID, String userID, final OnResponseCallback<LoginEntity> callback) {
        // WeChat sends ThirdType "0", the same value requestWeChatLoginInfo uses.
        String thirdType = "0";
        requestOtherLoginHbb(thirdType, openid, unionid, entID, userID, callback);
    }

    /**
     * 第三方登录 - Register_RLThirdLoginEntSelectGet_V1_Get
     */
    public static void requestOtherLoginHbb(String thirdType, String wxOpenId, String unionid, String entID, String userID, final OnResponseCallback<LoginEntity> onResponseLinstener) {
        HashMap<String, Object> success = new HashMap<String, Object>();
        // The openid is always stored under WXOpenID, whatever the ThirdType.
        success.put("ThirdType", thirdType);
        success.put("WXOpenID", wxOpenId);
        success.put("UnionID", unionid);
        String url = new ApiBuilder().setEntID(entID).setUserID(userID).create().generateJson(success);

        // Logs the whole request JSON, which holds the openid and unionid.
        Logger.t(TAG).d("2.27.用户选择企业第三方登录- " + "Register_RLThirdLoginEntSelectGet_V1_Get" + ":" + url);
        String apiMethod = "Register_RLThirdLoginEntSelectGet_V1_Get";

        new WebService().callGetData(apiMethod, url, false, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                // Parsed the same way as in requestLoginHBB; only the LoginEntity goes to the
                // callback.
                Type type = new TypeToken<Result<LoginEntity>>() {
                }.getType();
                Result<LoginEntity> result = GsonUtils.fromJson(valueJson, type);
                onResponseLinstener.success(result.getData());
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }

    /**
     * Sends the applicant's name, phone and code through callSetData with entity and user IDs "0";
     * the raw reply goes to the listener.
     */
    public static void submitRlRecommendCode(String requestName, String requestPhone, String code, final OnResponseListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestName", requestName);
        params.put("RequestPhone", requestPhone);
        params.put("Code", code);
        String api = "Register_RLRecommendCodeSubmit_Add";
        String json = new ApiBuilder().setEntID("0").setUserID("0").create().generateJson(params);
        Logger.t(TAG).d("2.36 邀请码申请" + "-" + api + ":" + json);
        new WebService().callSetData(api, json, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                listener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                listener.error(errorCode, message);
            }
        });
    }

    /**
     * Checks a recommend code on the server; the listener gets the raw JSON answer, not a yes/no,
     * so the caller must read the result from it.
     */
    public static void checkRlRecommendCode(String recommendCode, final OnResponseListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("RecommendCode", recommendCode);
        String api = "Register_RLRecommendCodeCheck_Get";
        String json = new ApiBuilder().setEntID("0").setUserID("0").create().generateJson(params);
        Logger.t(TAG).d("2.37 邀请码校验" + "-" + api + ":" + json);
        new WebService().callGetData(api, json, new OnWebServiceListener() {
            @Override
            public void success(String valueJson) {
                listener.success(valueJson);
            }

            @Override
            public void error(int errorCode, String message) {
                listener.error(errorCode, message);
            }
        });
    }

    /**
     * 2.39 登录成功获取配置信息
     */
    public static void requestLocalConfig(final OnResponseCallback<DataEntity5<SysParams, SysLimit, ErpEnt, Shop, ShopBase>> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The request has no parameters, and no entity or user ID is set, so those fields are left
        // to ApiBuilder.
        String requestJson = new ApiBuilder().create().generateJson(params);
        Logger.t(TAG).d("2.39 登录成功获取配置信息" + "-" + "Register_AppConfigByLoginSuccessGet_Get" + ":" + requestJson);
        new WebService().callGetData("Register_AppConfigByLoginSuccessGet_Get", requestJson, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                // The reply's five tables are read into DataEntity5 in the order SysParams,
                // SysLimit, ErpEnt, Shop, ShopBase, and only that data reaches the listener.
                Type type = new TypeToken<Result<DataEntity5<SysParams, SysLimit, ErpEnt, Shop, ShopBase>>>() {
                }.getType();
                Result<DataEntity5<SysParams, SysLimit, ErpEnt, Shop, ShopBase>> result = GsonUtils.fromJson(data, type);
                listener.success(result.getData());
            }

            @Override
            public void error(int code, String message) {
                listener.error(code, message);
            }
        });
    }

    /**
     * 零售端登录
     * 用户登录（零售）  - Register_RLLoginGet_Get
     *
     */
    public static void requestHomeLogin(String phone, String pwd, final OnResponseListener onResponseLinstener) {
        // Retail login with phone and password and IDs "0"; unlike requestLoginHBB, the reply is
        // passed on as raw JSON, and the three-argument callGetData is used.
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("Phone", phone);
        success.put("PWD", pwd);
        String url = new ApiBuilder().setEntID("0").setUserID("0").create().generateJson(success);
        new WebService().callGetData("Register_RLLoginGet_Get", url, new OnWebServiceListener() {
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
     * 退出登业务记录
     */
    public static void requestLogout(UserInfoConfig config, final OnResponseListener onResponseListener) {

        // The logout and login logs share uploadUserInfo and differ only in the API name.
        uploadUserInfo("Logs_ExitSubmit_Add", config, onResponseListener);
    }

    /**
     * 登录/退出日志所记录的用户与设备信息
     */
    public static UserInfoConfig createUserInfoConfig(Context context, User user) {
        // Copies User into UserInfoConfig by a JSON round trip, so only fields with matching JSON
        // names carry over. It then fills the app name, the version and the device fields from
        // resources and android.os.Build.
        UserInfoConfig config = GsonUtils.fromJson(GsonUtils.toJson(user), UserInfoConfig.class);
        config.setAppName(context.getString(R.string.app_name));
        config.setAppVersion(AppUtils.getAppVersionName(context));
        config.setMobileManufacturer(Build.MANUFACTURER);
        config.setMobileModel(Build.MODEL);
        config.setMobileDevice(Build.DEVICE);
        config.setMobileVersion(Build.VERSION.RELEASE);
        return config;
    }

    /**
     * 记录登录信息
     */
    public static void requestWriteLogin(UserInfoConfig config, final OnResponseListener onResponseListener) {

        // Build config with createUserInfoConfig before this call, because uploadUserInfo sends
        // the app and device fields that method sets.
        uploadUserInfo("Logs_LoginSubmit_Add", config, onResponseListener);
    }


    /**
     * 退出登业务记录 - Logs_ExitSubmit_Add
     * 记录登录信息 - Logs_LoginSubmit_Add
     */
    private static void uploadUserInfo(String apiName, UserInfoConfig config, final OnResponseListener onResponseListener) {
        HashMap<String, Object> params = new HashMap<>();
        // createUserInfoConfig never sets the GPS fields, so they hold only what the User copy or
        // the caller put into config.
        params.put("GPS_Lng", config.getGPS_Lng());
        params.put("GPS_Lat", config.getGPS_Lat());
        params.put("GPS_Address", config.getGPS_Address());
        params.put("AppName", config.getAppName());
        params.put("AppVersion", config.getAppVersion());
        params.put("MobileManufacturer", config.getMobileManufacturer());
        params.put("MobileModel", config.getMobileModel());
        params.put("MobileDevice", config.getMobileDevice());
        params.put("MobileVersion", config.getMobileVersion());
        params.put("MobileToken", config.getMobileToken());
        params.put("Phone", config.getPhone());
        params.put("EntName", config.getEntName());
        params.put("IMEI", config.getIMEI());
        params.put("SerialNumber", config.getSerialNumber());
        // The entity ID, user name and user ID in the request come from config, which ties each
        // log entry to that user.
        String json = new ApiBuilder().setEntID(config.getEntID()).setUserName(config.getUserName()).setUserID(config.getUserID()).create().generateJson(params);
        // Goes through LogService, unlike every other call in this class, which uses WebService.
        new LogService().callSetData(apiName, json, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                onResponseListener.success(data);
            }

            @Override
            public void error(int code, String message) {
                onResponseListener.error(code, message);
            }
        });

    }

    /**
     * 用户第三方登录信息获取 -  Register_RLThirdLoginGet_Get
     */
    public static void requestWeChatLoginInfo(String unionID, final OnResponseListener listener) {

        // WeChat is ThirdType "0", matching requestWeChatLoginHbb.
        String thirdType = "0";
        requestThirdLoginInfo(unionID, thirdType, listener);
    }

    /**
     * Looks up third-party login info by unionID and type only; no openid and no entity or user ID
     * are sent.
     */
    public static void requestThirdLoginInfo(String unionID, String thirdType, final OnResponseListener onResponseListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UnionID", unionID);
        params.put("ThirdType", thirdType);
        String json = new ApiBuilder().create().generateJson(params);

        Logger.t(TAG).d(" 2.26.用户第三方登录信息获取- " + "Register_RLThirdLoginGet_Get" + ":" + json);
        new WebService().callGetData("Register_RLThirdLoginGet_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                onResponseListener.success(data);
            }

            @Override
            public void error(int code, String message) {
                onResponseListener.error(code, message);
            }
        });
    }

    /**
     * 2.31.微信登陆绑定手机账号
     */
    public static void submitLoginWxBindingPhone(User user, final OnResponseListener onResponseListener) {
        // Binds the WeChat identity held in user to a phone number; user must already carry the
        // number (No), the SMS code and both WeChat IDs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("No", user.getNo());  //手机号
        params.put("Code", user.getCode()); //验证码
        // A fixed app identifier is sent with every binding request.
        params.put("AppName", "HBB_Android"); //App 标识
        params.put("OpenID", user.getWXOpenID()); //第三方登陆主键（1）
        params.put("UnionID", user.getWXUnionID()); //第三方登陆主键（2）
        String api = "Register_RLLoginWxBindingPhoneSumbit_V2_Update";
        // User and entity IDs come from the same User object as the payload.
        String json = new ApiBuilder().setUserID(user.getUserID()).setEntID(user.getEntID()).create().generateJson(params);
        Logger.t(TAG).d("  2.31.微信登陆绑定手机账号" + "-" + api + ":" + json);
        new WebService().callSetData(api, json, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                onResponseListener.success(data);
            }

            @Override
            public void error(int code, String message) {
                onResponseListener.error(code, message);
            }
        });
    }

    /**
     * Asks for a phone verification code; sourceType states its purpose, as requestNewGetVer in
     * LoginIssueDataService sends "ForgetPWD" to the same API.
     */
    public static void getVerificationCode(String no, String sourceType, final OnResponseListener onResponseLinstener) {
        HashMap<String, Object> success = new HashMap<String, Object>();
        success.put("SourceType", sourceType);
        success.put("No", no);

        String url = new ApiBuilder().create().generateJson(success);
        Logger.t(TAG).d("手机验证码获取json：" + url);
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
}
