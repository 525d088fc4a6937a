/*
 * Collects a new login password twice and sends it to reset the password of the user passed in
 * under the "forget_pwd_user" extra. The setup methods find the views, read that user and attach
 * listeners. Every edit in either field goes through onChange into enableNextStep, which turns the
 * next button on only while both fields hold text. A tap on the button runs checkPasssword, which
 * stores both strings in fields, and only if it passes does submitPwdInfo send them. On success
 * the stored gesture password for that user is removed and SettingDoneActivity opens with
 * verifyType 3 and the is_forget_password flag.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.common.regularmatch.Matcher;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.clearedittext.MaxLengthEditText;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.impl.WordsLimitTextWatcher;
import com.ellalin.buyer.module.login.dataservice.LoginIssueDataService;
import com.ellalin.buyer.module.setting.SettingDoneActivity;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.utils.android.KeyboardUtils;

public class ComLoginPwdEditActivity extends BaseActivity
        implements View.OnClickListener, CustomEditTextClear.OnEditAnyChangeListener, MaxLengthEditText.OnTextExceedListener {
    private CommonTopBar header;
    private EditText etSettingPwd;
    private EditText etSettingPwdAgain;

    /**
     * Filled by checkPasssword and read by submitPwdInfo, so a submit is only correct right after
     * a passing check.
     */
    private String passwordStr;
    private String confirmPasswrodStr;

    private TextView tvNextDefault;

    private Context context;

    /**
     * Source of the phone, code, enterprise ID and user ID sent with the reset; it is read from
     * the intent in initData.
     */
    private User forgetPwdUser;
    private CustomEditTextClear customEtSettingPwd;
    private CustomEditTextClear customEtSettingPwdAgain;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_login_pwd_edit);
        this.context = this;
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        tvNextDefault = (TextView) findViewById(R.id.tv_next_default);

        customEtSettingPwd = (CustomEditTextClear) findViewById(R.id.custom_et_setting_pwd);
        customEtSettingPwdAgain = (CustomEditTextClear) findViewById(R.id.custom_et_setting_pwd_again);

        // Each CustomEditTextClear wraps its real EditText under the id et_middle, so text is read
        // from and limited on that inner view.
        etSettingPwd = (EditText) customEtSettingPwd.findViewById(R.id.et_middle);
        etSettingPwdAgain = (EditText) customEtSettingPwdAgain.findViewById(R.id.et_middle);

        /**
         * 初始话显示
         */
        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.modify_login_password);
        header.setAfterActionVisibility(false);
        // Starts with the inactive background; enableNextStep swaps it once both fields hold text.
        tvNextDefault.setBackgroundResource(R.drawable.button_bg_cancel);
    }

    @Override
    public void initData() {

        forgetPwdUser = getIntent().getParcelableExtra("forget_pwd_user");

    }

    @Override
    public void initEvent() {
        // Both fields get a WordsLimitTextWatcher with a limit of 12.
        etSettingPwd.addTextChangedListener(new WordsLimitTextWatcher(etSettingPwd, 12));
        etSettingPwdAgain.addTextChangedListener(new WordsLimitTextWatcher(etSettingPwdAgain, 12));

        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both wrappers report to this activity, so one onChange serves both fields and always
        // re-reads the pair.
        customEtSettingPwd.setOnEditAnyChangeListener(this);
        customEtSettingPwdAgain.setOnEditAnyChangeListener(this);
        customEtSettingPwd.setOnTextExceedListener(this);
        customEtSettingPwdAgain.setOnTextExceedListener(this);
        tvNextDefault.setOnClickListener(this);
    }


    @Override
    public void onChange(View v, String text) {
        // Trimmed values are compared, so a field holding only spaces counts as empty.
        enableNextStep(etSettingPwd.getText().toString().trim(), etSettingPwdAgain.getText().toString().trim());
    }

    @Override
    public void onFocus(View v, boolean hasFocused) {

    }

    @Override
    public void onTextExceed() {
        Toastor.showShort(this, R.string.password_not_over_flow);
    }

    /**
     * Gets the trimmed password and confirmation; for example "abc1" and "" give the inactive
     * background and a disabled button, while "abc1" and "x" enable it.
     */
    private void enableNextStep(String actualCode, String imageCode) {
        if (!TextUtils.isEmpty(actualCode) && !TextUtils.isEmpty(imageCode)) {
            tvNextDefault.setBackgroundResource(R.drawable.button_bg);
            tvNextDefault.setEnabled(true);
        } else {
            tvNextDefault.setBackgroundResource(R.drawable.button_bg_cancel);
            tvNextDefault.setEnabled(false);
        }
    }

    /**
     * Checks in order that both fields are non-empty, that they are equal and that
     * Matcher.matchLoginPassword accepts them; the first failing check shows its own toast and
     * returns false. Input is trimmed, so " ab12 " and "ab12" are treated as the same password.
     */
    private boolean checkPasssword() {
        boolean flag = true;
        passwordStr = etSettingPwd.getText().toString().trim();
        confirmPasswrodStr = etSettingPwdAgain.getText().toString().trim();
        if (!TextUtils.isEmpty(passwordStr) && !TextUtils.isEmpty(confirmPasswrodStr)) {
            if (passwordStr.equals(confirmPasswrodStr)) {
                if (!Matcher.matchLoginPassword(passwordStr)) {
                    flag = false;
                    Toastor.showShort(this, getString(R.string.set_password_trip));
                }
            } else {
                flag = false;
                Toastor.showShort(this, getString(R.string.password_different));
            }
        } else {
            flag = false;
            Toastor.showShort(this, getString(R.string.password_not_empty));
        }
        return flag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_default:
                // The keyboard is hidden before validation, whatever its outcome.
                KeyboardUtils.hideSoftInput(ComLoginPwdEditActivity.this);
                if (checkPasssword()) {
                    submitPwdInfo();
                }
                break;
        }
    }

    private void submitPwdInfo() {

        // A new dialog is made for each submission and dismissed in both the success and error
        // callbacks.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        final String phone = forgetPwdUser.getPhone();
        final String code = forgetPwdUser.getCode();
        final String entID = forgetPwdUser.getEntID();
        final String userid = forgetPwdUser.getUserID();
        loadingDialog.show();
        // Sends the password and its confirmation exactly as checkPasssword stored them, along
        // with the identifiers taken from forgetPwdUser.
        LoginIssueDataService.resetNewPassword(phone, code, passwordStr, confirmPasswrodStr, entID, userid, new OnResponseListener() {
            @Override
            public void success(String data) {
                //顺便清空手势密码;
                Remember.remove("GesturePwd_" + userid);
                // The gesture password key is "GesturePwd_" plus the user ID, so only this user's
                // entry is removed.
                Intent intent = new Intent(context, SettingDoneActivity.class);
                /**
                 * 标识修改登录密码
                 */
                intent.putExtra("verifyType", 3);
                /**
                 * 标识---来自修改密码
                 */
                intent.putExtra("is_forget_password", true);
                startActivity(intent);
                loadingDialog.dismiss();
            }

            @Override
            public void error(int status, String message) {
                // The server message is shown, and the user stays on this screen to try again.
                showErrorToast(message);
                loadingDialog.dismiss();
            }
        });
    }
}
