/*
 * Lets the user choose between enterprise and personal registration, and both choices open
 * RLRecommendCodeEditActivity. The two choices differ only in the intent sent: the personal one
 * carries a REGISTER_TYPE extra and the enterprise one carries none. The back button on the top
 * bar simply finishes this screen.
 */
package com.ellalin.buyer.module.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.register.ui.RLRecommendCodeEditActivity;

public class RLAddNewRegisterTypeSelectActivity extends BaseActivity implements View.OnClickListener {

    private CommonTopBar mHeader;
    private RelativeLayout mRlEntRegister;
    private RelativeLayout mRlPersonalRegister;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_add_new_register_type_select);
    }

    @Override
    public void initView() {
        mHeader = findViewById(R.id.header);
        mRlEntRegister = getView(R.id.rl_ent_register);
        mRlPersonalRegister = getView(R.id.rl_personal_register);

        mHeader.setTopbarTitle(R.string.register);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mHeader.setOnBackListener(v -> finish());
        mRlEntRegister.setOnClickListener(this);
        mRlPersonalRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Enterprise registration sends no REGISTER_TYPE extra at all; only the personal
            // branch below sets it, with the value 4.
            case R.id.rl_ent_register:
                goActivity(RLRecommendCodeEditActivity.class);
                break;
            case R.id.rl_personal_register:
                Intent intent = new Intent(this, RLRecommendCodeEditActivity.class);
                // 个人注册
                intent.putExtra("REGISTER_TYPE", 4);
                goActivity(intent);
                break;
        }
    }
}
