/*
 * Shared login flow for the login screens. loginHBB signs in with phone and password, or with the
 * WeChat open id and union id when either of those is empty, and successLoginHbb then takes the
 * first user row and the first service-config row from the reply. From there it installs the API
 * parameters and service config, records the login, registers push, and either calls the subclass
 * hook loginHBBSuccess or saves the login and opens HomeActivity. The GlobalVariables logging flag
 * marks a loginHBB request in flight and is cleared on success, on error and when no request can
 * be sent. Subclasses supply the IM and HBB success and error hooks; checkOSS and applyOSS form a
 * separate path that checks, and if needed submits, the new enterprise folder before going home.
 */
package com.ellalin.buyer.module.login.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.api.ApiParams;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.BuyerApplication;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.login.dataentity.LoginEntity;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.buyer.module.register.dataservice.RegisterDataService;
import com.ellalin.imchat_application.ImFriendShipManager;
import com.ellalin.imchat_application.ImManager;
import com.ellalin.imchat_interface.HbbCallBack;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.LoginParam;
import com.huawei.android.pushagent.api.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public abstract class BaseLoginActivity extends BaseActivity {
    /**
     * Login error code for which both login callbacks skip the generic error toast; the subclass
     * still receives it through loginHBBError.
     */
    protected static final int ERROR_CODE_ENT_OVERDUE = 31024;

    /**
     * 最终登录使用的USER对象
     */
    protected User mLoginUser;

    /**
     * 忘记手势密码标志
     */
    protected boolean isForgetGesture = false;

    /**
     * 用户的基本信息
     */
    protected User mUser;

    protected boolean isApplyBank;

    /**
     * Set to true once the folder check or the folder submission succeeds, just before
     * toHomeCenter.
     */
    protected boolean isApplyOss;

    /**
     * HBB登录
     *
     * @param user User
     */
    protected void loginHBB(final User user) {
        // A null user ends the call before the logging flag is set, so nothing is left marked as
        // in progress.
        if (null == user) {
            return;
        }

        // mUser keeps the user as passed in with its credentials; the server's own user record
        // later goes to mLoginUser, and put2SharedPreference saves both.
        mUser = user;

        // This flag is set before the request and cleared in the error callbacks, on success, and
        // at once when no request can be sent.
        GlobalVariables.share().setLogging(true);

        String phone = user.getPhone();
        String pwd = user.getPWD();
        // Password login is used whenever both phone and password are present; WeChat login is
        // tried only otherwise, and it needs both the open id and the union id.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            LoginDataService.requestLoginHBB(user.getPhone(), user.getPWD(),
                    user.getEntID(), user.getUserID(),
                    new BaseActivity.OnWebResponseCallback<LoginEntity>() {
                        @Override
                        public void success(LoginEntity result) {
                            super.success(result);
                            logInfo("登陆货宝宝成功...");

                            successLoginHbb(result);
                        }

                        @Override
                        public void error(int code, String desc) {
                            logError("登陆货宝宝失败...");
                            // The subclass hook runs first, then the flag is cleared; the toast is
                            // shown for every code except ERROR_CODE_ENT_OVERDUE.
                            loginHBBError(code, user);
                            GlobalVariables.share().setLogging(false);
                            //过期企业，需要独立处理
                            if (code != ERROR_CODE_ENT_OVERDUE) {
                                showErrorToast(code, desc);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(user.getWXOpenID()) && !TextUtils.isEmpty(user.getWXUnionID())) {
            wechatLoginHbb(user);
        } else {
            // With neither credential pair there is no request, so the flag set above is cleared
            // at once.
            GlobalVariables.share().setLogging(false);
        }
    }


    /**
     * loginHBB calls this after setting the logging flag; a direct call does not set the flag,
     * though both callbacks clear it.
     */
    protected void wechatLoginHbb(final User user) {
        LoginDataService.requestWeChatLoginHbb(user.getWXOpenID(), user.getWXUnionID(),
                user.getEntID(), user.getUserID(), new BaseActivity.OnWebResponseCallback<LoginEntity>() {
                    @Override
                    public void success(LoginEntity result) {
                        super.success(result);
                        logInfo("Login DalnoDor success...");
                        successLoginHbb(result);
                    }

                    @Override
                    public void error(int code, String desc) {
                        logError(desc);
                        loginHBBError(code, user);
                        GlobalVariables.share().setLogging(false);
                        //过期企业，需要独立处理
                        if (code != ERROR_CODE_ENT_OVERDUE) {
                            showErrorToast(code, desc);
                        }
                    }
                });
    }

    private void successLoginHbb(LoginEntity loginEntity) {
        GlobalVariables.share().setLogging(false);
        // Table1 holds the user rows and Table3 the service parameters, and only the first row of
        // each is used.
        List<User> willLoginUserList = loginEntity.getTable1();

        List<ServiceParams> nativeParamsList = loginEntity.getTable3();
        ServiceParams nativeParams = null;
        if (nativeParamsList != null && !nativeParamsList.isEmpty()) {
            nativeParams = nativeParamsList.get(0);
        }

        // With an empty or missing user list, mLoginUser keeps whatever it held before.
        if (willLoginUserList != null && !willLoginUserList.isEmpty()) {
            mLoginUser = willLoginUserList.get(0);
        }

        // Runs before the parameters are installed; the default does nothing and subclasses may
        // override it.
        clearOtherTypeLoginUser();

        ApiParams.installParams(mLoginUser.getEntID(), mLoginUser.getUserID(), mLoginUser.getUserName());
        // A null nativeParams only skips the service config, while the crash-report user id is
        // still set.
        install(nativeParams);
        // 记录登录信息
        LoginDataService.requestWriteLogin(LoginDataService.createUserInfoConfig(this, mLoginUser), new OnResponseListener() {
            @Override
            public void success(String response) {
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        registerPush();

        toHomeOrCover();
    }

    protected void loginIM(LoginParam loginParam) {
    }

    /**
     * IM登陆成功
     */
    protected abstract void loginIMSuccess();

    /**
     * IM登陆失败
     */
    protected abstract void loginIMError();

    private void toHomeOrCover() {
        // If the app already counts as logged in, the subclass decides what comes next through
        // loginHBBSuccess; otherwise the login is saved and the home screen is opened.
        if (GlobalVariables.share().isLogin()) {
            loginHBBSuccess();
        } else {
            put2SharedPreference();

            toHomeCenter();
        }
    }

    protected void install(ServiceParams params) {
        if (null != mLoginUser) {
            // 上报bugy
            CrashReport.setUserId(mLoginUser.getUserID());
        }

        if (null != params) {
            // The new service config is stored in EnvVar before BuyerApplication reconfigures
            // itself from it.
            EnvVar.share().setService(params);

            BuyerApplication.getInstance().installWithConfig();
        }
    }

    /**
     * 登录成功
     */
    protected abstract void loginHBBSuccess();

    /**
     * HBB 登录失败
     *
     * @param type
     */
    protected abstract void loginHBBError(int type, User user);

    private void obtainEiLoginURLEdit() {
    }

    protected void registerPush() {
        // push 小米 华为 register
        String manufacturer = android.os.Build.MANUFACTURER;
        // Build.MANUFACTURER is matched case-sensitively. "Xiaomi" registers Mi push only in the
        // main process, "HUAWEI" requests a push token, and any other maker registers nothing.
        if (manufacturer.equals("Xiaomi") && shouldMiInit()) {
            MiPushClient.registerPush(getApplicationContext(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        } else if (manufacturer.equals("HUAWEI")) {
            PushManager.requestToken(getApplicationContext());
        }
    }

    protected void toHomeCenter() {
        // Needs mLoadingDialog to exist; the dialog is dismissed before the activity stack is
        // cleared.
        mLoadingDialog.dismiss();

        put2SharedPreference();

        // Existing activities are cleared through AppStackManager before HomeActivity is opened
        // with a right-to-left transition.
        AppStackManager.getInstance().removeAllActivity();
        goActivity(HomeActivity.class);
        overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
    }

    /**
     * Returns true only when this process's pid appears in the running list under the package name
     * itself, which marks the main process. A secondary process, named with a colon suffix,
     * returns false.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();

        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 忘记手势密码，在登录后
     */
    protected void forgetRemoveGesture(boolean isForget) {
        // The stored gesture password is keyed by user id; for example, user id 1001 removes the
        // key GesturePwd_1001. This needs mLoginUser to be set.
        if (isForget) {
            Remember.remove("GesturePwd_" + mLoginUser.getUserID());
        }
    }

    protected void checkRegisterService() {
        checkOSS();
    }

    protected void checkOSS() {
        // A successful check goes straight home, and any error code leads to applyOSS.
        RegisterDataService.requestNewEntFolderCheck(new OnResponseListener() {
            @Override
            public void success(String result) {
                isApplyOss = true;

                toHomeCenter();
            }

            @Override
            public void error(int code, String desc) {
                applyOSS();

            }
        });
    }

    protected void applyOSS() {
        RegisterDataService.requestNewEntFolderSubmit(mLoginUser, new OnResponseListener() {
            @Override
            public void success(String result) {
                isApplyOss = true;
                mLoadingDialog.dismiss();

                toHomeCenter();
            }

            @Override
            public void error(int code, String desc) {
                // On failure the loading dialog is closed, the error is shown and the IM session
                // is logged out; no navigation follows, so the user stays on this screen.
                mLoadingDialog.dismiss();
                showErrorToast(desc);
                ImManager.getIntance().logout(new HbbCallBack() {
                    @Override
                    public void Error(int errCode, String errMsg) {
                        logError("logout error code: " + errCode + " desc: " + errMsg);
                    }

                    @Override
                    public void Success() {
                        logInfo("logout");
                    }
                });
            }
        });
    }

    protected void put2SharedPreference() {
        // The four writes run in order inside one TaskScheduler task: drop the gesture password if
        // asked, set the login flag, save mLoginUser, then save mUser.
        TaskScheduler.execute(() -> {
            forgetRemoveGesture(isForgetGesture);

            GlobalVariables.share().setLogin(true);
            GlobalVariables.share().saveLoginUser(mLoginUser);
            GlobalVariables.share().saveLoginInfo(mUser);
        });

    }

    private void setupIMProfile(User user) {
        // Face URL and nickname are sent as two separate IM requests; each only logs its outcome
        // and neither waits for the other.
        ImFriendShipManager.getInstance().setFaceUrl(user.getHeadImg(), new HbbValueCallBack() {
            @Override
            public <T> void Success(T value) {
                logInfo("ImFriendShipManager setFaceUrl Success");
            }

            @Override
            public void Error(int errCode, String errMsg) {
                logError("ImFriendShipManager setNickName Error: " + errMsg);
            }
        });

        String nick = user.getUserName();
        ImFriendShipManager.getInstance().setNickName(nick, new HbbValueCallBack() {
            @Override
            public <T> void Success(T value) {
                logInfo("ImFriendShipManager setNickName Success");
            }

            @Override
            public void Error(int errCode, String errMsg) {
                logError("ImFriendShipManager setNickName Error: " + errMsg);
            }
        });
    }

    /**
     * 清除其他类型的登录用户对象
     */
    protected void clearOtherTypeLoginUser() {

    }

    /**
     * 去提交企业认证资料
     */
    protected void go2EntCert(String userID, String userName, boolean needExitAct) {

    }
}
