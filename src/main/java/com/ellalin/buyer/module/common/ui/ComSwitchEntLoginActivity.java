/*
 * Lets the signed-in user switch to another enterprise account that shares the same phone number.
 * initData reads the candidate accounts from the "choose_ent" extra, shows the current global
 * user's enterprise at the top and lists the rest. Tapping an entry copies the stored phone,
 * password and WeChat ids onto that account, clears the current session and IM state, then starts
 * the inherited loginHBB flow. The base-class callbacks then decide where to go: admins go to
 * checkRegisterService, other users go to toHomeCenter, and errors lead either to enterprise
 * certification or back to the login screen.
 */
package com.ellalin.buyer.module.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.android.widget.listview.LinearListView;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.adapter.RlLoginEntSelectAdapter;
import com.ellalin.buyer.module.login.ui.BaseLoginActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.imchat_application.ImManager;

import java.util.ArrayList;

/**
 * Description : 选择企业登录 界面
 */
public class ComSwitchEntLoginActivity extends BaseLoginActivity {
    private RoundImageView ivLastLoginEntHead;
    private TextView tvLastLoginEntName;

    private LinearListView lvSelectLogin;
    private CommonTopBar header;

    private RlLoginEntSelectAdapter allEntSelectAdapter;

    private View viewLastLogin;
    private TextView tvLastLoginEnterprise,tvSelectOtherEnterprise;
    private ImageView imgNext;
    private RelativeLayout rlLastLoginEnterprise;

    /**
     * Accounts from the "choose_ent" extra. After setOtherEnt removes the current enterprise, this
     * same list backs the adapter, so click positions index it directly.
     */
    private ArrayList<User> chooseLoginEntDatas;
    /**
     * Global user at the time the screen opens; its phone number is reused for whichever account
     * is chosen.
     */
    private User lastLoginUser;
    private String loginPhone;
    private String loginPwd;

    private User loginUser;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_login_ent_select);
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        viewLastLogin = findViewById(R.id.view_last_login);
        tvLastLoginEnterprise = (TextView) findViewById(R.id.tv_last_login_enterprise);
        tvLastLoginEnterprise.setText(R.string.now_account);

        tvSelectOtherEnterprise = (TextView) findViewById(R.id.tv_select_other_enterprise);
        tvSelectOtherEnterprise.setText(R.string.change_other_account);

        rlLastLoginEnterprise = (RelativeLayout) findViewById(R.id.rl_last_login_enterprise);

        tvLastLoginEntName = (TextView) findViewById(R.id.tv_last_login_ent_name);
        ivLastLoginEntHead = (RoundImageView) findViewById(R.id.iv_last_login_ent_head);

        lvSelectLogin = (LinearListView) findViewById(R.id.lvSelectLogin);
        imgNext = (ImageView) findViewById(R.id.iv_next);
        // The current-account row has no click handling here, so its arrow is hidden.
        imgNext.setVisibility(View.INVISIBLE);

        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.change_account);
        header.setAfterActionVisibility(false);
    }

    @Override
    public void initData() {
        chooseLoginEntDatas = new ArrayList<>();
        chooseLoginEntDatas = getIntent().getParcelableArrayListExtra("choose_ent");
        // Only a non-null, non-empty list fills the screen; otherwise the views keep their layout
        // defaults and no adapter is set.
        if (null!=chooseLoginEntDatas&&chooseLoginEntDatas.size()>0){
            //全部企业登录
            lastLoginUser = GlobalVariables.share().getMyUser();
            loginPhone = lastLoginUser.getPhone();
            // The remembered password defaults to an empty string when none is stored.
            loginPwd = Remember.getString("UserPassword","");
            fillLayout();
            setOtherEnt();
        }
    }

    private void fillLayout(){
        tvLastLoginEnterprise.setVisibility(View.VISIBLE);
        rlLastLoginEnterprise.setVisibility(View.VISIBLE);
        tvSelectOtherEnterprise.setVisibility(View.VISIBLE);
        viewLastLogin.setVisibility(View.VISIBLE);

        InfinityImageLoader.share().displayUserImage(GlobalVariables.share().getMyUser().getLogoImg(),ivLastLoginEntHead, R.drawable.enterprise_default);
        tvLastLoginEntName.setText(GlobalVariables.share().getMyUser().getEntName());
    }

    private void setOtherEnt(){
        // 为避免当前企业出现在其他企业中，做去除操作
        int size = chooseLoginEntDatas.size();
        // The loop stops at the first match, which keeps the index in range after the removal
        // shortens the cached size. For example, with 3 entries and a match at index 1, the list
        // drops to 2 entries and the loop ends.
        for(int i=0;i<size;i++){
            // This assumes the current user's enterprise id is non-null, because equals is called
            // on it.
            if (lastLoginUser.getEntID().equals(chooseLoginEntDatas.get(i).getEntID())){
                chooseLoginEntDatas.remove(i);
                break;
            }
        }
        lvSelectLogin.setVisibility(View.VISIBLE);
        allEntSelectAdapter = new RlLoginEntSelectAdapter(this, chooseLoginEntDatas, R.layout.item_login_rl_choose_ent);
        lvSelectLogin.setAdapter(allEntSelectAdapter);

        mLoadingDialog.dismiss();
    }

    @Override
    public void initEvent() {
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving always reports RESULT_OK with no data, whether or not a switch happened.
                setResult(RESULT_OK);
                finish();
            }
        });

        lvSelectLogin.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View clickView, int position) {
                mLoadingDialog.show();
                // The chosen account object is changed in place, so the list entry itself carries
                // the login credentials.
                loginUser = chooseLoginEntDatas.get(position);
                loginUser.setPhone(loginPhone);
                loginUser.setPWD(loginPwd);
                // Missing WeChat ids are sent as empty strings rather than null.
                String openId = Remember.getString("WXOPENID", "");
                String unionId = Remember.getString("WXUNIONID", "");
                loginUser.setWXOpenID(openId);
                loginUser.setWXUnionID(unionId);

                logoutAndLoginOther();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void loginHBBSuccess() {
        // The login success and IM success callbacks use the same routing based on mLoginUser's
        // admin flag.
        if(mLoginUser.isAdmin()){
            checkRegisterService();
        }else{
            toHomeCenter();
        }
    }

    @Override
    protected void loginHBBError(int code, User loginUser) {
        mLoadingDialog.dismiss();
        // An overdue enterprise is sent to certification with the failed account's ids and this
        // screen stays open. Any other error code opens the login screen and closes this one.
        if(code==ERROR_CODE_ENT_OVERDUE){
            go2EntCert(loginUser.getUserID(), loginUser.getEntID(), false);
        }else {
            goActivity(RLLoginActivity.class);
            finish();
        }
    }

    @Override
    protected void loginIMSuccess() {
        if(mLoginUser.isAdmin()){
            checkRegisterService();
        }else{
            toHomeCenter();
        }
    }

    @Override
    protected void loginIMError() {
        mLoadingDialog.dismiss();
    }

    private void logoutAndLoginOther() {
        GlobalVariables.share().getMyUser();

        // The old session is cleared before loginHBB runs, so the new login starts with no global
        // user, no message listeners and no IM connection from the previous account.
        GlobalVariables.share().clearConfig();//清理个人信息
        ImManager.getIntance().removeAllMessageListener();//移除所有消息监听器
        ImManager.getIntance().logout();//结束通知服务，并且登出IM
        AppStackManager.getInstance().removeFrontAllActivity();//清理自己之前所有的activity页面

        loginHBB(loginUser);
    }

}
