/*
 * Checks an invite code with the server and, on success, opens RLAddNewPhoneEditActivity with the
 * code and the REGISTER_TYPE this screen received. The OK button is enabled only while the field
 * holds exactly six characters. The no-code link opens RLRecommendCodeApplyActivity, where the
 * user can apply for one.
 */
package com.ellalin.buyer.module.register.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
 * 填写邀请码页面
 *
 */

public class RLRecommendCodeEditActivity extends BaseActivity implements View.OnClickListener {

    private CommonTopBar mCtbHeader;
    private CustomEditTextClear mCetcInviteCode;
    private TextView mTvNoInviteCode;
    private TextView mTvOk;
    /**
     * Read from the starting intent's "REGISTER_TYPE" extra, 0 when absent, and passed unchanged
     * to the next screen.
     */
    private int mRegisterType;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_recommend_code_edit);
    }

    @Override
    public void initView() {
        mCtbHeader = (CommonTopBar) getView(R.id.ctb_header);
        mCetcInviteCode = (CustomEditTextClear) getView(R.id.cetc_invite_code);
        mTvNoInviteCode = (TextView) getView(R.id.tv_no_invite_code);
        mTvOk = (TextView) getView(R.id.tv_ok);

        EditText etInviteCode = mCetcInviteCode.getEditText();

        EditTextUtils.setStyle(etInviteCode, EditTextUtils.Style.INVITE_CODE);
        etInviteCode.setImeOptions(EditorInfo.IME_ACTION_DONE);//完成
        // Focus starts in the invite-code field.
        ViewUtils.requestFocusFromTouchMode(etInviteCode);

    }

    @Override
    public void initData() {
        mCtbHeader.setTopbarTitle(R.string.input_invite_code);

        mRegisterType = getIntent().getIntExtra("REGISTER_TYPE", 0);
    }

    @Override
    public void initEvent() {
        mCtbHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvNoInviteCode.setOnClickListener(this);

        mTvOk.setOnClickListener(this);

        mCetcInviteCode.addTextWatch(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters enable OK; five or seven disable it.
                if (s.length() == 6) {
                    mTvOk.setEnabled(true);
                } else {
                    mTvOk.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_no_invite_code:
                goActivity(RLRecommendCodeApplyActivity.class);
                break;
            case R.id.tv_ok:
                submitInviteCode();
                break;
        }
    }

    private void submitInviteCode() {
        // Final so that the anonymous callback can forward the same trimmed value that was
        // checked.
        final String inviteCode = mCetcInviteCode.getText().trim();

        showLoadingDialog();
        LoginDataService.checkRlRecommendCode(inviteCode, new OnWebResponseListener() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                // The code reaches the registration screen only after the server check succeeds;
                // on error the user stays here with the text intact.
                go2Register(inviteCode);
            }

            @Override
            public void error(int code, String msg) {
                dismissLoadingDialog();
                super.error(code, msg);
            }
        });

    }

    private void go2Register(String recommendCode) {
        Intent intent = new Intent(this, RLAddNewPhoneEditActivity.class);
        // The next screen receives the register type together with the checked code under
        // "INTENT_EXTRA_RECOMMEND_CODE".
        intent.putExtra("REGISTER_TYPE", mRegisterType);
        intent.putExtra("INTENT_EXTRA_RECOMMEND_CODE", recommendCode);

        goActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the screen leaves view.
        KeyboardUtils.hideSoftInput(this);
    }
}
