/*
 * Shows the result of an enterprise registration, for either a new enterprise (type 0) or a
 * request to join one (type 1). initData fills the labels from the REGISTER_USER parcel and, for
 * joins, switches the layout to a waiting state. The go button logs a new enterprise in directly
 * through loginHBB, but sends a join back to RLLoginActivity with the phone prefilled. The login
 * callbacks route admins to checkRegisterService and others to toHomeCenter. On errors they
 * re-enable the button, and on an expired-enterprise code they open enterprise certification.
 */
package com.ellalin.buyer.module.register.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.ui.BaseLoginActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;

/**
     * @Description: 新建企业注册成功提示
     */
public class RLAddNewSuccessActivity extends BaseLoginActivity implements View.OnClickListener {

    private User newUser;
    /**
     * From REGISTER_TYPE with default 0, so a launch without it is handled as a new enterprise;
     * values other than 0 and 1 change neither the layout nor the go button.
     */
    private int registerType;
    private CommonTopBar header;
    private TextView tvRegisterFinishEnterpriseAccount;
    private ImageView ivRegisterState;
    private TextView tvRegisterState;
    private TextView tvRegisterStateHint;
    private TextView tvRegisterStateCheckHint;
    private TextView tvRegisterFinishPersonalAccount;
    private TextView tvRegisterFinishEnterpriseName;
    private LinearLayout registerFinishInfo;
    private TextView tvRegisterFinishRealName;
    private TextView tvRegisterFinishGo;
    /**
     * Set in setContentView and used as the source of the login-screen intents.
     */
    private Context context;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_add_new_success);
        context = this;
    }


    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        tvRegisterState = (TextView) findViewById(R.id.tv_register_state);
        tvRegisterStateHint = (TextView) findViewById(R.id.tv_register_state_hint);
        tvRegisterStateCheckHint = (TextView) findViewById(R.id.tv_register_state_check_hint);
        tvRegisterFinishEnterpriseAccount = (TextView) findViewById(R.id.tv_register_finish_enterprise_account);
        tvRegisterFinishPersonalAccount = (TextView) findViewById(R.id.tv_register_finish_personal_account);
        tvRegisterFinishEnterpriseName = (TextView) findViewById(R.id.tv_register_finish_enterprise_name);
        tvRegisterFinishRealName = (TextView) findViewById(R.id.tv_register_finish_real_name);
        registerFinishInfo = (LinearLayout) findViewById(R.id.register_finish_info);
        tvRegisterFinishGo = (TextView) findViewById(R.id.tv_register_finish_go);
        ivRegisterState = (ImageView) findViewById(R.id.iv_register_state);
        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(getString(R.string.register_success));
        header.setAfterActionVisibility(false);
        header.setBackVisibility(false);

    }


    @Override
    public void initData() {
        registerType = getIntent().getIntExtra("REGISTER_TYPE", 0);
        newUser = (User) getIntent().getParcelableExtra("REGISTER_USER");
        // The enterprise account label shows entID and the personal account label shows the phone
        // number.
        tvRegisterFinishEnterpriseAccount.setText(newUser.getEntID());
        tvRegisterFinishPersonalAccount.setText(newUser.getPhone());
        tvRegisterFinishRealName.setText(newUser.getUserName());
        tvRegisterFinishEnterpriseName.setText(newUser.getEntName());
        if (registerType == 0) {
            initNewEntRegisterData();
        } else if (registerType == 1) {
            initJoinEntData();
        }
    }

    private void initJoinEntData() {
        // A join is not active yet, so the state text, icon and button label switch to waiting and
        // back-to-login, and the check hint replaces the normal hint.
        tvRegisterState.setText(getResources().getString(R.string.waiting_invited));
        tvRegisterStateHint.setVisibility(View.GONE);
        tvRegisterStateCheckHint.setVisibility(View.VISIBLE);
        tvRegisterFinishGo.setText(getResources().getString(R.string.go_back_login));
        ivRegisterState.setImageResource(R.drawable.login_waiting_default);
    }

    private void initNewEntRegisterData() {
    }


    @Override
    public void initEvent() {
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRegisterFinishGo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_finish_go:
                goLogin();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, RLLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("UserAccount", newUser.getPhone());
        goActivity(intent);
    }


    /**
     * 新建企业直接登录，加入企业回登录界面
     */
    private void goLogin() {
        clearStaticOtherTypeLoginUser();
        tvRegisterFinishGo.setEnabled(false);
        // Only a new enterprise logs in here; a join returns to the login screen instead, with the
        // same CLEAR_TOP intent that onBackPressed builds.
        if (registerType == 0) {
            loginHBB(newUser);
        } else if (registerType == 1) {
            Intent intent = new Intent(context, RLLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("UserAccount", newUser.getPhone());
            goActivity(intent);
        }
    }

    private void clearStaticOtherTypeLoginUser() {
        RLLoginActivity.mOtherLoginUserInfo.setWXOpenID("");
        RLLoginActivity.mOtherLoginUserInfo.setWXUnionID("");
        RLLoginActivity.mOtherLoginUserInfo.setUserName("");
        RLLoginActivity.mOtherLoginUserInfo.setHeadImg("");
        RLLoginActivity.mOtherLoginUserInfo.setSex("");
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
    protected void loginHBBError(int errorCode, User errorExtra) {
        mLoadingDialog.dismiss();
        tvRegisterFinishGo.setEnabled(true);

        // For an expired enterprise, the user and enterprise ids are taken from errorExtra and
        // passed on to go2EntCert.
        if (errorCode == ERROR_CODE_ENT_OVERDUE) {
            go2EntCert(errorExtra.getUserID(), errorExtra.getEntID(), false);
        }
    }

    @Override
    protected void loginIMSuccess() {
        // Uses the same admin/non-admin routing as loginHBBSuccess, so either callback ends on the
        // same screens.
        if (mLoginUser.isAdmin()) {
            checkRegisterService();
        } else {
            toHomeCenter();
        }
    }

    @Override
    protected void loginIMError() {
        // An IM login failure also closes the dialog and re-enables the button for a retry.
        mLoadingDialog.dismiss();
        tvRegisterFinishGo.setEnabled(true);
    }

}
