/*
 * Tells the user that their enterprise certification has expired and offers re-certification or a
 * call to customer service. createIntent stores back2Login under "data". When that value is true,
 * or the extra is missing, back opens RLLoginActivity in a new, cleared task instead of returning
 * to the previous screen. The top bar's back button goes through onBackPressed, so both back paths
 * behave alike.
 */
package com.ellalin.buyer.module.login.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.common.navigator.SystemNavigator;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;

public class RLEntCertDeadLineDateTipsActivity extends BaseActivity implements View.OnClickListener {

    private CommonTopBar mCtbHeader;
    private TextView mTvReCert;
    private TextView mTvHbbCustomerServicePhone;
    private boolean mBack2Login;

    public static Intent createIntent(Context context, boolean back2Login) {
        Intent intent = new Intent(context, RLEntCertDeadLineDateTipsActivity.class);
        intent.putExtra("data", back2Login);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_ent_cert_dead_line_date_tips);
    }

    @Override
    public void initView() {
        mCtbHeader = getView(R.id.ctb_header);
        mTvReCert = getView(R.id.tv_re_cert);
        mTvHbbCustomerServicePhone = getView(R.id.tv_hbb_customer_service_phone);
    }

    @Override
    public void initData() {
        // A missing extra defaults to true, so an intent built without createIntent sends the user
        // back to login.
        mBack2Login = getIntent().getBooleanExtra("data", true);

        mCtbHeader.setTopbarTitle(R.string.cert_overdue);
    }

    @Override
    public void initEvent() {
        mCtbHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mTvReCert.setOnClickListener(this);
        mTvHbbCustomerServicePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hbb_customer_service_phone:
                callHbbCustomer();
                break;

            case R.id.tv_re_cert:
                go2EntCert();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mBack2Login) {
            Intent intent = new Intent(this, RLLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK discards every activity in the task, which leaves
            // the login screen as the only one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            goActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    private void callHbbCustomer() {
        // The number dialed is the text shown in the view itself, trimmed of surrounding spaces,
        // so changing that layout text changes the number that is called.
        String hbbPhoneNum = mTvHbbCustomerServicePhone.getText().toString().trim();

        SystemNavigator.goCall(this, hbbPhoneNum);
    }

    private void go2EntCert() {
    }
}
