/*
 * Shows a result page after an account, phone number or password change. The verifyType intent
 * extra selects the top bar title, the message texts, and whether the old and new phone info block
 * is shown. When the is_forget_password extra is true, leaving the page opens the login screen
 * before this page finishes; this applies to both the back text and the system back key.
 */
package com.ellalin.buyer.module.setting;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;

/**
 * Description:操作完成页面
 */
public class SettingDoneActivity extends BaseActivity {

    private CommonTopBar mHeader;
    private TextView mTitleText;
    private TextView mTipsText;
    private ViewGroup mInfoLL;
    private TextView mBackText;
    private TextView mTelText;
    private View mLine;

    //修改类型：1账号修改成功 2手机号修改成功 3密码修改成功 4更换手机成功
    private int mVerifyType;
    /**
     * Read from the is_forget_password extra, which defaults to false. onBackPressed uses it to
     * decide whether to route to the login screen.
     */
    private boolean isForgetPassword;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting_done);
    }

    @Override
    public void initView() {
        mHeader = getView(R.id.header);
        mTitleText = getView(R.id.setting_done_title);
        mTipsText = getView(R.id.setting_done_trip);
        //原手机与新手机布局，包括横线。在更换手机时有此布局，其它时更改账号成功跳转也到此页面，隐藏
        mInfoLL = getView(R.id.setting_done_info);
        mBackText = getView(R.id.setting_done_back);
        mTelText = getView(R.id.setting_done_phone_tv);
        mLine = getView(R.id.just_line);
        mHeader.setReturnBeforLevelVisibility(false);
        mHeader.setAfterActionVisibility(false);
        // All three top bar buttons are hidden, so the back text and the system back key are the
        // ways out, and both end in onBackPressed.
        mHeader.setBackVisibility(false);
    }

    @Override
    public void initData() {
        //修改类型：1账号修改成功 2手机号修改成功 3密码修改成功 4更换手机成功
        mVerifyType = getIntent().getIntExtra("verifyType", -1);
        //是否是忘记密码
        isForgetPassword = getIntent().getBooleanExtra("is_forget_password", false);
        // verifyType defaults to -1 when the extra is absent. A value of -1, or anything outside 1
        // to 4, matches no branch and leaves the layout's default texts and info block visibility
        // unchanged.
        if (mVerifyType == 1) {
            mHeader.setTopbarTitle(R.string.mine_setting_update_personal_account_ok);
            mTitleText.setText(R.string.mine_setting_done_success);
            mTipsText.setText(R.string.mine_setting_done_success_account);
            hideInfoLayout();
        } else if (mVerifyType == 2 || mVerifyType == 4) {
            mHeader.setTopbarTitle(R.string.mine_setting_update_tel_ok);
            mTitleText.setText(R.string.mine_setting_done_replace_success);
            mTipsText.setText(R.string.mine_setting_done_replace_seccess_phone);
            mTelText.setText(getIntent().getStringExtra("newsTel"));
            showInfoLayout();
        } else if (mVerifyType == 3) {
            mHeader.setTopbarTitle(R.string.mine_setting_update_password_ok);
            mTitleText.setText(R.string.mine_setting_done_success);
            mTipsText.setText(R.string.mine_setting_done_success_password);
            hideInfoLayout();
        }
    }

    /**
     * The divider line and the info block are always toggled together, so the line never shows
     * without the block.
     */
    private void showInfoLayout() {
        mLine.setVisibility(View.VISIBLE);
        mInfoLL.setVisibility(View.VISIBLE);
    }

    private void hideInfoLayout() {
        mLine.setVisibility(View.GONE);
        mInfoLL.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        mBackText.setOnClickListener((View view) -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing login activity to the front and removes the
        // activities above it in the task. finish then closes this page in either case.
        if (isForgetPassword) {
            Intent intent = new Intent(SettingDoneActivity.this, RLLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goActivity(intent);
        }
        finish();
    }

}
