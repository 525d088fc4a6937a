/*
 * Startup screen that decides where the app goes next. On first launch, tracked by the
 * isFirstInApp flag, it asks for storage, audio and camera permissions and then fetches the
 * service configuration whether they are granted or denied; later launches fetch it directly. When
 * the fetch succeeds and the app is marked as logged in, it logs in again through the inherited
 * loginHBB with stored phone/password or WeChat IDs. Otherwise it applies the first returned
 * service entry and opens the login screen. The login hooks send success to gesture verification
 * or home, and failures to the login screen or enterprise certification.
 */
package com.ellalin.buyer.module.login.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.permission.EasyPermissions;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.common.utils.StatusBarUtils;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.activitylifecycle.Foreground;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.module.common.ui.ComGesturesPWDLoginActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;

import java.util.List;

/**
 * @ClassName: SplashActivity
 * @Description: 启动界面
 */
public class SplashActivity extends BaseLoginActivity implements EasyPermissions.PermissionCallbacks {

    //启动时必须请求的权限
    private static final String[] EXTRA_PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private static final String NO_UPDATE = "2";
    private static final String MUST_UPDATE = "1";
    private static final String CHOOSE_UPDATE = "0";
    /**
     * Request code passed to EasyPermissions for the startup permission prompt.
     */
    private static final int MUST_PERMISSION = 0X11;

    private String mServiceResult;
    private boolean isLogin;
    private String mUserPhone;
    private String mPassword;
    private String mUserID;
    private String mEntID;
    private String mWechatOpenID;
    private String mWechatUnionID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Foreground.init is given the Application right after super.onCreate, before the rest of
        // startup runs.
        install();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        isLogin = GlobalVariables.share().isLogin();
        // The default of true makes a fresh install take the permission path; requestPermission
        // clears the flag before prompting, so the prompt is reached only once.
        if (Remember.getBoolean("isFirstInApp", true)) {
            requestPermission();
        } else {
            fetchConfig();
        }
    }

    private void fetchConfig() {
        //获取服务域名
        CommonDataService.requestServiceLink(this, new OnResponseListener() {
            @Override
            public void success(String string) {
                mServiceResult = string;
                checkLoginStatus(string);
            }

            @Override
            public void error(int code, String msg) {
                // If the service link cannot be fetched, the stored login state is ignored and the
                // user goes straight to the login screen.
                goActivity(RLLoginActivity.class);
                finish();
            }
        });
    }

    private void checkLoginStatus(String result) {
        // isLogin was captured in initData, before the network request started.
        if (isLogin) {
            mUserPhone = Remember.getString("UserAccount", "");
            mPassword = Remember.getString("UserPassword", "");
            mUserID = Remember.getString("UserID", "");
            mEntID = Remember.getString("EntID", "");
            mWechatOpenID = Remember.getString("WXOPENID", "");
            mWechatUnionID = Remember.getString("WXUNIONID", "");
            login();
        } else {
            // Only the not-logged-in path parses the response and calls install with a service
            // entry; the re-login path does not.
            parseResult(result);
            goLoginUI();
        }
    }

    private void parseResult(String result) {
        Result<DataTable1<ServiceParams>> datas = GsonUtils.
                fromJson(result, new TypeToken<Result<DataTable1<ServiceParams>>>() {
                }.getType());
        List<ServiceParams> params = datas.getData().getTable1();
        if (params != null && !params.isEmpty()) {
            // Only the first entry of Table1 is applied; an empty or null table skips install.
            install(datas.getData().getTable1().get(0));
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(this, null);

    }

    private void install() {
        Foreground.init(getApplication());
    }

    private void login() {
        // Phone and password take priority over the WeChat IDs. The stored defaults are empty
        // strings, so a missing value fails the TextUtils.isEmpty check and falls through to the
        // next option.
        if (!TextUtils.isEmpty(mUserPhone) && !TextUtils.isEmpty(mPassword)) {
            User user = new User();
            user.setPhone(mUserPhone);
            user.setPWD(mPassword);
            user.setUserID(mUserID);
            user.setEntID(mEntID);
            loginHBB(user);
        } else if (!TextUtils.isEmpty(mWechatOpenID) && !TextUtils.isEmpty(mWechatUnionID)) {
            User user = new User();
            user.setUserID(mUserID);
            user.setEntID(mEntID);
            user.setWXOpenID(mWechatOpenID);
            user.setWXUnionID(mWechatUnionID);
            loginHBB(user);
        } else {
            goLoginUI();
        }
    }

    private void goLoginUI() {
        // Writes false under the isLogin key before opening the login screen, so the stored login
        // state is reset whenever this path is taken.
        Remember.putBoolean("isLogin", false);
        goActivity(RLLoginActivity.class);
        finish();
    }

    private void startHome() {
        put2SharedPreference();
        // The splash finishes before the next screen opens, so back from home or gesture
        // verification does not return here.
        finish();
        //设置了手势密码则先进入手势密码验证，否则直接进入首页
        if (isHaveGesturePwd()) {
            goActivity(ComGesturesPWDLoginActivity.class);
        } else {
            goActivity(HomeActivity.class);
        }
        overridePendingTransition(R.anim.in_righttoleft, R.anim.out_righttoleft);
    }

    private boolean isHaveGesturePwd() {
        // The key is per user; user ID "u1" gives "GesturePwd_u1", and any non-empty stored value
        // counts as a gesture password being set.
        String pwdKey = "GesturePwd_" + mLoginUser.getUserID();
        String gesturesPWDStr = Remember.getString(pwdKey, "");
        return !TextUtils.isEmpty(gesturesPWDStr);
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        Remember.putBoolean("isFirstInApp", false);
        if (EasyPermissions.hasPermissions(this, EXTRA_PERMISSION)) {
            fetchConfig();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_must),
                    MUST_PERMISSION, EXTRA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        fetchConfig();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial does not block startup; the configuration fetch goes ahead just as it does on a
        // grant.
        fetchConfig();
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void loginHBBSuccess() {
        startHome();
    }

    @Override
    protected void loginHBBError(int code, User user) {
        if (code == ERROR_CODE_ENT_OVERDUE) {   //用户没有通过认证
            // An expired enterprise goes to certification, passing true here where the
            // enterprise-selection screen passes false; every other error code goes back to the
            // login screen.
            go2EntCert(user.getUserID(), user.getEntID(), true);
        } else {
            goLoginUI();
        }
    }

    @Override
    protected void loginIMSuccess() {
        startHome();
    }

    @Override
    protected void loginIMError() {
        // A failed IM login also sends the user back to the login screen.
        goLoginUI();
    }
}
