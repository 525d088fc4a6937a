/*
 * Gesture-setting step of registration, built on the base pattern screen, with submission handed
 * to RegisterSubmitHelper. The register type and new user come from the intent. Whether the user
 * confirms a pattern or taps skip, the helper shows a loading dialog and submits the user info.
 * The helper then calls back: errorReset sends the base screen back to its first-pattern state,
 * and savePattern stores the confirmed pattern under the key the helper supplies.
 */
package com.ellalin.buyer.module.common.ui;

import android.view.View;

import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.register.common.RegisterSubmitHelper;

/**
 * Description : Gesture password setting
 */
public class ComGesturesPWDLoginSetActivity extends ComGesturesPWDSetBaseActivity implements View.OnClickListener{

    private int registerType;
    private User newUser;
    private RegisterSubmitHelper mRegisterSubmitHelper;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

        // The register type defaults to 0 when the extra is absent.
        registerType = getIntent().getIntExtra("REGISTER_TYPE", 0);
        newUser = getIntent().getParcelableExtra("REGISTER_USER");
        mRegisterSubmitHelper = new RegisterSubmitHelper(this);
        // initEvent registers a listener on mRegisterSubmitHelper, so it relies on initData having
        // created the helper first.
        mRegisterSubmitHelper.initData(registerType, newUser);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        tvIgnoreThisStep.setOnClickListener(this);

        mRegisterSubmitHelper.setOnRegisterResponseListener(new RegisterSubmitHelper.OnRegisterResponseListener() {
            @Override
            public void errorReset() {
                errorResetGes();
            }

            @Override
            public void savePattern(String userKey) {
                // saveChosenPattern stores nothing when no pattern was confirmed, for example when
                // the step was skipped.
                saveChosenPattern(userKey);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ignore_this_step:{
                // Skipping submits exactly like a confirmed pattern, except that no gesture string
                // has been built.
                mRegisterSubmitHelper.showLoadingDialog();
                mRegisterSubmitHelper.submitUserInfo();
            }
            break;
        }
    }

    @Override
    public void setLockPatternSuccess() {
        mRegisterSubmitHelper.showLoadingDialog();
        mRegisterSubmitHelper.submitUserInfo();
    }
}
