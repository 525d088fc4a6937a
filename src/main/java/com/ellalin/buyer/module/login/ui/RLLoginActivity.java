/*
 * Runs the buyer app's login screen, which offers phone-and-password login and WeChat authorised
 * login. Both paths ask the server which enterprises the account belongs to. With exactly one
 * enterprise it logs in at once through the base class's loginHBB. With several it opens
 * RLLoginEntSelectActivity with the list. For WeChat with none it opens phone registration. The
 * typed phone and password are cached in fields refreshed on every edit, the enterprise list is
 * reused between replies, and the WeChat steps fill a static User shared with later screens. The
 * shared mLoadingDialog is shown when a request starts and dismissed on each failure, empty reply
 * or hand-off to another screen.
 */
package com.ellalin.buyer.module.login.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.regularmatch.Matcher;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.common.utils.StatusBarUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.common.view.ViewHelper;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.bean.wechat.WXAccessTokenResp;
import com.ellalin.android.componentlib.bean.wechat.WXBaseResp;
import com.ellalin.android.componentlib.bean.wechat.WXUserInfo;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.impl.view.OnMultipleClickListener;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.wechat.WXEntryActivity;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.android.widget.image.CircleImageView;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.localservice.CommonLocalService;
import com.ellalin.buyer.module.common.ui.ComEnvSettingActivity;
import com.ellalin.buyer.module.common.ui.ComLoginPwdPhoneEditActivity;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.buyer.module.login.dataservice.WXLoginDataService;
import com.ellalin.buyer.module.register.ui.RLAddNewPhoneEditActivity;
import com.ellalin.buyer.module.register.ui.RLJoinEntEditActivity;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.buyer.ui.scrollview.FullScrollNotClearFocusScrollView;
import com.ellalin.buyer.utils.KeyboardStateHelper;
import com.ellalin.utils.android.AppUtils;
import com.ellalin.utils.android.KeyboardUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own buttons and as the change and focus listener for both
 * input widgets, and overrides the base class's layout, view, data and event hooks and its login
 * result callbacks.
 */
public class RLLoginActivity extends BaseLoginActivity implements View.OnClickListener, CustomEditTextClear.OnEditAnyChangeListener {

    /**
     * Request code for launching WXEntryActivity; onActivityResult only handles a WeChat reply
     * that arrives with this code.
     */
    private static final int BIND_WECHAT_REQUESTCODE = 1;

    private CustomEditTextClear cusEtAccount, cusEtPassword;
    private EditText accountEdit, passwordEdit;
    private ImageView ivClear;
    /**
     * One list instance is kept for the activity's life; each server reply clears and refills it
     * before it is read or passed on as a parcelable list.
     */
    private ArrayList<User> chooseLoginEntDatas;
    private WXLoginDataService mWXLoginDataService;
    private RelativeLayout mOtherLoginTab; // 第三方登录Tab
    private IWXAPI mIWXAPI;
    private TipsDialog tipsDialog;
    private InfinityImageLoader imgLoader;
    private KeyboardStateHelper mKeyboardStateHelper;
    /**
     * Set when register is tapped while the soft keyboard is open, and consumed by the
     * keyboard-closed callback so the dialog appears only after the keyboard is gone.
     */
    private boolean mIsRegisterClick = false;

    public static final int HBB_LOGIN = 0; // 账号密码登录
    public static final int WECHAT_LOGIN = 1; // 微信登录
    public static final int BIND_WECHAT_ALREADY_ACCOUNT_LOGIN = 2; // 微信登录绑定登录
    private int loginType;
    /**
     * Static, so one instance outlives this activity and is shared with any screen that reads it;
     * the WeChat steps write into it field by field and clearOtherTypeLoginUser blanks those
     * fields rather than replacing the object.
     */
    public static User mOtherLoginUserInfo = new User(); // 第三方登录返回用户信息
    /**
     * Compared with the size of the enterprise list returned by either login query, to decide
     * between direct login and the selection screen.
     */
    private final int ONLY_ONE_ENT = 1; // 只有一个企业

    private TextView hbbVersion;

    private FullScrollNotClearFocusScrollView scrollEdit;
    private LinearLayout editLinear; // 用户名密码EditLinear
    private RelativeLayout root; // 根容器
    private TextView login, registerNewCount, forgotPassword; // 登录,注册新帐号,忘记密码
    private DialogPlus selectRegisterOrJoin;

    private CircleImageView headPhoto;

    private Context context;

    /**
     * Trimmed copies of the two inputs, refreshed in onChange; loginPwd stays null until the first
     * change event, which TextUtils.isEmpty in login() treats as empty.
     */
    private String loginPhone; // 登录手机号
    private String loginPwd; // 登录密码

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_login);
        // Kept so checkPhone can show toasts with this activity as the context.
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 状态栏设为白色并使用亮色模式
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    public void initView() {
        root = (RelativeLayout) findViewById(R.id.root_contanier);
        headPhoto = (CircleImageView) findViewById(R.id.head_photo);
        scrollEdit = (FullScrollNotClearFocusScrollView) findViewById(R.id.scroll_edit);
        editLinear = (LinearLayout) findViewById(R.id.edit_linear);
        login = (TextView) findViewById(R.id.login);
        registerNewCount = (TextView) findViewById(R.id.register_new_count);
        forgotPassword = (TextView) findViewById(R.id.forgot_password);
        hbbVersion = (TextView) findViewById(R.id.hbb_version);

        // The button starts with the greyed background; only enableLogin switches it, and the
        // button stays clickable either way, which is why onClick and login() validate again.
        login.setBackgroundResource(R.drawable.button_bg_cancel);

        cusEtAccount = (CustomEditTextClear) findViewById(R.id.et_account);
        cusEtPassword = (CustomEditTextClear) findViewById(R.id.et_password);
        // Both custom widgets hold a child with the id et_middle, so each lookup is scoped to its
        // own widget to get the right EditText.
        accountEdit = (EditText) cusEtAccount.findViewById(R.id.et_middle);
        ivClear = (ImageView) cusEtAccount.findViewById(R.id.iv_clear);
        passwordEdit = (EditText) cusEtPassword.findViewById(R.id.et_middle);

        // Caps the account at 11 numeric characters, which matches the 11-digit length that
        // checkPhone reports on.
        accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        accountEdit.setHint(getString(R.string.input_telephone_tip));
        passwordEdit.setHint(getString(R.string.please_input_password));

        accountEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        mOtherLoginTab = (RelativeLayout) getView(R.id.rl_other_login);

        cusEtAccount.setTvLeftMargin(6, 20);
        cusEtPassword.setTvLeftMargin(6, 20);
    }


    @Override
    public void initData() {
        mIWXAPI = GlobalVariables.share().getWXAPI();
        mWXLoginDataService = new WXLoginDataService();
        // A missing extra yields -1, which shows no dialog; only 2 and 3 open the forced-logout
        // tips.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", -1);
        isForgetGesture = getIntent().getBooleanExtra("is_forget_gesture_pwd", false);
        if (loginType == 2 || loginType == 3)
            showTips();

        chooseLoginEntDatas = new ArrayList<>();
        imgLoader = InfinityImageLoader.share();
        hbbVersion.setText(getString(R.string.listen) + "  v" + AppUtils.getAppVersionName(this) + " Android");
        // Prefills the last remembered account, or an empty string if none was stored; a non-empty
        // "UserAccount" intent extra then replaces that text.
        accountEdit.setText(Remember.getString("UserAccount", ""));
        // Read before the intent extra may overwrite the field, so until onChange fires loginPhone
        // holds the remembered account rather than the extra.
        loginPhone = accountEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("UserAccount"))) {
            accountEdit.setText(getIntent().getStringExtra("UserAccount"));
        }
        accountEdit.requestFocus();
        // Looks up the avatar for whichever account ended up in the field.
        updateHeadPhoto();
    }

    @Override
    public void initEvent() {
        // Repeated taps on the avatar, counted by OnMultipleClickListener built with 5 and 500L,
        // open the environment settings screen.
        headPhoto.setOnClickListener(new OnMultipleClickListener(5, 500L) {
            @Override
            public void onMultipleClick(View view) {
                goActivity(ComEnvSettingActivity.class);
            }
        });
        login.setOnClickListener(this);
        registerNewCount.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        cusEtAccount.setOnEditAnyChangeListener(this);
        cusEtPassword.setOnEditAnyChangeListener(this);
        // One-shot layout listener: it removes itself on the first layout pass so the reveal
        // animation on headPhoto runs once, after the view has a size; TargetApi marks the code as
        // needing API 21.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                ViewHelper.createReveal(headPhoto);
            }
        });

        mOtherLoginTab.setOnClickListener(this);

        // Watches the decor view to track whether the soft keyboard is open; onDestroy releases
        // it.
        mKeyboardStateHelper = new KeyboardStateHelper(getWindow().getDecorView());
        KeyboardStateHelper.KeyboardStateListener stateListener = new KeyboardStateHelper.KeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (mIsRegisterClick) {// 点击注册新账号，软键盘消失后，再弹出确认提示框
                    registerCount();
                    // Reset so that later keyboard closes do not reopen the register dialog.
                    mIsRegisterClick = false;
                }
            }
        };
        mKeyboardStateHelper.addSoftKeyboardStateListener(stateListener);
    }

    /**
     * 更新头像
     */
    private void updateHeadPhoto() {
        // The trimmed field text is the lookup key, so an empty field is also queried and normally
        // falls through to the default logo.
        String accountInfo = accountEdit.getText().toString().trim();

        new CommonLocalService().getLastLoginUser(accountInfo, new OnResponseCallback<User>() {
            @Override
            public void success(User data) {
                // The stored head image is used only when a user is found and its image URL is
                // non-empty; every other case, including a lookup error, shows login_logo.
                if (data != null) {
                    String headImg = data.getHeadImg();
                    if (!TextUtils.isEmpty(headImg)) {
                        imgLoader.displayUserImage(headImg, headPhoto);
                        return;
                    }
                }
                headPhoto.setImageResource(R.drawable.login_logo);
            }

            @Override
            public void error(int code, String message) {
                headPhoto.setImageResource(R.drawable.login_logo);
            }
        });
    }

    protected void showTips() {
        // loginType 2 gives the force_off_line title, otherwise (3) force_sig_expired; both share
        // one message and an OK-only button that just dismisses.
        tipsDialog = new TipsDialog.Builder(this).setTitle(loginType == 2 ? R.string.force_off_line : R.string.force_sig_expired).setTips(R.string.force_off_line_tips).setShowOnlyOk(true).setPositiveButton(new TipsDialog.OnClickListener() {
            @Override
            public void onClick(TipsDialog dialog) {
                dialog.dismiss();
            }
        }).create();
        tipsDialog.show();
    }

    /**
     * 开启登陆按钮
     */
    public void enableLogin(String phone, String pwd) {
        // Turns the button active only when both the phone and the password pass their Matcher
        // patterns; any failure, for example an empty password, resets it to the greyed
        // background.
        if (Matcher.matchTelephone(phone) && Matcher.matchPassword(pwd)) {
            login.setBackgroundResource(R.drawable.button_bg);
        } else {
            login.setBackgroundResource(R.drawable.button_bg_cancel);
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Hides the keyboard first, then checks in order: empty phone, empty password, password
        // format; the first failure shows its toast and stops.
        KeyboardUtils.hideSoftInput(this);
        if (TextUtils.isEmpty(loginPhone)) {
            Toastor.showShort(this, getString(R.string.login_trips));
        } else if (TextUtils.isEmpty(loginPwd)) {
            Toastor.showShort(this, getString(R.string.password_not_empty));
        } else if (!Matcher.matchPassword(loginPwd)) {
            Toastor.showShort(this, getString(R.string.set_password_trip));
        } else {
            loginChooseEnterprise();
        }
    }

    /**
     * app账号密码登录
     * 1.多企业用户跳转至企业选择登陆
     * 2.单企业用户直接登录
     */
    private void loginChooseEnterprise() {
        // This dialog is dismissed on error or an empty reply, in goChooseEntLogin, or by the
        // base-class result hooks (loginHBBError, loginIMError, or the screen that follows).
        mLoadingDialog.show();
        // Sends the typed phone and password; the reply is parsed as Result<DataTable1<User>>,
        // whose Table1 lists one User per enterprise the account belongs to.
        LoginDataService.requestHomeLogin(loginPhone, loginPwd, new OnResponseListener() {
            @Override
            public void success(String json) {
                Result<DataTable1<User>> result = GsonUtils.fromJson(json, new TypeToken<Result<DataTable1<User>>>() {
                }.getType());
                // A null or empty Table1 means the account belongs to no enterprise, so the dialog
                // is closed and an error toast shown.
                if (result.getData().getTable1() != null && result.getData().getTable1().size() != 0) {
                    chooseLoginEntDatas.clear();
                    chooseLoginEntDatas.addAll(result.getData().getTable1());
                    // Example: one row means the typed phone and password are copied onto that
                    // User and loginHBB in the base class logs in directly; three rows means the
                    // selection screen opens with all three.
                    if (chooseLoginEntDatas.size() == ONLY_ONE_ENT) {
                        User user = chooseLoginEntDatas.get(0);
                        user.setPhone(loginPhone);
                        user.setPWD(loginPwd);
                        loginHBB(user);
                    } else {
                        goChooseEntLogin();
                    }
                } else {
                    mLoadingDialog.dismiss();
                    showErrorToast(getString(R.string.account_in_no_enterprise));
                }
            }

            @Override
            public void error(int code, String message) {
                // On request failure the server message is shown and the dialog closed, leaving
                // the screen ready for another attempt.
                showErrorToast(message);
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void clearOtherTypeLoginUser() {
        // Blanks each third-party field with "" so a later login does not carry over a previous
        // WeChat identity.
        mOtherLoginUserInfo.setWXOpenID("");
        mOtherLoginUserInfo.setWXUnionID("");
        mOtherLoginUserInfo.setUserName("");
        mOtherLoginUserInfo.setHeadImg("");
        mOtherLoginUserInfo.setSex("");
    }

    @Override
    protected void loginHBBSuccess() {
        // After a successful login, admins go through checkRegisterService and everyone else goes
        // straight to toHomeCenter, both in the base class; loginIMSuccess applies the same split.
        if (mLoginUser.isAdmin()) {
            checkRegisterService();
        } else {
            toHomeCenter();
        }
    }

    @Override
    protected void loginHBBError(int code, User user) {
        // Every failure closes the dialog; only ERROR_CODE_ENT_OVERDUE goes further, opening
        // enterprise certification with the user's ID, enterprise ID and false.
        mLoadingDialog.dismiss();

        if (code == ERROR_CODE_ENT_OVERDUE) {
            go2EntCert(user.getUserID(), user.getEntID(), false);
        }
    }

    @Override
    protected void loginIMSuccess() {
        if (mLoginUser.isAdmin()) {
            checkRegisterService();
        } else {
            toHomeCenter();
        }
    }

    @Override
    protected void loginIMError() {
        // The IM step failed, so only the dialog is closed and the user stays on this screen.
        mLoadingDialog.dismiss();
    }

    private void goChooseEntLogin() {
        // Closes the dialog before leaving, then passes the credentials, the gesture-reset flag
        // and the enterprise list so the next screen can finish the login for the chosen
        // enterprise.
        mLoadingDialog.dismiss();
        Intent intent = new Intent(this, RLLoginEntSelectActivity.class);
        intent.putExtra("login_phone", loginPhone);
        intent.putExtra("login_pwd", loginPwd);
        intent.putExtra("is_forget_gesture_pwd", isForgetGesture);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("choose_ent", chooseLoginEntDatas);
        intent.putExtras(bundle);
        goActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:// 登录
                // The phone format must pass checkPhone before login() runs its password checks.
                if (checkPhone()) {
                    login();
                }
                break;
            case R.id.register_new_count:
                // 点击注册时若软键盘已弹出，先隐藏键盘并置mIsRegisterClick=true，键盘关闭后在监听中执行registerCount；
                // 否则直接执行registerCount
                if (mKeyboardStateHelper.isSoftKeyboardOpened()) {
                    mIsRegisterClick = true;
                    KeyboardUtils.hideSoftInput(this);// 隐藏键盘
                } else {
                    registerCount();
                }
                break;
            case R.id.forgot_password: //修改登录密码
                Intent intent = new Intent(RLLoginActivity.this, ComLoginPwdPhoneEditActivity.class);
                goActivity(intent);
                break;
            case R.id.rl_other_login:
                // WeChat login starts only when the WeChat app is installed; otherwise a toast
                // explains why nothing happens.
                if (mIWXAPI.isWXAppInstalled()) {
                    otherLogin();
                } else {
                    Toastor.showShort(RLLoginActivity.this, getResources().getString(R.string.unexist_wechat));
                }
                break;
        }
    }

    private void otherLogin() {
        // The loading dialog is shown here and dismissed in onActivityResult as soon as
        // WXEntryActivity returns.
        mLoadingDialog.show();
        // WXEntryActivity is started for a result before the auth request is sent, so the WeChat
        // response comes back through onActivityResult with BIND_WECHAT_REQUESTCODE.
        startActivityForResult(new Intent(this, WXEntryActivity.class), BIND_WECHAT_REQUESTCODE);

        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope that allows getWXUserInfo to fetch the nickname,
        // avatar and sex later; state is the current time in milliseconds as text.
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        mIWXAPI.sendReq(req);
    }

    /**
     * 检查手机号码
     */
    private boolean checkPhone() {
        // A valid number returns true at once; otherwise the toast says why: empty, fewer than 11
        // digits (for example "1380013" has 7), or 11 digits that fail the pattern.
        if (Matcher.matchTelephone(loginPhone)) {
            return true;
        }

        if (TextUtils.isEmpty(loginPhone)) {
            Toastor.showShort(context, getString(R.string.please_enter_phonenumber));
        } else if (loginPhone.length() < 11) {
            Toastor.showShort(context, getString(R.string.less_than_11_phonenumbers));
        } else {
            Toastor.showShort(context, getString(R.string.please_enter_correct_phonenumber));
        }

        return false;
    }

    /**
     * 注册新账号
     */
    private void registerCount() {
        // The bottom sheet and its three click handlers are built on first use and reused on later
        // taps; every button dismisses it after acting.
        if (selectRegisterOrJoin == null) {
            selectRegisterOrJoin = DialogPlus.newDialog(this).setCancelable(true).setGravity(Gravity.BOTTOM).setContentHolder(new ViewHolder(R.layout.dialog_register)).create();
            TextView cancel = (TextView) selectRegisterOrJoin.getHolderView().findViewById(R.id.cancel);
            TextView registerNew = (TextView) selectRegisterOrJoin.getHolderView().findViewById(R.id.register_new_enterprise);
            TextView joinNewEnter = (TextView) selectRegisterOrJoin.getHolderView().findViewById(R.id.invited_add_enterprise);
            registerNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registerNewEnterprise();
                    selectRegisterOrJoin.dismiss();
                }
            });
            joinNewEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinEnterprise();
                    selectRegisterOrJoin.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRegisterOrJoin.dismiss();
                }
            });
        }

        selectRegisterOrJoin.show();
    }

    /**
     * 加入企业
     */
    private void joinEnterprise() {
        Intent intent = new Intent(this, RLJoinEntEditActivity.class);
        goActivity(intent);
    }

    /**
     * 注册新企业
     */
    private void registerNewEnterprise() {
        goActivity(RLAddNewRegisterTypeSelectActivity.class);
    }

    @Override
    public void onChange(View v, String s) {
        // Both fields are re-read on any change in either widget, so the cached values and the
        // button state always reflect both inputs.
        loginPhone = accountEdit.getText().toString().trim();
        loginPwd = passwordEdit.getText().toString().trim();
        enableLogin(loginPhone, loginPwd);

        // Clearing the account field resets the avatar, since no account remains to look up.
        if (accountEdit.getText().length() == 0) {
            updateHeadPhoto();
        }
    }

    @Override
    public void onFocus(View v, boolean hasFocus) {
        // Every focus change in either widget re-runs the avatar lookup for the current account
        // text.
        updateHeadPhoto();
    }

    @Override
    protected void onDestroy() {
        // The keyboard helper is released before super.onDestroy; the tips dialog, if one was
        // shown, is dismissed afterwards.
        mKeyboardStateHelper.onDestroy();
        super.onDestroy();
        if (tipsDialog != null) {
            tipsDialog.dismiss();
        }
    }

    /**
     * 绑定微信号
     */
    private void bindWeChatNum(WXBaseResp resp) {
        // Second WeChat step: the authorisation code from the callback is exchanged for an access
        // token, the openid is stored on the shared User, and getWXUserInfo follows; the dialog
        // stays up until an error or the final hand-off.
        mLoadingDialog.show();
        mWXLoginDataService.getWXAccessToken(resp.getCode(), new OnResponseCallback<WXAccessTokenResp>() {
            @Override
            public void success(WXAccessTokenResp data) {
                mOtherLoginUserInfo.setWXOpenID(data.getOpenid());
                getWXUserInfo(data);
            }

            @Override
            public void error(int code, String message) {
                Toastor.showShort(RLLoginActivity.this, message);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 请求微信登陆信息
     */
    private void requestWeChatLoginInfo(final WXUserInfo infoObtain) {
        // Last WeChat step, run while bindWeChatNum's dialog is still showing: the unionid is the
        // server lookup key for the accounts bound to this WeChat user.
        LoginDataService.requestWeChatLoginInfo(infoObtain.getUnionid(), new OnResponseListener() {
            @Override
            public void success(String json) {
                Result<DataTable1<User>> result = GsonUtils.fromJson(json, new TypeToken<Result<DataTable1<User>>>() {
                }.getType());
                if (result.getData().getTable1() != null && result.getData().getTable1().size() != 0) {
                    chooseLoginEntDatas.clear();
                    chooseLoginEntDatas.addAll(result.getData().getTable1());
                    // One enterprise means the WeChat openid and unionid are attached to that User
                    // and loginHBB logs in without a password.
                    if (chooseLoginEntDatas.size() == ONLY_ONE_ENT) {
                        User user = chooseLoginEntDatas.get(0);
                        user.setWXOpenID(infoObtain.getOpenid());
                        user.setWXUnionID(infoObtain.getUnionid());
                        loginHBB(user);
                    } else {
                        // Several enterprises means the selection screen gets the list,
                        // WECHAT_LOGIN and both WeChat IDs in place of a phone and password.
                        mLoadingDialog.dismiss();
                        Intent intent = new Intent(RLLoginActivity.this, RLLoginEntSelectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("choose_ent", chooseLoginEntDatas);
                        intent.putExtras(bundle);
                        intent.putExtra("login_type", WECHAT_LOGIN);
                        intent.putExtra("wechat_unionid", infoObtain.getUnionid());
                        intent.putExtra("wechat_openid", infoObtain.getOpenid());
                        goActivity(intent);
                    }
                } else { // 如果查不到就去注册
                    // No bound account means registration opens with REGISTER_TYPE 2, while the
                    // profile gathered earlier stays in mOtherLoginUserInfo.
                    mLoadingDialog.dismiss();
                    Intent intent = new Intent(RLLoginActivity.this, RLAddNewPhoneEditActivity.class);
                    intent.putExtra("REGISTER_TYPE", 2);// 第三方注册类型
                    goActivity(intent);
                }
            }

            @Override
            public void error(int code, String message) {
                mLoadingDialog.dismiss();
                Toastor.showShort(RLLoginActivity.this, message);
            }
        });
    }

    /**
     * 获取用户基本信息
     */
    private void getWXUserInfo(WXAccessTokenResp data) {
        // Uses the token and openid to fetch the profile, copies unionid, nickname, avatar URL and
        // sex into the shared User, then looks up accounts by unionid.
        mWXLoginDataService.getWXUserMsg(data.getAccess_token(), data.getOpenid(), new OnResponseCallback<WXUserInfo>() {
            @Override
            public void success(WXUserInfo data) {
                mOtherLoginUserInfo.setWXUnionID(data.getUnionid());
                mOtherLoginUserInfo.setUserName(data.getNickname());
                mOtherLoginUserInfo.setHeadImg(data.getHeadimgurl());
                mOtherLoginUserInfo.setSex(data.getSex());
                requestWeChatLoginInfo(data);
            }

            @Override
            public void error(int code, String message) {
                Toastor.showShort(RLLoginActivity.this, message);
                Log.d(BaseActivity.TAG, "getWXUserInfo 失败回调");
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; it sends the user to the home screen in a new task,
        // leaving the login screen in place.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        goActivity(intent);
    }

    /**
     * 微信登陆回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closed on every return, whatever the result; bindWeChatNum shows it again when
        // authorisation succeeded.
        mLoadingDialog.dismiss();
        if (requestCode == BIND_WECHAT_REQUESTCODE && data != null) { // 绑定微信号
            WXBaseResp resp = data.getParcelableExtra("result");
            // Only ERR_OK continues to the token exchange; ERR_AUTH_DENIED shows a toast, and any
            // other code or a missing result ends silently.
            if (resp != null && resp.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                bindWeChatNum(resp);
            } else if (resp != null && resp.getErrCode() == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                Toastor.showShort(RLLoginActivity.this, "你已拒绝授权微信登录");
            }
        }
    }
}
