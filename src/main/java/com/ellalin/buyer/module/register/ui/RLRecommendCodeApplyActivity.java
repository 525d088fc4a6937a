/*
 * Collects a name, a phone number and a verification code to apply for an invite code, and opens
 * RLRecommendCodeEditSuccessActivity when the server accepts them. Two watchers keep the buttons
 * in step. One enables apply only when the name and code are non-empty and the phone passes
 * Matcher.matchTelephone. The other enables get-code for a valid phone while no countdown runs.
 * Tapping get-code locks that button, starts a 60-second CountDownTimer that shows the remaining
 * seconds, and requests a "RecommendCode" code; onFinish clears the countdown flag and re-checks
 * the phone.
 */
package com.ellalin.buyer.module.register.ui;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.common.regularmatch.Matcher;
import com.ellalin.android.common.utils.ViewUtils;
import com.ellalin.android.componentlib.impl.view.SimpleTextWatcher;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.buyer.utils.EditTextUtils;
import com.ellalin.utils.android.KeyboardUtils;

/**
 * 邀请码页面
 *
 */

public class RLRecommendCodeApplyActivity extends BaseActivity implements View.OnClickListener {

    private CommonTopBar mCtbHeader;
    private CustomEditTextClear mCetcName;
    private CustomEditTextClear mCetcPhone;
    private TextView mTvApply;
    private CustomEditTextClear mCetcVerificationCode;
    private TextView mTvGetVerification;
    /**
     * True from the get-code tap until the timer's onFinish; while it is set,
     * setVerificationEnableStatus keeps get-code disabled even for a valid phone.
     */
    private boolean mIsCountdown;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_recommend_code_apply);
    }

    @Override
    public void initView() {
        mCtbHeader = (CommonTopBar) getView(R.id.ctb_header);
        mCetcName = (CustomEditTextClear) getView(R.id.cetc_name);
        mCetcPhone = (CustomEditTextClear) getView(R.id.cetc_phone);
        mTvApply = (TextView) getView(R.id.tv_apply);
        mCetcVerificationCode = (CustomEditTextClear) getView(R.id.cetc_verification_code);
        mTvGetVerification = (TextView) getView(R.id.tv_get_verification);

        // Get-code starts disabled because the phone field is empty.
        enableGetVerification(false);

        EditText etName = mCetcName.getEditText();
        EditText etPhone = mCetcPhone.getEditText();
        EditText etVerification = mCetcVerificationCode.getEditText();

        etName.setImeOptions(EditorInfo.IME_ACTION_NEXT);//下一个
        etPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);//下一个
        etVerification.setImeOptions(EditorInfo.IME_ACTION_DONE);//完成

        etName.setSingleLine();//去回车

        EditTextUtils.setStyle(etPhone, EditTextUtils.Style.PHONE);
        EditTextUtils.setStyle(etVerification, EditTextUtils.Style.VERIFICATION_CODE);

        // Input focus starts on the name field.
        ViewUtils.requestFocusFromTouchMode(etName);
    }

    @Override
    public void initData() {
        //header
        mCtbHeader.setTopbarTitle(R.string.apply_invite_code);
    }

    @Override
    public void initEvent() {
        // A single LoginEnableTextWatcher is shared by all three fields, since it rereads every
        // field on each change instead of using the changed text.
        LoginEnableTextWatcher loginEnableTextWatcher = new LoginEnableTextWatcher();
        VerificationEnableTextWatcher verificationEnableTextWatcher = new VerificationEnableTextWatcher();

        mCtbHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mCetcName.addTextWatch(loginEnableTextWatcher);
        mCetcPhone.addTextWatch(loginEnableTextWatcher);
        mCetcVerificationCode.addTextWatch(loginEnableTextWatcher);
        // The phone field carries both watchers, so each phone edit updates apply and get-code.
        mCetcPhone.addTextWatch(verificationEnableTextWatcher);

        mTvApply.setOnClickListener(this);
        mTvGetVerification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:
                apply();
                break;
            case R.id.tv_get_verification:
                // The button is disabled and the flag set before the timer starts, so a phone edit
                // during the countdown cannot re-enable it. The countdown then runs whether or not
                // the code request succeeds.
                enableGetVerification(false);
                mIsCountdown = true;
                mCountDownTimer.start();
                requestVerificationCode();
                break;
        }
    }

    private void apply() {
        KeyboardUtils.hideSoftInput(this);

        showLoadingDialog();
        // All three values are sent trimmed; the loading dialog is dismissed before either the
        // navigation or the base error handling.
        LoginDataService.submitRlRecommendCode(getName(), getPhone(), getVerificationCode(), new OnWebResponseListener() {

            @Override
            public void success(String data) {
                dismissLoadingDialog();
                goActivity(RLRecommendCodeEditSuccessActivity.class);
            }

            @Override
            public void error(int code, String msg) {
                dismissLoadingDialog();
                super.error(code, msg);
            }
        });
    }

    private void requestVerificationCode() {
        // The plain OnWebResponseListener gives the result only its default handling.
        LoginDataService.getVerificationCode(getPhone(), "RecommendCode", new OnWebResponseListener());
    }

    @NonNull
    private String getName() {
        return mCetcName.getText().trim();
    }

    @NonNull
    private String getPhone() {
        return mCetcPhone.getText().trim();
    }

    @NonNull
    private String getVerificationCode() {
        return mCetcVerificationCode.getText().trim();
    }

    private void setVerificationEnableStatus() {
        // Example: with a valid phone but the countdown running, enable is false and the button
        // stays grey.
        boolean enable = !mIsCountdown && Matcher.matchTelephone(getPhone());
        if (enable) {
            enableGetVerification(true);
        } else {
            enableGetVerification(false);
        }
    }

    private void enableGetVerification(boolean enable) {
        if (enable) {
            mTvGetVerification.setText(getString(R.string.get_verification_code));
            mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.blue));
            mTvGetVerification.setEnabled(true);
        } else {
            // Disabling changes only the colour and enabled state, not the text, so the countdown
            // label stays visible; only enabling resets the label.
            mTvGetVerification.setTextColor(ContextCompat.getColor(this, R.color.grey_holo_light));
            mTvGetVerification.setEnabled(false);
        }
    }

    private class LoginEnableTextWatcher extends SimpleTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three fields are checked on every change, whichever field fired.
            boolean enable = !TextUtils.isEmpty(getName()) &&
                    Matcher.matchTelephone(getPhone()) &&
                    !TextUtils.isEmpty(getVerificationCode());

            if (enable) {
                mTvApply.setEnabled(true);
            } else {
                mTvApply.setEnabled(false);
            }
        }
    }

    private class VerificationEnableTextWatcher extends SimpleTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setVerificationEnableStatus();
        }
    }

    /**
     * 60,000 ms in total, ticking once every 1,000 ms.
     */
    private static final long VERIFICATION_RETRY_TIME = 1000 * 60;
    private static final long SECONDS = 1000;

    /**
     * Created with the activity and reused for every tap; each start() runs a fresh 60-second
     * countdown.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(VERIFICATION_RETRY_TIME, SECONDS) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 42,700 ms shows as "42s".
            mTvGetVerification.setText(String.format("%ds", millisUntilFinished / SECONDS));
        }

        @Override
        public void onFinish() {
            mIsCountdown = false;
            mTvGetVerification.setText(getString(R.string.get_verification_code));
            // Get-code is re-enabled only if the phone still passes the check, since the flag has
            // just been cleared.
            setVerificationEnableStatus();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen leaves view.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any later onTick or onFinish from touching the views of a destroyed
        // activity.
        mCountDownTimer.cancel();
    }
}
