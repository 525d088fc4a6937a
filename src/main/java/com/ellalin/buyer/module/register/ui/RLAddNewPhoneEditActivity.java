/*
 * Collects a mobile number, asks the server for a verification code for one of several
 * registration flows, and then opens RLAddNewPhoneCheckActivity with that number. The launching
 * intent supplies the registration type, an enterprise id and a recommend code, which initData
 * stores. onChange enables the submit button only while the typed number passes the phone pattern.
 * A tap on it runs codeCheckByRegisterType, which shows a loading dialog and starts the
 * RegisterDataService request chosen by type. Each success callback opens the check screen through
 * the matching go method, and every callback dismisses the dialog.
 */
package com.ellalin.buyer.module.register.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.regularmatch.Matcher;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.register.dataservice.RegisterDataService;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.utils.android.KeyboardUtils;

/**
     * @Description: 输入新的手机号
     */
public class RLAddNewPhoneEditActivity extends BaseActivity implements View.OnClickListener, CustomEditTextClear.OnEditAnyChangeListener {

    private CommonTopBar header;
    private TextView tvAgreeAndRegister;
    private CustomEditTextClear customEtPhone;
    private TextView tvHbbProtocol;
    private TextView tvDSZYProtocol;
    /**
     * Enterprise id from the "ent_id" extra; the join request sends it, and it is copied into the
     * User parcel for the join flow.
     */
    private String entID;
    private LinearLayout mLlProtocol;
    /**
     * Read from the REGISTER_TYPE extra, default 0; it selects both the request and the next
     * screen: 0 new enterprise, 1 join enterprise, 2 bind existing account, 4 new personal user.
     */
    private int registerType;

    private EditText etPhoneNumber;
    private LoadingDialog loadingDialog;
    /**
     * Extra key this screen reads and also writes on the intents for types 0 and 4, so the
     * recommend code passes through unchanged to the check screen.
     */
    public static final String INTENT_EXTRA_RECOMMEND_CODE = "INTENT_EXTRA_RECOMMEND_CODE";
    private String mRecommendCode;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_add_new_phone);
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        tvAgreeAndRegister = (TextView) findViewById(R.id.tv_agree_and_register);
        tvHbbProtocol = (TextView) findViewById(R.id.tv_hbb_protocol);
        tvDSZYProtocol = (TextView) findViewById(R.id.tv_DSZY_LawAgreement);
        mLlProtocol = getView(R.id.ll_protocol);
        customEtPhone = (CustomEditTextClear) findViewById(R.id.custom_et_phone);
        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.input_phone_number);
        header.setAfterActionVisibility(false);
        // The button starts with the greyed background; onChange swaps in the active background
        // once a valid number is typed.
        tvAgreeAndRegister.setBackgroundResource(R.drawable.button_bg_cancel);
        customEtPhone.setTvLeftMargin(6, 20);
    }


    @Override
    public void initData() {
        // A launch without this extra yields 0, so it follows the new-enterprise path.
        registerType = getIntent().getIntExtra("REGISTER_TYPE", 0);
        entID = getIntent().getStringExtra("ent_id");
        mRecommendCode = getIntent().getStringExtra(INTENT_EXTRA_RECOMMEND_CODE);
        // The EditText inside the custom view is looked up here, so initView must already have
        // assigned customEtPhone.
        etPhoneNumber = (EditText) customEtPhone.findViewById(R.id.et_middle);
        // The length filter drops any character past the 11th, so pasting "138001380001" keeps
        // only "13800138000"; together with the numeric input type, it sets the accepted format.
        etPhoneNumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
        etPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        etPhoneNumber.setHint(getString(R.string.input_telephone_tip));
        KeyboardUtils.showSoftInput(etPhoneNumber);
        // In the bind-existing-account flow the button is relabelled as a plain code request and
        // the whole protocol row is hidden.
        if (registerType == 2) {
            tvAgreeAndRegister.setText(getString(R.string.get_verification_code));
            mLlProtocol.setVisibility(View.GONE);
        }

    }

    @Override
    public void initEvent() {
        customEtPhone.setOnEditAnyChangeListener(this);
        tvAgreeAndRegister.setOnClickListener(this);
        tvHbbProtocol.setOnClickListener(this);
        tvDSZYProtocol.setOnClickListener(this);
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onFocus(View v, boolean hasFocus) {

    }

    @Override
    public void onChange(View v, String text) {
        // Reads the EditText directly rather than the text argument and re-checks on every change,
        // so deleting a digit from a valid number disables the button again.
        if (Matcher.matchTelephone(etPhoneNumber.getText().toString())) {
            tvAgreeAndRegister.setBackgroundResource(R.drawable.button_bg);
            tvAgreeAndRegister.setEnabled(true);
        } else {
            tvAgreeAndRegister.setBackgroundResource(R.drawable.button_bg_cancel);
            tvAgreeAndRegister.setEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_and_register://同意并获取验证码

                // 接口调用-发送验证码
                codeCheckByRegisterType();
                break;
            case R.id.tv_hbb_protocol://公司协议
                goActivity(new Intent(RLAddNewPhoneEditActivity.this, ExperienceProtocolActivity.class));

                break;
            case R.id.tv_DSZY_LawAgreement://服务协议

                goActivity(DSZYLawAgreementProtocolActivity.class);
                break;
        }
    }

    //根据注册类型确定接口
    private void codeCheckByRegisterType() {
        // Each tap creates a new dialog; the request callbacks below dismiss it on both success
        // and error.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        switch (registerType) {

            case 0://新建企业
                registerNewEnt();
                break;
            case 1://加入企业
                joinEnt(); //加入已有企业
                break;
            case 2://已有账号绑定
                bindAreadlyAccount();
                break;
            case 4:// new user
                registerNewUser();
                break;
        }
    }

    private void registerNewUser() {
        // Uses the same request as registerNewEnt; the two paths differ only in the screen opened
        // afterwards, which here carries REGISTER_TYPE 4.
        RegisterDataService.requestNewGetVer(etPhoneNumber.getText().toString(), new OnWebResponseListener() {
            @Override
            public void success(String successResultModel) {
                super.success(successResultModel);
                goNewUserCodeCheck();
                loadingDialog.dismiss();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                super.error(errorCode, errorMessage);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 加入已有企业
     */
    private void joinEnt() {
        // Unlike the other requests, this one also sends entID along with the number.
        RegisterDataService.requestJoinGetVer(etPhoneNumber.getText().toString(), entID, new OnWebResponseListener() {
            @Override
            public void success(String successResultModel) {
                super.success(successResultModel);
                goJoinEntcodeCheck();
                loadingDialog.dismiss();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                super.error(errorCode, errorMessage);
                loadingDialog.dismiss();
            }
        });
    }

    //新建企业
    private void registerNewEnt() {
        // A success opens the new-enterprise check screen before the dialog is dismissed.
        RegisterDataService.requestNewGetVer(etPhoneNumber.getText().toString(), new OnWebResponseListener() {
            @Override
            public void success(String successResultModel) {
                super.success(successResultModel);
                goNewEntcodeCheck();
                loadingDialog.dismiss();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                super.error(errorCode, errorMessage);
                loadingDialog.dismiss();
            }
        });
    }

    //跳转到绑定已有账号获取验证码界面
    private void goBindCodeCheck() {
        Intent codeIntent = new Intent(RLAddNewPhoneEditActivity.this, RLAddNewPhoneCheckActivity.class);
        // The number is trimmed before it is put on the intent; the request itself sent the
        // untrimmed text.
        codeIntent.putExtra("REGISTER_PHONE_NUMBER", etPhoneNumber.getText().toString().trim());
        codeIntent.putExtra("REGISTER_TYPE", 2);
        goActivity(codeIntent);
    }


    // 已有账号绑定
    private void bindAreadlyAccount() {
        RegisterDataService.requestBindAlreadyAccountVer(etPhoneNumber.getText().toString(), new OnWebResponseListener() {
            @Override
            public void success(String successResultModel) {
                super.success(successResultModel);
                goBindCodeCheck();
                loadingDialog.dismiss();
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                super.error(errorCode, errorMessage);
                loadingDialog.dismiss();
                // Only the bind path shows the server message in a toast; the other paths leave
                // error reporting to the listener's base error().
                Toastor.showShort(RLAddNewPhoneEditActivity.this, errorMessage);
            }
        });
    }

    //跳转到个人用户获取验证码界面
    public void goNewUserCodeCheck() {
        Intent intent = new Intent(RLAddNewPhoneEditActivity.this, RLAddNewPhoneCheckActivity.class);
        intent.putExtra("REGISTER_TYPE", 4);
        intent.putExtra("REGISTER_PHONE_NUMBER", etPhoneNumber.getText().toString().trim());
        intent.putExtra(INTENT_EXTRA_RECOMMEND_CODE, mRecommendCode);
        goActivity(intent);
    }

    //跳转到新建企业界获取验证码界面
    public void goNewEntcodeCheck() {
        // Unlike the other go methods, this intent carries no REGISTER_TYPE extra, only the number
        // and the recommend code.
        Intent intent = new Intent(RLAddNewPhoneEditActivity.this, RLAddNewPhoneCheckActivity.class);
        intent.putExtra("REGISTER_PHONE_NUMBER", etPhoneNumber.getText().toString().trim());
        intent.putExtra(INTENT_EXTRA_RECOMMEND_CODE, mRecommendCode);
        goActivity(intent);
    }

    //跳转到加入企业获取验证码界面
    private void goJoinEntcodeCheck() {
        Intent intent = new Intent(RLAddNewPhoneEditActivity.this, RLAddNewPhoneCheckActivity.class);
        // The join flow also passes a User holding the phone and entID as REGISTER_USER, next to
        // type 1 and the plain phone extra.
        User joinEntUser = new User();
        joinEntUser.setPhone(etPhoneNumber.getText().toString().trim());
        joinEntUser.setEntID(entID);
        intent.putExtra("REGISTER_TYPE", 1);
        intent.putExtra("REGISTER_PHONE_NUMBER", etPhoneNumber.getText().toString().trim());
        intent.putExtra("REGISTER_USER", joinEntUser);
        goActivity(intent);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard that initData opened, so it does not stay up once this screen is no
        // longer visible.
        KeyboardUtils.hideSoftInput(this);
    }
}
