/*
 * Logs the current user into the chat service by one of two paths. login fetches a chat signature
 * by an HTTP GET for the user held in GlobalVariables and hands it to ImManager. localLoginIM
 * rebuilds a User from stored credentials and authenticates it with LoginDataService by password
 * or WeChat ids; loginIM then uses the signature returned with that response and also pushes the
 * user's avatar and nickname to the chat profile. Both paths report through the same callback
 * type, and on success they save the chat user model built by switchIMUser.
 */
package com.ellalin.buyer.module.home.dataservice;

import android.text.TextUtils;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.CommunicationsConfig;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.dataentity.LoginEntity;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.imchat_application.ImFriendShipManager;
import com.ellalin.imchat_application.ImManager;
import com.ellalin.imchat_interface.HbbCallBack;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.IMUserModel;
import com.ellalin.imchat_model.LoginParam;
import com.ellalin.logger.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class IMLoginDataService {

    private static final String TAG = "IMLoginDataService";


    /**
     * Error code passed to the callback when the signature request fails with response code -10.
     */
    private static final int NET_ERROR = 110;

    /**
     * 登录IM
     */
    public static void login(final HbbCallBack callback){
        // Reads the user already held in GlobalVariables; unlike loginIM, this path does not set
        // the chat profile.
        final User user = GlobalVariables.share().getMyUser();
        final IMUserModel imUserModel = switchIMUser(user);
        String url = "https://tlssign.example/New/Index.aspx?UserID=" + imUserModel.getUserID() + "&Sign=0";
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null LoginParam from the response body is reported to the caller as
                        // error code 1, and no chat login is attempted.
                        LoginParam loginParam = LoginParam.create(response.body());
                        if (loginParam != null){
                            ImManager.getIntance().login(loginParam, new HbbCallBack() {
                                @Override
                                public void Error(int errorCode, String msg) {
                                    Logger.t(TAG).e("TIM 登录失败："+msg);
                                    if (callback != null){
                                        callback.Error(errorCode,msg);
                                    }
                                }

                                @Override
                                public void Success() {
                                    // A failure to save the user model is only printed, so the
                                    // caller is still told the login succeeded.
                                    try {
                                        //登录 成功 设置个人信息
                                        IMUserModel.saveUser(imUserModel);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (callback != null){
                                        callback.Success();
                                    }
                                    Logger.t(TAG).i("TIM 登录成功...");
                                }
                            });
                        }else {
                            if (callback != null){
                                callback.Error(1,"获取IM签名失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Response code -10 is mapped to NET_ERROR with a network-failure message.
                        // Any other code is passed through with the signature-failure message.
                        int code = response.code();
                        if (code == -10 && callback != null){
                            callback.Error(NET_ERROR,"网络连接失败，请检查网络后再试。");
                        }else if (callback != null){
                            callback.Error(code,"获取IM签名失败");
                        }
                    }
                });
    }

    //HBB 登陆接口处理
    private static void LoginHBB(User user, final HbbCallBack hbbCallBack){
        // Authenticates with phone, password, enterprise id and user id. On success the response
        // entity drives loginIM; on error the code and message go straight to the callback.
        LoginDataService.requestLoginHBB(user.getPhone(), user.getPWD(), user.getEntID(),user.getUserID(),new OnResponseCallback<LoginEntity>() {
            @Override
            public void success(LoginEntity entity) {
                loginIM(entity,hbbCallBack);
            }
            @Override
            public void error(int errorCode, String msg) {
                if (hbbCallBack != null){
                    hbbCallBack.Error(errorCode,msg);
                }
            }
        });
    }

    //微信登陆接口
    private static void wechatLoginHbb(User user, final HbbCallBack hbbCallBack){
        // Same as LoginHBB, but authenticates with the WeChat open and union ids instead of a
        // password.
        LoginDataService.requestWeChatLoginHbb(user.getWXOpenID(), user.getWXUnionID(),user.getEntID(),user.getUserID(), new OnResponseCallback<LoginEntity>() {
            @Override
            public void success(LoginEntity entity) {
                loginIM(entity,hbbCallBack);
            }
            @Override
            public void error(int errorCode, String msg) {
                if (hbbCallBack != null){
                    hbbCallBack.Error(errorCode,msg);
                }
            }
        });
    }

    //登录聊天模块
    private static void loginIM(LoginEntity entity,final HbbCallBack callback){
        // Uses the first user in Table1 and the signature from the first config in Table2. A null
        // or empty config list and a null LoginParam both end in error code 1.
        final User user = entity.getTable1().get(0);
        final IMUserModel imUserModel = switchIMUser(user);
        List<CommunicationsConfig> configs = entity.getTable2();
        if (configs != null && !configs.isEmpty()){
            LoginParam loginParam = LoginParam.create(configs.get(0).getCommunicationsSig());
            if (loginParam != null){
                ImManager.getIntance().login(loginParam, new HbbCallBack() {
                    @Override
                    public void Error(int errorCode, String msg) {
                        Logger.t(TAG).e("TIM 登录失败："+msg);
                        if (callback != null){
                            callback.Error(errorCode,msg);
                        }
                    }

                    @Override
                    public void Success() {
                        try {
                            //登录 成功 设置个人信息
                            IMUserModel.saveUser(imUserModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // setupIMProfile runs before the caller is told of success. Its two
                        // updates report only to the log, so their failures never reach the
                        // callback.
                        setupIMProfile(user);
                        if (callback != null){
                            callback.Success();
                        }
                        Logger.t(TAG).i("TIM 登录成功...");
                    }
                });
            }else if (callback != null){
                callback.Error(1,"获取IM签名失败");
            }
        }else if (callback != null){
            callback.Error(1,"获取IM签名失败");
        }
    }

    /**
     * 用本地保存的帐号和密码登录IM
     */
    public static void localLoginIM(final HbbCallBack callback){
        // Credentials come from the Remember store, where an empty-string default marks a missing
        // value.
        String userAccount = Remember.getString("UserAccount", "");
        String userPassword = Remember.getString("UserPassword", "");
        String usersID = Remember.getString("UserID", "");
        String entID = Remember.getString("EntID", "");
        String wXOpenID = Remember.getString("WXOPENID", "");
        String wXUnionid = Remember.getString("WXUNIONID", "");
        // Password login takes priority when both account and password are stored; otherwise the
        // WeChat ids are used if both are present. If neither pair is stored, no request is made
        // and the callback is not called.
        if (!TextUtils.isEmpty(userAccount) && !TextUtils.isEmpty(userPassword)){
            User user = new User();
            user.setPhone(userAccount);
            user.setPWD(userPassword);
            user.setUserID(usersID);
            user.setEntID(entID);
            LoginHBB(user,callback);
        }else if(!TextUtils.isEmpty(wXOpenID) && !TextUtils.isEmpty(wXUnionid)){
            User user = new User();
            user.setUserID(usersID);
            user.setEntID(entID);
            user.setWXOpenID(wXOpenID);
            user.setWXUnionID(wXUnionid);
            wechatLoginHbb(user,callback);
        }
    }

    /**
     * Sets the chat avatar to the user's head image and the nickname to the user name, as two
     * independent calls whose outcomes are only logged.
     */
    private static void setupIMProfile(User user){
        //设置头像
        String headImg = user.getHeadImg();
        ImFriendShipManager.getInstance().setFaceUrl(headImg, new HbbValueCallBack() {
            @Override
            public <T> void Success(T value) {
                Logger.t(TAG).i("ImFriendShipManager setFaceUrl Success");
            }
            @Override
            public void Error(int errorCode, String errorMsg) {
                Logger.t(TAG).e("ImFriendShipManager setFaceUrl Error: " + errorMsg);
            }
        });

        //nickname 设置成用户名
        final String nickname = user.getUserName();
        ImFriendShipManager.getInstance().setNickName(nickname, new HbbValueCallBack() {
            @Override
            public <T> void Success(T value) {
                Logger.t(TAG).i("ImFriendShipManager setNickName Success");
            }
            @Override
            public void Error(int errorCode, String errorMsg) {
                Logger.t(TAG).e("ImFriendShipManager setNickName Error: " + errorMsg);
            }
        });
    }

    /**
     * Copies id, name, signature, job, enterprise name, head image and enterprise id from a User
     * into a new IMUserModel. Both login paths save this model after a successful chat login.
     */
    public static IMUserModel switchIMUser(User user){
        IMUserModel imUserModel = new IMUserModel();
        imUserModel.setUserID(user.getUserID());
        imUserModel.setNickName(user.getUserName());
        imUserModel.setSignature(user.getSignature());
        imUserModel.setJobName(user.getJobName());
        imUserModel.setEntName(user.getEntName());
        imUserModel.setHeadImg(user.getHeadImg());
        imUserModel.setEntID(user.getEntID());
        return imUserModel;
    }
}
