/*
 * Wraps each registration server call as a static, stateless method. Each method puts its fields
 * into a HashMap and builds a JSON body with ApiBuilder, setting EntID, UserID or UserName where
 * needed. It then sends the body by method name through a WebService, OssService or BankService
 * created for that call. Submits and code requests use callSetData; checks and lookups use
 * callGetData. Results reach the caller's listener unchanged. The one exception is the
 * OnResponseCallback overload of requestCheckJoinEnt, which parses the response and passes on the
 * first user row.
 */
package com.ellalin.buyer.module.register.dataservice;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnBankServiceListener;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.BankService;
import com.ellalin.android.componentlib.dataservice.OssService;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * describe:  注册业务的接口封装
 */

public class RegisterDataService {

    /**
     * Logger tag for this class's debug output.
     */
    private static final String TAG = "RegisterDataService";

    /**
     * 加入企业手机号获取验证码
     *
     * @param phone    手机号
     * @param entId    企业id
     * @param listener 接口回调
     */
    public static void requestJoinGetVer(String phone, final String entId, final OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("No", phone);
        // Joining sends the target enterprise ID with UserID "0"; requestNewGetVer below sends "0"
        // for both.
        String jsonContext = new ApiBuilder()
                .setEntID(entId)
                .setUserID("0")
                .create()
                .generateJson(params);
        // Sent with callSetData; success and error go straight to listener.
        new WebService().callSetData("Register_JoinEntVerificationGet_Add", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 新开企业手机号获取验证码
     *
     * @param phone    手机号
     * @param listener 接口回调
     */
    public static void requestNewGetVer(String phone, final OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("No", phone);
        String jsonContext = new ApiBuilder()
                .setEntID("0")
                .setUserID("0")
                .create()
                .generateJson(params);
        new WebService().callSetData("Register_NewEntVerificationGet_Add", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 加入企业手机和验证码校验
     *
     * @param phone    手机号
     * @param ver      验证码
     * @param entId    企业id
     * @param listener 接口回调
     */
    public static void requestJoinCheckVer(String phone, String ver, String entId, OnResponseListener listener) {
        // Shares requestCheckVer with the new-enterprise check and differs only in method name and
        // entId.
        requestCheckVer("Register_JoinEntVerificationCheck_Get", phone, ver, entId, listener);
    }

    /**
     * 新开企业手机和验证码校验
     *
     * @param phone    手机号
     * @param ver      验证码
     * @param listener 接口回调
     */
    public static void requestNewCheckVer(String phone, String ver, OnResponseListener listener) {
        // EntID is fixed to "0" for the new-enterprise check.
        requestCheckVer("Register_NewEntVerificationCheck_Get", phone, ver, "0", listener);
    }

    /**
     * 手机和验证码校验
     *
     * @param method   接口方法名
     * @param phone    手机号
     * @param ver      验证码
     * @param entId    企业id
     * @param listener 接口回调
     */
    public static void requestCheckVer(String method,String phone, String ver, String entId, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("No", phone);
        params.put("Code", ver);
        // Only EntID is set on the builder; unlike the code request methods, UserID is not set
        // here.
        String jsonContext = new ApiBuilder()
                .setEntID(entId)
                .create()
                .generateJson(params);
        new WebService().callGetData(method, jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 检查加入企业的企业代码
     *
     * @param entCode  企业代码
     * @param listener 接口回调
     */
    public static void requestCheckEnt(String entCode, final OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("EntCode", entCode);
        // No EntID or UserID is set, so the check rests on the enterprise code alone.
        String jsonContext = new ApiBuilder()
                .create()
                .generateJson(params);
        new WebService().callGetData("Register_JoinEntCodeCheck_Get", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 检查新开企业的信息是否可以提交
     *
     * @param entCode  企业代码
     * @param entName  企业名称
     * @param userName 姓名
     * @param email    邮箱
     * @param listener 接口回调
     */
    public static void requestCheckEntInfo(String entCode, String entName,
                                           String userName, String email,
                                           OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("EntCode", entCode);
        params.put("EntName", entName);
        params.put("UserName", userName);
        params.put("EMail", email);
        String jsonContext = new ApiBuilder()
                .create()
                .generateJson(params);
        // A read-only check through callGetData; the listener gets the raw response.
        new WebService().callGetData("Register_NewEntCodeCheck_Get", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }


    /**
     * 提交加入企业申请信息
     *
     * @param user     企业信息
     * @param listener 接口回调
     */
    public static void requestJoinSubmit(User user, final OnResponseListener listener) {
        // Goes through the general requestSubmit, not requestRegisterSubmit, which
        // RegisterSubmitHelper uses.
        requestSubmit("Register_JoinEntInfoSubmit_Add", user, listener);
    }

    /**
     * 企业信息提交
     *
     * @param method   提交方法
     * @param user     企业信息
     * @param listener 接口回调
     */
    public static void requestSubmit(String method, User user, final OnResponseListener listener) {

        // The phone is sent under No from user.getNo(), whereas requestRegisterSubmit reads
        // getPhone(); PWD and RePWD are both sent as given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("EntCode", user.getEntCode());
        params.put("EntName", user.getEntName());
        params.put("UserName", user.getUserName());
        params.put("Sex", user.getSex());
        params.put("PWD", user.getPWD());
        params.put("RePWD", user.getRePWD());
        params.put("EMail", user.getEmail());
        params.put("No", user.getNo());
        params.put("Code", user.getCode());
        // EntID comes from the user, so it must be set on the user beforehand.
        String jsonContext = new ApiBuilder()
                .setEntID(user.getEntID())
                .create()
                .generateJson(params);
        new WebService().callSetData(method, jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }


    /**
     * 通知到管理员
     *
     * @param user 注册用户
     * @param listener 接口回调
     */
    public static void requestNotifyAdmin(User user,  final OnResponseListener listener){
        HashMap<String, Object> params = new HashMap<>();
        // The admin message carries the phone from getNo(); the enterprise comes from
        // user.getEntID(), with UserID "0".
        params.put("Phone", user.getNo());
        String jsonContext = new ApiBuilder()
                .setUserID("0")
                .setEntID(user.getEntID())
                .create()
                .generateJson(params);
        new WebService().callSetData("Message_NewUserApproveSubmit_Add", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 新企业文件夹信息提交
     *
     * @param user 用户信息
     * @param listener 结果回调
     */
    public static void requestNewEntFolderSubmit(User user,  final OnResponseListener listener){
        // Empty params: the folder request is identified only by the EntID set on the builder.
        HashMap<String, Object> params = new HashMap<>();
        String jsonContext = new ApiBuilder()
                .setEntID(user.getEntID())
                .create()
                .generateJson(params);
        Logger.t(TAG).d("新企业文件夹新增json:" + jsonContext);
        // Goes to OssService instead of WebService; the listener contract is the same.
        new OssService().callSetData("Register_NewEntFolderSubmit_Add", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 客户账号校验
     *
     * @param listener 接口回调
     */
    public static void requestAccountCheck(final OnBankServiceListener listener) {
        // No field map is passed, so generateJson() gets no params.
        String jsonContext = new ApiBuilder()
                .create()
                .generateJson();
        // Bank calls report errors with a String code, so this method takes OnBankServiceListener
        // instead of OnResponseListener.
        new BankService().callGetData("Account_CustAccountCheck_Get", jsonContext, new OnBankServiceListener() {
            @Override
            public void success(String str) {
                listener.success(str);
            }

            @Override
            public void error(String errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }


    /**
     * 检验新用户文件夹名称是否可以提交
     *
     * @param listener 接口回调
     */
    public static void requestNewEntFolderCheck(final OnResponseListener listener){
        String jsonContext = new ApiBuilder()
                .create()
                .generateJson();
        // Folder-name check with no fields, sent to OssService through callGetData.
        new OssService().callGetData("Register_NewEntFolderCheck_Get", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String str) {
                listener.success(str);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 检验新企业信息是否可以提交
     *
     * @param user 用户信息
     * @param listener 接口回调
     */
    public static void requestCheckNewEnt(User user, final OnResponseListener listener){
        HashMap<String, Object> params = new HashMap<>();
        // Checks enterprise name and industry, with EntID and UserID "0".
        params.put("EntName", user.getEntName());
        params.put("IndustryID", user.getIndustryID());
        String jsonContext = new ApiBuilder()
                .setEntID("0")
                .setUserID("0")
                .create()
                .generateJson(params);
        new WebService().callGetData("Register_RLAddNewEntEditCheck_Get", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 新企业注册注册信息提交
     *
     * @param user 用户信息
     * @param listener 接口回调
     */
    public static void requestNewEntSubmit(User user, final OnResponseListener listener){
        // requestRegisterSubmit compares against this exact name to decide whether IndustryID,
        // RecommendCode and EntType are added.
        String method = "Register_NewEntInfoSubmit_V6_Add";
        requestRegisterSubmit(method,user,listener);

    }
    /**
     * 加入企业注册注册信息提交
     *
     * @param user 用户信息
     * @param listener 接口回调
     */
    public static void requestJoinEntSubmit(User user, final OnResponseListener listener){
        // The join name does not match that check, so the three new-enterprise fields are left
        // out; the user's EntID decides which builder branch runs.
        String method = "Register_JoinEntInfoSubmit_V2_Add";

        requestRegisterSubmit(method,user,listener);


    }

    /**
     * 企业注册注册信息提交
     *
     * @param method 注册方法
     * @param user 用户信息
     * @param listener 接口回调
     */
    private static void requestRegisterSubmit(String method, User user, final OnResponseListener listener) {
        // Common body for both enterprise submits. The phone comes from getPhone(), and AppName is
        // always HBB_Android.
        HashMap<String, Object> params = new HashMap<>();
        params.put("No", user.getPhone());
        params.put("Code", user.getCode());
        params.put("EntName", user.getEntName());
        params.put("UserName", user.getUserName());
        params.put("Sex", user.getSex());
        params.put("HeadImg",user.getHeadImg());
        params.put("PWD", user.getPWD());
        params.put("RePWD", user.getRePWD());
        params.put("GesturesPWD",user.getGesturesPWD());
        params.put("AppName", "HBB_Android");
        params.put("WXOpenID",user.getWXOpenID());
        params.put("WXUnionID",user.getWXUnionID());

        // Exact string match on the method name. requestJoinEntSubmit passes a different name, so
        // IndustryID, RecommendCode and EntType are skipped for joins.
        if("Register_NewEntInfoSubmit_V6_Add".equals(method)){
            params.put("IndustryID", user.getIndustryID());
            params.put("RecommendCode", user.getRecommendCode());
            params.put("EntType", user.getEntType());

        }


        String jsonContext;
        // 请求体含密码，不写入日志
        if(!TextUtils.isEmpty(user.getEntID())){
            // A user with a non-empty EntID sends it; a null or empty one falls to the else branch
            // with EntID "0". Both branches set UserName and UserID "0".
            jsonContext = new ApiBuilder()
                    .setUserName(user.getUserName())
                    .setEntID(user.getEntID())
                    .setUserID("0")
                    .create()
                    .generateJson(params);
            Logger.t(TAG).d("加入企业信息提交- REGISTER_JOINENTINFOSUBMITV2_ADD");
        }else{
            jsonContext = new ApiBuilder()
                    .setUserName(user.getUserName())
                    .setEntID("0")
                    .setUserID("0")
                    .create()
                    .generateJson(params);
            Logger.t(TAG).d("新企业注册信息提交- Register_NewEntInfoSubmit_Add");

        }


        // Both flows send with callSetData under the method name passed in.
        new WebService().callSetData(method, jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }


    /**
     * 检验企业id信息是否合法
     */
    public static HttpRequest requestCheckJoinEnt(String joinEntId, final OnResponseCallback<User> callback){
        // Initial capacity 20 for a single entry; this only affects allocation.
        HashMap<String, Object> params = new HashMap<>(20);
        params.put("JoinEntID", joinEntId);
        String jsonContext = new ApiBuilder()
                .setEntID("0")
                .setUserID("0")
                .create()
                .generateJson(params);
        Logger.t(TAG).d("企业账号校验：" + jsonContext);
       // Returns the request handle from callGetData. Only the first Table1 row reaches
       // callback.success. When the data section or Table1 is missing or empty, callback.error
       // is called instead.
       return new WebService().callGetData("Register_RLJoinEntEditGet_Get"
                , jsonContext, new OnWebServiceListener() {
                    @Override
                    public void success(String result) {
                        // Parses into the same Result<DataTable1<User>> shape that
                        // RegisterSubmitHelper uses for submit responses.
                        Result<DataTable1<User>> res = GsonUtils.fromJson(result,
                                new TypeToken<Result<DataTable1<User>>>() {}.getType());
                        List<User> list = (res != null && res.getData() != null) ? res.getData().getTable1() : null;
                        if(list != null && !list.isEmpty()){
                            callback.success(list.get(0));
                        } else {
                            // A missing row is reported with code -1 and a fixed message, so
                            // callers handle it through their normal error path.
                            callback.error(-1, "企业信息不存在");
                        }
                    }

                    @Override
                    public void error(int errCode, String errMsg) {
                        callback.error(errCode,errMsg);
                    }
                });
    }

    /**
     * 检验企业id信息是否合法
     */
    public static void requestCheckJoinEnt(String joinEntId, final OnResponseListener listener){
        // Same request as the overload above, but the listener gets the unparsed response and
        // nothing is returned.
        HashMap<String, Object> params = new HashMap<>();
        params.put("JoinEntID", joinEntId);
        String jsonContext = new ApiBuilder()
                .setEntID("0")
                .setUserID("0")
                .create()
                .generateJson(params);
        new WebService().callGetData("Register_RLJoinEntEditGet_Get", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 绑定已有账号手机验证码请求
     *
     */
    public static void requestBindAlreadyAccountVer(String phone, final OnResponseListener listener){
        HashMap<String, Object> params = new HashMap<>();
        // Spaces are stripped from the phone, so "12 34 56" becomes "123456"; a null phone throws
        // a NullPointerException here.
        params.put("No", phone.replaceAll(" ", ""));
        // The fixed SourceType goes with the phone to the shared Phone_VerificationGet_Add method.
        params.put("SourceType","WXLoginPhoneCheck");
        String jsonContext = new ApiBuilder()
                .setEntID("0")
                .create()
                .generateJson(params);
        Logger.t(TAG).d("Phone_VerificationGet_Add:" + jsonContext);

        new WebService().callSetData("Phone_VerificationGet_Add", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }


    /**
     * 微信登陆绑定手机账号验证码校验
     */
    public static void requestWxBindingVerificationCheck(String phone,String ver, OnResponseListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike requestCheckVer, no EntID is set and spaces are not stripped from the phone.
        params.put("No", phone);
        params.put("Code", ver);

        String jsonContext = new ApiBuilder()
                .create()
                .generateJson(params);
        Logger.t(TAG).d("2.30.微信登陆绑定手机账号验证码校验- Register_RLLoginWxBindingVerificationCheck_Get:" + jsonContext);
        // Read-only check through callGetData; the listener gets the raw response.
        new WebService().callGetData("Register_RLLoginWxBindingVerificationCheck_Get", jsonContext, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                listener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });

    }


}
