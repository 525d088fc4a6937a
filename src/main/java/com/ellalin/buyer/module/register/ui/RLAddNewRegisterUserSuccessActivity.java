/*
 * Shows the result of a personal-account registration and lets the user log straight in with it.
 * The new User arrives as the REGISTER_USER parcel, and its id, phone and name fill the labels.
 * The go button blanks the third-party fields of RLLoginActivity's static user info, disables
 * itself and calls the base class's loginHBB. Success routes admins to checkRegisterService and
 * others to toHomeCenter, while an error re-enables the button. Back returns to the login screen
 * with the phone filled in.
 */
package com.ellalin.buyer.module.register.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.ui.BaseLoginActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;

/**
     * @Description: 新建个人用户注册成功提示
     */
public class RLAddNewRegisterUserSuccessActivity extends BaseLoginActivity implements View.OnClickListener {

    private CommonTopBar mHeader;
    private TextView mTvRegisterFinishPersonalAccount;
    private TextView mTvRegisterFinishRealName;
    private TextView mTvRegisterFinishPhone;
    /**
     * Read once from REGISTER_USER; used for the labels, the login call and the back-navigation
     * prefill.
     */
    private User mNewUser;
    private TextView mTvRegisterFinishGo;

    @Override
    protected void loginIMError() {

    }

    @Override
    protected void loginIMSuccess() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_add_new_register_user_success);
    }

    @Override
    public void initView() {
        mHeader = (CommonTopBar) findViewById(R.id.header);
        mTvRegisterFinishPersonalAccount = (TextView) findViewById(R.id.tv_register_finish_personal_account);
        mTvRegisterFinishRealName = (TextView) findViewById(R.id.tv_register_finish_real_name);
        mTvRegisterFinishPhone = (TextView) findViewById(R.id.tv_register_finish_phone);
        mTvRegisterFinishGo = (TextView) findViewById(R.id.tv_register_finish_go);
        mHeader.setReturnBeforLevelVisibility(false);
        mHeader.setTopbarTitle(getString(R.string.register_success));
        mHeader.setAfterActionVisibility(false);
        mHeader.setBackVisibility(false);
    }

    @Override
    public void initData() {
        // The screen needs this extra: getUserID and the other getters are called on the result at
        // once, without a null check.
        mNewUser = getIntent().getParcelableExtra("REGISTER_USER");
        mTvRegisterFinishPersonalAccount.setText(mNewUser.getUserID());
        mTvRegisterFinishPhone.setText(mNewUser.getPhone());
        mTvRegisterFinishRealName.setText(mNewUser.getUserName());
    }

    @Override
    public void initEvent() {

        mHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRegisterFinishGo.setOnClickListener(this);
    }

    @Override
    protected void loginHBBSuccess() {
        // mLoginUser comes from the base class after loginHBB; only admins go through
        // checkRegisterService.
        if (mLoginUser.isAdmin()) {
            checkRegisterService();
        } else {
            toHomeCenter();
        }
    }

    @Override
    protected void loginHBBError(int errorCode, User errorExtra) {
        // Dismisses the base class's loading dialog and re-enables the button so the user can try
        // again.
        mLoadingDialog.dismiss();
        mTvRegisterFinishGo.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_finish_go:
                goLogin();
                break;

        }
    }

    private void goLogin() {
        // Blanks the WeChat-style ids, name, avatar and sex on the static object shared through
        // RLLoginActivity, so values left from an earlier third-party sign-in are not present
        // during this login.
        clearStaticOtherTypeLoginUser();

        // Disabling stops a second tap from starting another login while one is running; only
        // loginHBBError turns it back on.
        mTvRegisterFinishGo.setEnabled(false);

            loginHBB(mNewUser);

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RLAddNewRegisterUserSuccessActivity.this, RLLoginActivity.class);
        // With CLEAR_TOP, an RLLoginActivity already in the task is brought forward and the
        // screens above it are removed; UserAccount carries the phone so the login form can show
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("UserAccount", mNewUser.getPhone());
        goActivity(intent);
    }

    private void clearStaticOtherTypeLoginUser() {
        RLLoginActivity.mOtherLoginUserInfo.setWXOpenID("");
        RLLoginActivity.mOtherLoginUserInfo.setWXUnionID("");
        RLLoginActivity.mOtherLoginUserInfo.setUserName("");
        RLLoginActivity.mOtherLoginUserInfo.setHeadImg("");
        RLLoginActivity.mOtherLoginUserInfo.setSex("");
    }
}
