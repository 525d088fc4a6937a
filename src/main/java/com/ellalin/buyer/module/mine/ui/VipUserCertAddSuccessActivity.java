/*
 * Confirmation screen shown after personal certification succeeds, offering a return to the home
 * screen or a preview of the certificate. The certificate URL is read from the intent extra data
 * in initData and forwarded under the same key to the certification detail route.
 */
package com.ellalin.buyer.module.mine.ui;

import android.content.Intent;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.ui.HomeActivity;

/**
 * 认证成功界面
 */
@Route(path = "/setting/act/VipUserCertAddSuccess")
public class VipUserCertAddSuccessActivity extends BaseActivity {
    private CommonTopBar mCtbHeader;
    private LinearLayout mLlHomeTab;
    private LinearLayout mLlCertPreview;
    // 证书地址
    private String mCertificateUrl;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_user_cert_add_success);
    }

    @Override
    public void initView() {
        mCtbHeader = findViewById(R.id.ctb_header);
        mLlHomeTab = findViewById(R.id.ll_home_tab);
        mLlCertPreview = findViewById(R.id.ll_certificate_preview);
        // The top bar back button is hidden, so leaving goes through the home tab or the system
        // back key.
        mCtbHeader.setBackVisibility(false);
    }

    @Override
    public void initData() {
        mCertificateUrl = getIntent().getStringExtra("data");
    }

    @Override
    public void initEvent() {
        mLlHomeTab.setOnClickListener(v -> goActivity(HomeActivity.class));
        mLlCertPreview.setOnClickListener(v -> Router.route("/setting/act/VipUserCertDetail")
                .withString("data", mCertificateUrl).navigation(VipUserCertAddSuccessActivity.this));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back starts the home screen rather than finishing this screen
        // directly.
        startActivity(new Intent(this, HomeActivity.class));
    }

}
