/*
 * Confirms that an invite-code application was sent. It offers a way back to RLLoginActivity and
 * an underlined link that opens SettingAboutSystemActivity.
 */
package com.ellalin.buyer.module.register.ui;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.buyer.module.setting.SettingAboutSystemActivity;
import com.ellalin.utils.android.KeyboardUtils;

/**
 * 邀请码申请已提交页面
 *
 */

public class RLRecommendCodeEditSuccessActivity extends BaseActivity implements View.OnClickListener {
    private CommonTopBar mCtbHeader;
    private TextView mTvBack;
    private TextView mTvHbbWebsite;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_recommend_code_edit_success);
    }

    @Override
    public void initView() {
        mCtbHeader = (CommonTopBar) getView(R.id.ctb_header);
        mTvBack = (TextView) getView(R.id.tv_back);
        mTvHbbWebsite = (TextView) getView(R.id.tv_hbb_website);

        SpannableString s = new SpannableString(getString(R.string.hbb_website));
        // The underline covers the whole string, from 0 to its length, so the text reads as a
        // link.
        s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
        mTvHbbWebsite.setText(s);

        // The header back image is hidden, which leaves tv_back as the way out.
        mCtbHeader.setBackImgGone(true);

        // Hides any keyboard still open from the application form.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void initData() {
        mCtbHeader.setTopbarTitle(R.string.apply_has_been_committed);
    }

    @Override
    public void initEvent() {
        mTvBack.setOnClickListener(this);

        mTvHbbWebsite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                go2Login();
                break;
            case R.id.tv_hbb_website:
                go2HbbWebsite();
                break;
        }
    }

    private void go2Login() {
        Intent intent = new Intent(this, RLLoginActivity.class);
        // With CLEAR_TOP, if RLLoginActivity is already in the task, the activities above it,
        // including these registration screens, are closed instead of another login screen being
        // stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        goActivity(intent);
    }

    private void go2HbbWebsite() {
        // The website link opens this in-app settings page rather than a browser.
        goActivity(SettingAboutSystemActivity.class);
    }


}
