/*
 * Lets the user pick which enterprise account to log in with, or which one to reset a password
 * for, from a list passed in the intent extras. initData reads the extras and shows the full list
 * right away. For login type 0 outside the forget-password flow, it also looks up locally stored
 * login users for the phone, pulls the first match out into a separate "last login" row, and
 * rebuilds the list. Picking an item either opens password reset or fills the user with the
 * credentials from the extras and calls the inherited loginHBB. For login type 2 a WeChat binding
 * request must succeed first. Outcomes come back through the overridden loginHBB/loginIM hooks.
 */
package com.ellalin.buyer.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.android.widget.listview.LinearListView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.localservice.CommonLocalService;
import com.ellalin.buyer.module.common.ui.ComLoginPwdEditActivity;
import com.ellalin.buyer.module.login.adapter.RlLoginEntSelectAdapter;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录选择企业、忘记密码选择企业
 */

public class RLLoginEntSelectActivity extends BaseLoginActivity implements View.OnClickListener {

    private CommonTopBar header;
    private View viewLastLogin;
    private View viewTop;
    private TextView tvLastLoginEnterprise;
    private TextView tvSelectOtherEnterprise;
    private RelativeLayout rlLastLoginEnterprise;
    private TextView tvLastLoginEntName;
    private RoundImageView ivLastLoginEntHead;
    private LinearListView lvSelectLogin;

    /**
     * Set in setContentView so that goReSetPassword can build its Intent from it.
     */
    private Context context;

    private ArrayList<User> chooseLoginEntData;
    private User lastLoginUser;   //最近登录企业用户信息
    private RlLoginEntSelectAdapter allEntSelectAdapter;
    private User loginUser;

    private boolean isForgetPassword;
    private User forgetUser;
    private int mLoginType;
    private String mWeChatUnionID;
    private String mWeChatOpenID;

    private String loginPhone;
    private String loginPwd;
    private String mVerCode;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_login_ent_select);
        context = this;
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        viewLastLogin = findViewById(R.id.view_last_login);
        viewTop = findViewById(R.id.view_top);
        tvLastLoginEnterprise = (TextView) findViewById(R.id.tv_last_login_enterprise);
        tvSelectOtherEnterprise = (TextView) findViewById(R.id.tv_select_other_enterprise);
        rlLastLoginEnterprise = (RelativeLayout) findViewById(R.id.rl_last_login_enterprise);
        tvLastLoginEntName = (TextView) findViewById(R.id.tv_last_login_ent_name);
        ivLastLoginEntHead = (RoundImageView) findViewById(R.id.iv_last_login_ent_head);
        lvSelectLogin = (LinearListView) findViewById(R.id.lvSelectLogin);

        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.choose_enterprise);
        header.setAfterActionVisibility(false);
    }

    @Override
    public void initData() {
        // The extras decide the flow: 2 routes item clicks through WeChat binding, 0 enables the
        // last-login lookup, and is_forget_password switches clicks to password reset.
        mLoginType = getIntent().getIntExtra("login_type", 0);
        mWeChatUnionID = getIntent().getStringExtra("wechat_unionid");
        mWeChatOpenID = getIntent().getStringExtra("wechat_openid");
        chooseLoginEntData = getIntent().getParcelableArrayListExtra("choose_ent");
        isForgetPassword = getIntent().getBooleanExtra("is_forget_password", false);
        isForgetGesture = getIntent().getBooleanExtra("is_forget_gesture_pwd", false);
        loginPhone = getIntent().getStringExtra("login_phone");
        loginPwd = getIntent().getStringExtra("login_pwd");
        mVerCode = getIntent().getStringExtra("ver_code");

        // fillLayout is reached only through setLastLoginEnt, so outside this branch neither the
        // last-login views nor viewTop are changed here and keep their layout defaults.
        if (mLoginType == 0 && !isForgetPassword) {
            setLastLoginEnt();
        }
        // Runs before the asynchronous local lookup finishes, so the list is visible at once;
        // setLastLoginEnt may later replace the adapter.
        setOtherEnt();
    }

    private void setLastLoginEnt() {
        new CommonLocalService().getLoginUserList(loginPhone, new OnResponseCallback<List<User>>() {

            @Override
            public void success(List<User> users) {
                // 找到第一个同时出现在可选企业中的已登录用户
                outer:
                for (int i = 0; i < users.size(); i++) {
                    // The outer loop follows the stored users' order, so the first stored user
                    // whose userID matches any choice wins, and the labelled break ends both
                    // loops. With stored users [A, B] and choices containing both, A is picked;
                    // with no match, lastLoginUser stays null.
                    for (int j = 0; j < chooseLoginEntData.size(); j++) {
                        if (users.get(i).getUserID().equals(chooseLoginEntData.get(j).getUserID())) {
                            lastLoginUser = users.get(i);
                            break outer;
                        }
                    }
                }
                if (lastLoginUser != null) {
                    // setOtherEnt is called again after the removal so the adapter is built on the
                    // list as it now stands, which is also the list whose size fillLayout shows.
                    chooseLoginEntData.remove(lastLoginUser);
                    setOtherEnt();
                }
                fillLayout();
            }

            @Override
            public void error(int code, String msg) {
                // A failed lookup leaves lastLoginUser null, so the layout falls back to showing
                // viewTop only.
                fillLayout();
            }
        });
    }

    private void fillLayout() {
        if (lastLoginUser != null) {
            tvLastLoginEnterprise.setVisibility(View.VISIBLE);
            rlLastLoginEnterprise.setVisibility(View.VISIBLE);
            tvSelectOtherEnterprise.setVisibility(View.VISIBLE);
            viewLastLogin.setVisibility(View.VISIBLE);
            InfinityImageLoader.share().displayUserImage(lastLoginUser.getLogoImg(), ivLastLoginEntHead, R.drawable.enterprise_default);
            String format = getString(R.string.choose_other_enterprise);
            // The placeholder X in the resource string is replaced by the count of remaining
            // choices; with 4 choices left after the removal, X becomes "4".
            format = format.replace("X", String.valueOf(chooseLoginEntData.size()));
            tvSelectOtherEnterprise.setText(format);
            tvLastLoginEntName.setText(lastLoginUser.getEntName());
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }
    }

    private void setOtherEnt() {
        lvSelectLogin.setVisibility(View.VISIBLE);
        allEntSelectAdapter = new RlLoginEntSelectAdapter(
                this, chooseLoginEntData, R.layout.item_login_rl_choose_ent);
        lvSelectLogin.setAdapter(allEntSelectAdapter);
    }

    @Override
    public void initEvent() {
        rlLastLoginEnterprise.setOnClickListener(this);
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing back returns RESULT_OK to the caller instead of being treated as a
                // cancel.
                setResult(RESULT_OK);
                finish();
            }
        });
        //所有公司
        lvSelectLogin.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View v, int p) {
                if (isForgetPassword) {
                    // p indexes chooseLoginEntData, the same list the current adapter was built
                    // from, so it stays aligned after the last-login entry is removed.
                    goReSetPassword(chooseLoginEntData.get(p));
                } else {
                    // The loading dialog is shown before any request; the error hooks and the
                    // binding failure are what dismiss it.
                    mLoadingDialog.show();
                    loginUser = chooseLoginEntData.get(p);
                    loginUser.setPhone(loginPhone);
                    loginUser.setPWD(loginPwd);
                    loginUser.setWXUnionID(mWeChatUnionID);
                    loginUser.setWXOpenID(mWeChatOpenID);
                    // The phone number is stored both as phone and as No, and the verification
                    // code from the extras goes along with the password and WeChat IDs.
                    loginUser.setNo(loginPhone);
                    loginUser.setCode(mVerCode);

                    if (mLoginType == 2) {   //微信登录
                        bindSingleWeChatEntInfo();
                    } else {
                        loginHBB(loginUser);
                    }
                }
            }
        });
    }

    //微信登录选择企业绑定用户
    private void bindSingleWeChatEntInfo() {
        // loginHBB runs only after the server accepts the WeChat-to-phone binding; on failure the
        // dialog is dismissed and the server's message is shown, leaving the user on this screen.
        LoginDataService.submitLoginWxBindingPhone(loginUser, new OnResponseListener() {
            @Override
            public void success(String string) {
                loginHBB(loginUser);
            }

            @Override
            public void error(int code, String msg) {
                mLoadingDialog.dismiss();
                Toastor.showShort(RLLoginEntSelectActivity.this, msg);
            }
        });
    }

    //忘记密码选择公司跳到重置密码
    private void goReSetPassword(User user) {
        // The user passed in by the forget-password flow is reused, with only its enterprise and
        // user IDs taken from the selected entry before handing it to ComLoginPwdEditActivity.
        forgetUser = getIntent().getParcelableExtra("forget_pwd_user");
        forgetUser.setEntID(user.getEntID());
        forgetUser.setUserID(user.getUserID());
        Intent intent = new Intent(context, ComLoginPwdEditActivity.class);
        intent.putExtra("forget_pwd_user", forgetUser);
        goActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the last-login row is registered with this listener. Unlike list items, this path
        // sets just phone and password, not the WeChat IDs or the verification code.
        if (id == R.id.rl_last_login_enterprise) {
            mLoadingDialog.show();
            lastLoginUser.setPhone(loginPhone);
            lastLoginUser.setPWD(loginPwd);
            loginHBB(lastLoginUser);
        }

    }

    @Override
    protected void loginHBBSuccess() {
        // Admin users are sent to checkRegisterService and everyone else to toHomeCenter;
        // loginIMSuccess applies the same branching.
        if (mLoginUser.isAdmin()) {
            checkRegisterService();
        } else {
            toHomeCenter();
        }
    }

    @Override
    protected void loginHBBError(int code, User user) {
        mLoadingDialog.dismiss();
        // Only an expired-enterprise code leads on to certification, passing false as the third
        // argument; any other code just dismisses the dialog and keeps the user here.
        if (code == ERROR_CODE_ENT_OVERDUE) {//用户没有通过认证
            go2EntCert(user.getUserID(),user.getEntID(),false);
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
        mLoadingDialog.dismiss();
    }
}
