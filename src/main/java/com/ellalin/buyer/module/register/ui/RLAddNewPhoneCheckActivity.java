/*
 * Collects a four-digit SMS verification code for a phone number and submits it as soon as the
 * fourth digit is typed. Keystrokes go into a hidden EditText, are moved into a shared
 * StringBuilder, and are shown one digit per TextView. Intent extras read in initData choose the
 * flow: forgot password, register a new enterprise (type 0 or 4), join an enterprise (type 1), or
 * bind a WeChat login to an existing account (type 2). A one-minute CountDownTimer, started on
 * entry and on each resend, keeps the resend button disabled. A successful check opens the next
 * screen, and a failed one clears every digit.
 */
package com.ellalin.buyer.module.register.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.buyer.module.login.dataservice.LoginIssueDataService;
import com.ellalin.buyer.module.login.ui.BaseLoginActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.buyer.module.login.ui.RLLoginEntSelectActivity;
import com.ellalin.buyer.module.register.dataservice.RegisterDataService;
import com.ellalin.utils.android.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class RLAddNewPhoneCheckActivity extends BaseLoginActivity implements View.OnClickListener {

    /**
     * Request code for screens started after a successful check. A RESULT_OK returned under this
     * code marks the typed digits for clearing.
     */
    private final static int CLEAR_VERIFICATION_REQUEST_CODE = 0X1;
    /**
     * Static, so the flag is shared by all instances of this screen and lasts beyond any one of
     * them. onActivityResult sets it, and the next tap on the digit row consumes it.
     */
    private static boolean IS_CLEAR_VERIFICATION = false;
    /**
     * Number of code digits. It must match the length of the textviews array, because setTextValue
     * and delTextValue index that array by digit count.
     */
    private final int MAX_LENGTH = 4;
    private CommonTopBar header;
    private TextView tvPhonoCheckNumber, tvGetCodeAgain;
    /**
     * Receives keystrokes only. Its text is copied into builder and erased straight away, so it
     * never holds the code.
     */
    private EditText etInvisiable;
    private TextView tvPhonoCheckOne, tvPhonoCheckTwo, tvPhonoCheckThree, tvPhonoCheckFour;
    /**
     * Display slots indexed by position: digit n (counting from 1) appears in textviews[n - 1].
     */
    private TextView[] textviews;
    /**
     * Digits entered so far. Every append, delete and submit step reads its length.
     */
    private StringBuilder builder;
    private LinearLayout llCodeNumber;

    private String registerPhoneNumber;
    /**
     * Flow selector from the intent, default 0. Values 0 and 4 register a new enterprise, 1 joins
     * one, and 2 binds WeChat to an existing account.
     */
    private int registerType;
    private boolean isForgetPwd;
    /**
     * Read only by the join flow, which sends its phone and enterprise ID along with the code.
     */
    private User newUser;
    private String mRecommendCode;
    public final static String INTENT_EXTRA_RECOMMEND_CODE = "INTENT_EXTRA_RECOMMEND_CODE";

    //倒计时
    private static final long INTEVEL_TIME = 1 * 1000;
    /**
     * Sixty seconds with one-second ticks, so onTick updates the label about once a second before
     * onFinish re-enables resending.
     */
    private static final long ALL_TIME = 1 * 60 * 1000;


    @Override
    public void setContentView() {
        this.setContentView(R.layout.activity_rl_add_new_phone_check);
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        tvPhonoCheckNumber = (TextView) findViewById(R.id.tv_phone_check_number);
        tvPhonoCheckOne = (TextView) findViewById(R.id.tv_phone_check_one);
        tvPhonoCheckTwo = (TextView) findViewById(R.id.tv_phone_check_two);
        tvPhonoCheckThree = (TextView) findViewById(R.id.tv_phone_check_three);
        tvPhonoCheckFour = (TextView) findViewById(R.id.tv_phone_check_four);
        tvGetCodeAgain = (TextView) findViewById(R.id.tv_get_code_again);

        etInvisiable = (EditText) findViewById(R.id.et_invisiable);
        llCodeNumber = (LinearLayout) findViewById(R.id.ll_code_number);
        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.phone_verification_code);
        header.setAfterActionVisibility(false);
    }

    @Override
    public void initData() {
        registerPhoneNumber = getIntent().getStringExtra("REGISTER_PHONE_NUMBER");
        registerType = getIntent().getIntExtra("REGISTER_TYPE", 0);
        isForgetPwd = getIntent().getBooleanExtra("is_forget_password", false);
        newUser = getIntent().getParcelableExtra("REGISTER_USER");
        mRecommendCode = getIntent().getStringExtra(INTENT_EXTRA_RECOMMEND_CODE);

        // The order fixes which slot shows which digit: index 0 holds the first digit.
        textviews = new TextView[]{tvPhonoCheckOne, tvPhonoCheckTwo, tvPhonoCheckThree, tvPhonoCheckFour};

        builder = new StringBuilder();
        tvPhonoCheckNumber.setText("+86 " + registerPhoneNumber);
        // The resend button starts disabled because a code was sent just before this screen
        // opened. The timer started next re-enables it after one minute.
        tvGetCodeAgain.setBackgroundResource(R.drawable.button_bg_cancel);
        tvGetCodeAgain.setEnabled(false);
        mVerificationCount.start();


    }

    @Override
    public void initEvent() {
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGetCodeAgain.setOnClickListener(this);
        llCodeNumber.setOnClickListener(this);
        etInvisiable.setOnKeyListener(keyListener);
        etInvisiable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting the editable below triggers afterTextChanged again with empty text.
                // This early return makes that second call do nothing.
                if (editable.toString().length() == 0) {
                    return;
                }
                // Input that arrives once four digits are stored is dropped, not appended.
                if (builder.length() < MAX_LENGTH) {
                    builder.append(editable.toString());
                    setTextValue();
                }
                // Emptying the field means each new key arrives as fresh text, so the hidden field
                // only ever passes characters through.
                editable.delete(0, editable.length());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_again:
                if (isForgetPwd) {//登录模块忘记密码
                    getForgetPwdCode();
                } else {//注册模块
                    getCodeAgein();
                }
                // Starting the timer again resets it to the full minute. The request above is sent
                // without waiting for its reply.
                mVerificationCount.start();
                tvGetCodeAgain.setBackgroundResource(R.drawable.button_bg_cancel);
                tvGetCodeAgain.setEnabled(false);
                break;
            case R.id.ll_code_number:
                // A tap on the digit row opens the keyboard for the hidden field. If a later
                // screen returned OK, the old digits are cleared first so a new code can be typed.
                KeyboardUtils.showSoftInput(etInvisiable);
                if (IS_CLEAR_VERIFICATION) {
                    delALLTextValue();
                    IS_CLEAR_VERIFICATION = false;
                }
                break;
        }
    }

    /**
     * 获取忘记密码验证码
     */
    private void getForgetPwdCode() {
        LoginIssueDataService.requestNewGetVer(registerPhoneNumber, new OnWebResponseListener());
    }

    private void getCodeAgein() {
        // Only type 2 uses the bind-existing-account request. Every other register type asks for a
        // new-registration code.
        if (registerType == 2) {//微信绑定已有账号的验证码
            RegisterDataService.requestBindAlreadyAccountVer(registerPhoneNumber, new BaseActivity.OnWebResponseListener());
        } else {
            RegisterDataService.requestNewGetVer(registerPhoneNumber, new OnWebResponseListener());
        }
    }

    private CountDownTimer mVerificationCount = new CountDownTimer(ALL_TIME, INTEVEL_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Adding 15 ms before the integer division absorbs ticks that arrive just under a
            // whole second. For example, 59990 ms left gives (59990 + 15) / 1000 = 60, shown as
            // 60s instead of 59s.
            tvGetCodeAgain.setText((millisUntilFinished + 15) / 1000 + "s" + " " + getString(R.string.get_code_again));
        }

        @Override
        public void onFinish() {
            letGetVerificationCodeEnable();
        }
    };

    private void letGetVerificationCodeEnable() {
        // Cancelling here also covers calls made from onFinish. After that the button is enabled
        // and its label loses the seconds prefix.
        if (mVerificationCount != null) {
            mVerificationCount.cancel();
        }
        tvGetCodeAgain.setEnabled(true);
        tvGetCodeAgain.setBackgroundResource(R.drawable.button_bg);
        tvGetCodeAgain.setText(getString(R.string.get_code_again));
    }


    /**
     * Only the newest digit is drawn. With builder holding "123", len is 3 and textviews[2] gets
     * "3"; earlier slots keep the text set by earlier calls.
     */
    private void setTextValue() {
        String codeStr = builder.toString();
        int len = codeStr.length();
        if (len == 0) {
            return;
        }
        if (len <= MAX_LENGTH) {
            textviews[len - 1].setText(codeStr.substring(len - 1, len));
        }
        // Four digits trigger the check at once. Forgot password takes priority over registerType,
        // and for a type other than 0, 1, 2 or 4 nothing is sent.
        if (len == MAX_LENGTH) {//验证码输入完成时校验验证码
            if (isForgetPwd) {//登录模块忘记密码
                checkForgetPwd(codeStr);
                return;
            }
            if (registerType == 0 || registerType == 4) {//注册新企业时 需要验证验证码
                checkRegisterNewEntCode(codeStr);
            } else if (registerType == 1) {//申请加入
                checkJoinEntCode(codeStr);
            } else if (registerType == 2) {//微信绑定已有账号
                checkBindWeChatAreadlyCode(codeStr);
            }
        }
    }

    /**
     * 开始绑定微信
     */
    private void checkBindWeChatAreadlyCode(final String verCode) {
        // Uses the mLoadingDialog shared from the base class, unlike the other checks, which
        // create their own dialog.
        mLoadingDialog.show();
        RegisterDataService.requestWxBindingVerificationCheck(registerPhoneNumber, verCode, new BaseActivity.OnWebResponseListener() {
            @Override
            public void success(String data) {
                mLoadingDialog.dismiss();
                // The reply is parsed as a Result wrapping a DataTable1 of User entries, one per
                // enterprise where this phone is registered.
                Result<DataTable1<User>> phoneEntInfo = GsonUtils.fromJson(data, new TypeToken<Result<DataTable1<User>>>() {
                }.getType());
                List<User> apps = phoneEntInfo.getData().getTable1();
                // A null or empty list means the phone has no account. One entry is bound
                // directly, and several entries send the user to the enterprise selection screen.
                if (apps != null && !apps.isEmpty()) {
                    if (apps.size() == 0) {
                        phoneNotRegister();
                    } else if (apps.size() == 1) {//只在一家企业注册过
                        User actUserEnt = apps.get(0);
                        // The single entry is filled with the phone, the code and both WeChat IDs
                        // before binding. The IDs come from the static
                        // RLLoginActivity.mOtherLoginUserInfo, which must be set by the time a
                        // check succeeds.
                        actUserEnt.setNo(registerPhoneNumber);
                        actUserEnt.setCode(verCode);
                        actUserEnt.setWXOpenID(RLLoginActivity.mOtherLoginUserInfo.getWXOpenID());
                        actUserEnt.setWXUnionID(RLLoginActivity.mOtherLoginUserInfo.getWXUnionID());
                        bindSingleWeChatEntInfo(actUserEnt);
                    } else {//多家企业注册过
                        Intent intent = new Intent(RLAddNewPhoneCheckActivity.this, RLLoginEntSelectActivity.class);
                        Bundle bundle = new Bundle();
                        // The cast relies on Gson building List fields as ArrayList.
                        bundle.putParcelableArrayList("choose_ent", (ArrayList<? extends Parcelable>) apps);
                        intent.putExtras(bundle);
                        // The selection screen receives everything the bind needs: login type 2,
                        // the code, the phone and both WeChat IDs.
                        intent.putExtra("login_type", 2);
                        intent.putExtra("ver_code", verCode);
                        intent.putExtra("login_phone", registerPhoneNumber);
                        intent.putExtra("wechat_unionid", RLLoginActivity.mOtherLoginUserInfo.getWXUnionID());
                        intent.putExtra("wechat_openid", RLLoginActivity.mOtherLoginUserInfo.getWXOpenID());
                        goActivity(intent);
                    }
                } else {//当前手机号在无企业注册过
                    phoneNotRegister();
                }
            }

            @Override
            public void error(int code, String msg) {
                mLoadingDialog.dismiss();
                // A rejected code clears all four slots, so the user types again from the first
                // digit.
                delALLTextValue();
            }
        });
    }

    private void phoneNotRegister() {
        Toastor.showShort(RLAddNewPhoneCheckActivity.this, R.string.wechat_login_error_not_register);
        // The activity stack is cleared before login opens, so Back cannot return into this flow.
        AppStackManager.getInstance().removeAllActivity();
        goActivity(RLLoginActivity.class);
    }

    /**
     * 绑定单个企业账户（与微信）
     */
    private void bindSingleWeChatEntInfo(final User loginUser) {
        mLoadingDialog.show();
        LoginDataService.submitLoginWxBindingPhone(loginUser, new OnResponseListener() {
            @Override
            public void success(String data) {
                mLoadingDialog.dismiss();
                // Once the phone is bound, this logs in as the same User that was bound.
                loginHBB(loginUser);
            }

            @Override
            public void error(int code, String msg) {
                mLoadingDialog.dismiss();
                Toastor.showShort(RLAddNewPhoneCheckActivity.this, msg);
            }
        });
    }

    /**
     * 验证码校验，忘记密码重置
     */
    private void checkForgetPwd(final String verCode) {
        // A local dialog is created here, so it is dismissed on this request's own callbacks.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        LoginIssueDataService.requestNewCheckVer(registerPhoneNumber, verCode, new OnWebResponseListener() {
            @Override
            public void success(String data) {
                // The super calls keep the base listener's handling before this screen's own
                // steps.
                super.success(data);
                loadingDialog.dismiss();
                goChooseEnt(data, verCode);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                loadingDialog.dismiss();
                delALLTextValue();
            }
        });
    }

    /**
     * 忘记密码跳转选择企业
     *
     * @param data
     * @param verCode
     */
    private void goChooseEnt(String data, String verCode) {
        Result<DataTable1<User>> apps = GsonUtils.fromJson(data,
                new TypeToken<Result<DataTable1<User>>>() {
                }.getType());
        List<User> table = apps.getData().getTable1();
        // With no enterprises in the reply, the screen stays as it is and the digits remain
        // filled.
        if (table == null || table.size() == 0) {
            return;
        }
        User user = new User();
        user.setCode(verCode);
        user.setPhone(registerPhoneNumber);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("choose_ent", (ArrayList<? extends Parcelable>) table);
        Intent intent = new Intent(RLAddNewPhoneCheckActivity.this, RLLoginEntSelectActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("is_forget_password", true);
        intent.putExtra("forget_pwd_user", user);
        // Started for a result under CLEAR_VERIFICATION_REQUEST_CODE, so an OK return marks the
        // code for clearing.
        goActivity4Result(intent, CLEAR_VERIFICATION_REQUEST_CODE);
    }

    /**
     * 申请加入企业-校验验证码
     */
    private void checkJoinEntCode(final String verCode) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The join check takes the phone from newUser, not from registerPhoneNumber, and also
        // sends the enterprise ID.
        RegisterDataService.requestJoinCheckVer(newUser.getPhone(), verCode, newUser.getEntID(), new BaseActivity.OnWebResponseListener() {
            @Override
            public void success(String data) {
                super.success(data);
                loadingDialog.dismiss();
                Intent intent = new Intent(RLAddNewPhoneCheckActivity.this, RLAddNewUserEditActivity.class);
                // The verified code is stored on newUser so the user edit screen can pass it on.
                newUser.setCode(verCode);
                intent.putExtra("REGISTER_USER", newUser);
                intent.putExtra("REGISTER_TYPE", 1);
                goActivity(intent);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                loadingDialog.dismiss();
                delALLTextValue();
            }
        });
    }

    /**
     * 注册新企业-校验验证码
     */
    private void checkRegisterNewEntCode(final String verCode) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RegisterDataService.requestNewCheckVer(registerPhoneNumber, verCode, new BaseActivity.OnWebResponseListener() {
            @Override
            public void success(String data) {
                super.success(data);
                loadingDialog.dismiss();
                goEntInfo(verCode);
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                loadingDialog.dismiss();
                delALLTextValue();
            }
        });
    }

    /**
     * 跳转完善企业信息
     *
     * @param verCode
     */
    private void goEntInfo(final String verCode) {
        User user = new User();
        user.setCode(verCode);
        user.setPhone(registerPhoneNumber);
        user.setRecommendCode(mRecommendCode);
        // Type 4 marks the user with enterprise type "1" and goes to the user edit screen. Other
        // types use "0" and go to the new-enterprise edit screen. Both are started for a result so
        // an OK return clears the code.
        if (registerType == 4) {
            user.setEntType("1");
            Intent intent = new Intent(this, RLAddNewUserEditActivity.class);
            intent.putExtra("REGISTER_TYPE", 4);
            intent.putExtra("REGISTER_USER", user);
            startActivityForResult(intent, CLEAR_VERIFICATION_REQUEST_CODE);
        } else {
            user.setEntType("0");
            Intent intent = new Intent(this, RLAddNewEntEditActivity.class);
            intent.putExtra("REGISTER_USER", user);
            startActivityForResult(intent, CLEAR_VERIFICATION_REQUEST_CODE);
        }

    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Only the key-up of Delete is handled, so one press removes exactly one digit.
            // Returning true consumes it, and all other keys pass through unchanged.
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                delTextValue();
                return true;
            }
            return false;
        }
    };

    /**
     * Removes the last digit and blanks its slot: "123" becomes "12", and textviews[2] is emptied.
     */
    private void delTextValue() {
        String codeStr = builder.toString();
        int len = codeStr.length();
        if (len == 0) {
            return;
        }
        if (len > 0 && len <= 4) {
            builder.delete(len - 1, len);
        }
        textviews[len - 1].setText("");
    }

    /**
     * Empties builder and all four slots. It runs after a failed check and when the clear flag is
     * set.
     */
    private void delALLTextValue() {
        String codeStr = builder.toString();
        int len = codeStr.length();
        if (len == 0) {
            return;
        }
        if (len > 0 && len <= 4) {
            builder.delete(0, len);
        }
        for (TextView textView : textviews) {
            textView.setText("");
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a screen started under this request code sets the flag. The
        // digits are cleared on the next tap of the digit row, not here.
        if (resultCode == Activity.RESULT_OK && requestCode == CLEAR_VERIFICATION_REQUEST_CODE) {
            IS_CLEAR_VERIFICATION = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating views of a destroyed activity.
        mVerificationCount.cancel();
        super.onDestroy();
    }

    @Override
    protected void loginIMSuccess() {
        // Admins go through checkRegisterService, and everyone else goes straight to the home
        // screen. loginHBBSuccess below applies the same rule.
        if (mLoginUser.isAdmin()) {
            checkRegisterService();
        } else {
            toHomeCenter();
        }
    }

    @Override
    protected void loginIMError() {

    }

    @Override
    protected void loginHBBSuccess() {
        if (mLoginUser.isAdmin()) {
            checkRegisterService();
        } else {
            toHomeCenter();
        }
    }

    @Override
    protected void loginHBBError(int code, User loginUser) {
        // Only the expired-enterprise code is acted on, by opening enterprise certification for
        // that user and enterprise. Any other error code leaves the screen as it is.
        if (code == ERROR_CODE_ENT_OVERDUE) {
            go2EntCert(loginUser.getUserID(), loginUser.getEntID(), false);
        }

    }
}
