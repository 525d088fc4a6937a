/*
 * Collects a new login password twice during registration and submits the user through
 * RegisterSubmitHelper. initData reads the User and the register type from the intent. The
 * edit-change callback enables the Next button only while both fields hold text. The Next click
 * validates the pair, stores it on the User, then calls the helper's showLoadingDialog, initData
 * and submitUserInfo in that order. Both fields report over-length input through onTextExceed.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.common.regularmatch.Matcher;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.clearedittext.MaxLengthEditText;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.register.common.RegisterSubmitHelper;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.utils.android.KeyboardUtils;

/**
 * 设置登录密码页面
 */
public class ComLoginPwdAddActivity extends BaseActivity implements View.OnClickListener, CustomEditTextClear.OnEditAnyChangeListener, MaxLengthEditText.OnTextExceedListener{

    private Context context;
    private CommonTopBar header;
    private TextView tvNextDefault;
    private CustomEditTextClear customEtSettingPwd;
    private CustomEditTextClear customEtSettingPwdAgain;
    private EditText etSettingPwd;
    private EditText etSettingPwdAgain;

    private int registerType;
    private User newUser;

    private RegisterSubmitHelper mRegisterSubmitHelper;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_login_pwd_add);
        context = this;
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        tvNextDefault = (TextView) findViewById(R.id.tv_next_default);
        customEtSettingPwd = (CustomEditTextClear) findViewById(R.id.custom_et_setting_pwd);
        customEtSettingPwdAgain = (CustomEditTextClear) findViewById(R.id.custom_et_setting_pwd_again);
        // Each CustomEditTextClear wraps an inner EditText with id et_middle, and the text is
        // always read from these inner views.
        etSettingPwd = (EditText) customEtSettingPwd.findViewById(R.id.et_middle);
        etSettingPwdAgain = (EditText) customEtSettingPwdAgain.findViewById(R.id.et_middle);

        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.setting_login_password);
        header.setAfterActionVisibility(false);

        // The button starts with the greyed background; enableNextStep switches it to the normal
        // one once both fields have text.
        tvNextDefault.setBackgroundResource(R.drawable.button_bg_cancel);
    }

    @Override
    public void initData() {
        newUser = getIntent().getParcelableExtra("REGISTER_USER");
        // REGISTER_TYPE falls back to 0 when the caller does not pass it.
        registerType = getIntent().getIntExtra("REGISTER_TYPE", 0);
        mRegisterSubmitHelper = new RegisterSubmitHelper(this);
    }

    @Override
    public void initEvent() {
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        customEtSettingPwd.setOnEditAnyChangeListener(this);
        customEtSettingPwdAgain.setOnEditAnyChangeListener(this);
        tvNextDefault.setOnClickListener(this);
        customEtSettingPwd.setOnTextExceedListener(this);
        customEtSettingPwdAgain.setOnTextExceedListener(this);
    }

    //onChange可触发调用此方法，控制”下一步“
    private void enableNextStep(String password, String passwordAgain) {
        // onChange passes both values already trimmed, so a field holding only spaces counts as
        // empty and keeps the button disabled.
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain)) {
            tvNextDefault.setBackgroundResource(R.drawable.button_bg);
            tvNextDefault.setEnabled(true);
        } else {
            tvNextDefault.setBackgroundResource(R.drawable.button_bg_cancel);
            tvNextDefault.setEnabled(false);
        }
    }

    //数据校验
    private boolean checkPasssword() {
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // first, then mismatch, then Matcher.matchLoginPassword. Example: "abc123" and "abc124"
        // give the mismatch toast without reaching the format rule. Because of the trim, " abc123"
        // and "abc123" count as equal.
        String password = etSettingPwd.getText().toString().trim();
        String passwordAgain = etSettingPwdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
            Toastor.showShort(this, getString(R.string.password_not_empty));
            return false;
        } else if (!password.equals(passwordAgain)) {
            Toastor.showShort(this, getString(R.string.password_different));
            return false;
        } else if (!Matcher.matchLoginPassword(password)) {
            Toastor.showShort(this, getString(R.string.set_password_trip));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next_default:
                KeyboardUtils.hideSoftInput(ComLoginPwdAddActivity.this);
                if (!checkPasssword()) {//数据校验
                    return;
                }
                //录入密码
                newUser.setPWD(etSettingPwd.getText().toString().trim());
                newUser.setRePWD(etSettingPwdAgain.getText().toString().trim());

                // The loading dialog is shown first. The helper then receives the register type
                // and the updated User through initData before submitUserInfo sends them.
                mRegisterSubmitHelper.showLoadingDialog();
                mRegisterSubmitHelper.initData(registerType, newUser);
                mRegisterSubmitHelper.submitUserInfo();
                break;
            default:
                break;
        }
    }

    private void goSettingGesturePwd() {
        // Passes on the same REGISTER_TYPE and REGISTER_USER extras, so the gesture-password
        // screen continues with the user built here.
        Intent intent = new Intent(context, ComGesturesPWDLoginSetActivity.class);
        intent.putExtra("REGISTER_TYPE", registerType);
        intent.putExtra("REGISTER_USER", newUser);
        goActivity(intent);
    }

    @Override
    public void onChange(View becomeEmpty, String editString) {
        // Both fields share this callback, so its parameters are ignored and the button state is
        // recomputed from the current text of both fields.
        enableNextStep(etSettingPwd.getText().toString().trim(), etSettingPwdAgain.getText().toString().trim());

    }

    @Override
    public void onFocus(View currentView, boolean hasFocus) {

    }

    @Override
    public void onTextExceed() {
        // Either field going over its maximum length shows the same toast.
        Toastor.showShort(this, R.string.password_not_over_flow);
    }
}
