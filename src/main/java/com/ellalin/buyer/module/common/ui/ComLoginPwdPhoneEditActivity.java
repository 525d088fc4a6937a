/*
 * Takes a phone number and requests a verification code for it, as the first step of recovering a
 * password. The input is limited to at most 11 characters and a numeric keyboard. The get-code
 * button is enabled only while Matcher.matchTelephone accepts the text. A tap shows a loading
 * dialog and calls LoginIssueDataService.requestNewGetVer. On success RLAddNewPhoneCheckActivity
 * opens with the number under "REGISTER_PHONE_NUMBER" and the is_forget_password flag; on error
 * the message is shown as a toast.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.common.regularmatch.Matcher;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.dataservice.LoginIssueDataService;
import com.ellalin.buyer.module.register.ui.RLAddNewPhoneCheckActivity;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.utils.android.KeyboardUtils;

/**
 * 忘记密码第1号页
 */

public class ComLoginPwdPhoneEditActivity extends BaseActivity implements
        View.OnClickListener, CustomEditTextClear.OnEditAnyChangeListener {

    private CommonTopBar header;

    private TextView tvGetCode; //获取验证码
    /**
     * Created in onClick just before getCode runs and dismissed in its callbacks, so getCode
     * relies on onClick having set it.
     */
    private LoadingDialog loadingDialog;
    private LoginIssueDataService loginIssueManager;
    private CustomEditTextClear customEtPhone;
    private EditText etPhoneNumber;
    private Context context;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_login_pwd_phone_edit);
        context = this;
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);

        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        customEtPhone = (CustomEditTextClear) findViewById(R.id.custom_et_phone);
        etPhoneNumber = (EditText) customEtPhone.findViewById(R.id.et_middle);

        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.input_phone_number);
        header.setAfterActionVisibility(false);
        // Starts inactive; onChange restyles and enables it once the number matches.
        tvGetCode.setBackgroundResource(R.drawable.button_bg_cancel);
    }

    @Override
    public void initData() {

        // The keyboard opens on the phone field as soon as data setup runs.
        KeyboardUtils.showSoftInput(etPhoneNumber);
        etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//最大输入长度
        etPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER); //输入模式
    }

    @Override
    public void initEvent() {
        tvGetCode.setOnClickListener(this);
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Every edit of the phone field goes through onChange, which decides whether the button
        // can be used.
        customEtPhone.setOnEditAnyChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // A fresh dialog is made for each tap and replaces the one held before.
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                getCode();
                break;
        }
    }

    private void getCode() {
        loginIssueManager = new LoginIssueDataService();
        LoginIssueDataService.requestNewGetVer(etPhoneNumber.getText().toString(), new OnResponseListener() {
            @Override
            public void success(String phone) {
                // On success the next screen gets the trimmed number, while the request itself was
                // sent with the text as typed.
                Intent intent = new Intent(ComLoginPwdPhoneEditActivity.this, RLAddNewPhoneCheckActivity.class);
                intent.putExtra("REGISTER_PHONE_NUMBER", etPhoneNumber.getText().toString().trim());
                intent.putExtra("is_forget_password", true);
                goActivity(intent);
                loadingDialog.dismiss();
            }

            @Override
            public void error(int status, String message) {
                // The dialog is closed on both paths so the screen is not left blocked.
                showErrorToast(message);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onChange(View v, String text) {
        // Only a number accepted by Matcher.matchTelephone turns the button on; any other text,
        // including a partly typed number, keeps it disabled.
        if (Matcher.matchTelephone(etPhoneNumber.getText().toString())) {
            tvGetCode.setBackgroundResource(R.drawable.button_bg);
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setBackgroundResource(R.drawable.button_bg_cancel);
            tvGetCode.setEnabled(false);
        }
    }

    @Override
    public void onFocus(View v, boolean hasFocused) {

    }
}
