/*
 * Collects a new user's display name, gender and profile photo during registration, then passes
 * the filled-in User on to the password step. The User arrives in the intent extra
 * "REGISTER_USER". Its fields are prefilled from the static RLLoginActivity.mOtherLoginUserInfo,
 * which this screen also writes back to when the user authorizes WeChat here. WeChat authorization
 * runs as a chain: onActivityResult receives the auth code, bindWeChatNum exchanges it for an
 * access token, getWXUserInfo fetches the profile, and a SHOW_USERINFO message through MyHandler
 * calls showUserInfo to refresh the views. The next-step button is enabled only while the name
 * field is non-empty.
 */
package com.ellalin.buyer.module.register.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.bean.wechat.WXAccessTokenResp;
import com.ellalin.android.componentlib.bean.wechat.WXBaseResp;
import com.ellalin.android.componentlib.bean.wechat.WXUserInfo;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.wechat.WXEntryActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.image.CircleImageView;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.common.album.Album;
import com.ellalin.buyer.impl.WordsLimitTextWatcher;
import com.ellalin.buyer.module.common.ui.ComLoginPwdAddActivity;
import com.ellalin.buyer.module.login.dataservice.WXLoginDataService;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.buyer.utils.KeyboardStateHelper;
import com.ellalin.utils.android.KeyboardUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.lang.ref.WeakReference;

public class RLAddNewUserEditActivity extends BaseActivity implements View.OnClickListener, CustomEditTextClear.OnEditAnyChangeListener {

    /**
     * Request code used to start WXEntryActivity; onActivityResult handles only results that carry
     * this code.
     */
    private static final int BIND_WECHAT_REQUESTCODE = 1;
    /**
     * Message id that MyHandler maps to showUserInfo.
     */
    private static final int SHOW_USERINFO = 2;

    private Context context;
    private CommonTopBar header;
    private CircleImageView headPhoto;
    private RelativeLayout male_rl, female_rl;
    private TextView femaleTV, maleTV;
    private ImageView femaleImg, maleImg;
    private CustomEditTextClear customEtName;
    private EditText etRaelName;
    private TextView tvNextStep;
    /**
     * Backend gender codes: "0" is male and "1" is female. These differ from WeChat's 1 for male
     * and 2 for female, so values are translated wherever WeChat data is copied in.
     */
    private final String SEX_MALE = "0";
    private final String SEX_FEMALE = "1";
    /**
     * Selected gender, written only by changSex and turned into SEX_MALE or SEX_FEMALE by
     * goSetPassword.
     */
    private boolean isMale = false;
    private static int HEAD_IMG_HEIGHT = 100;
    private User newUser;
    private int registerType;
    private RelativeLayout mOtherLoginTab;//第三方登录方式
    private IWXAPI mIWXAPI;
    private WXLoginDataService mWXLoginDataService;
    /**
     * Either a local file path from the album or a remote URL from WeChat; goSetPassword copies
     * whichever is present into the user's head image, and an empty string means no photo was
     * chosen.
     */
    private String headImgLocalPath = "";
    private String headImgUrl = "";
    private final MyHandler mHandler = new MyHandler(this);

    private KeyboardStateHelper mKeyboardStateHelper;
    /**
     * Set when the photo is tapped while the keyboard is open, so that the album opens only after
     * the keyboard has closed.
     */
    private boolean mIsHeadPhotoClick = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_add_new_user_edit);
        context = this;
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        headPhoto = (CircleImageView) findViewById(R.id.head_photo);
        male_rl = (RelativeLayout) findViewById(R.id.male_rl);
        female_rl = (RelativeLayout) findViewById(R.id.female_rl);
        femaleTV = (TextView) findViewById(R.id.femaleTV);
        maleTV = (TextView) findViewById(R.id.maleTV);
        femaleImg = (ImageView) findViewById(R.id.femaleImg);
        maleImg = (ImageView) findViewById(R.id.maleImg);
        tvNextStep = (TextView) findViewById(R.id.tv_next_default);
        customEtName = (CustomEditTextClear) findViewById(R.id.custom_et_name);
        // The editable field inside the composite clear-able input; every name read and write in
        // this class goes through it.
        etRaelName = (EditText) customEtName.findViewById(R.id.et_middle);

        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.personal_info);
        header.setAfterActionVisibility(false);
        // Grey background until enableNextStep sees a non-empty name.
        tvNextStep.setBackgroundResource(R.drawable.button_bg_cancel);

        //第三方登录
        mOtherLoginTab = (RelativeLayout) getView(R.id.rl_other_login);
    }

    @Override
    public void initData() {
        mIWXAPI = GlobalVariables.share().getWXAPI();
        mWXLoginDataService = new WXLoginDataService();
        // newUser must be non-null, because setOtherLoginTypeInfo calls setters on it right away.
        // registerType falls back to 0 when the extra is absent.
        newUser = getIntent().getParcelableExtra("REGISTER_USER");
        registerType = getIntent().getIntExtra("REGISTER_TYPE", 0);
        // Must run after initView, because it changes the visibility of mOtherLoginTab.
        checkIsShowOtherLoginLogo();

        //第三方授权成功进入该页面
        setOtherLoginTypeInfo();
    }

    /**
     * 是否显示第三方登录标志
     */
    private void checkIsShowOtherLoginLogo() {
        String WXOpenID = RLLoginActivity.mOtherLoginUserInfo.getWXOpenID();
        String WXUnionID = RLLoginActivity.mOtherLoginUserInfo.getWXUnionID();
        // The WeChat entry is shown only when neither the open id nor the union id is known, and
        // it is hidden as soon as either is present.
        if (TextUtils.isEmpty(WXOpenID) && TextUtils.isEmpty(WXUnionID)) {
            mOtherLoginTab.setVisibility(View.VISIBLE);
        } else {
            mOtherLoginTab.setVisibility(View.GONE);
        }
    }

    /**
     * Copies each non-empty field of the shared third-party login info into newUser and the
     * matching view, so a user who arrived after WeChat authorization sees their profile
     * prefilled.
     */
    private void setOtherLoginTypeInfo() {
        String WXOpenID = RLLoginActivity.mOtherLoginUserInfo.getWXOpenID();
        String WXUnionID = RLLoginActivity.mOtherLoginUserInfo.getWXUnionID();
        String HeadImg = RLLoginActivity.mOtherLoginUserInfo.getHeadImg();
        String UserName = RLLoginActivity.mOtherLoginUserInfo.getUserName();
        String Sex = RLLoginActivity.mOtherLoginUserInfo.getSex();

        if (!TextUtils.isEmpty(WXOpenID)) {
            newUser.setWXOpenID(WXOpenID);
        }
        if (!TextUtils.isEmpty(WXUnionID)) {
            newUser.setWXUnionID(WXUnionID);
        }
        if (!TextUtils.isEmpty(HeadImg)) {
            newUser.setHeadImg(HeadImg);
            // The URL also becomes the photo that goSetPassword submits, unless the user picks
            // another photo later.
            headImgLocalPath = HeadImg;
            InfinityImageLoader.share().displayImage(HeadImg, headPhoto);
        }
        if (!TextUtils.isEmpty(UserName)) {
            newUser.setUserName(UserName);
            etRaelName.setText(UserName);
            // Places the cursor after the prefilled name.
            etRaelName.setSelection(etRaelName.getText().toString().length());
            enableNextStep(etRaelName.getText().toString());
        }
        // Example: a WeChat sex of "2" stores "1" and selects female. Any other non-empty value,
        // "1" included, stores "0" and selects male. An empty value selects male in the UI but
        // leaves newUser's sex alone; goSetPassword overwrites it from isMale in every case.
        if (!TextUtils.isEmpty(Sex)) {
            //微信性别返回值 1代表男 2代表女  后台传输 0代表男  1代表女
            if ("1".equals(Sex)) {
                newUser.setSex("0");
                changSex(true);
            } else if ("2".equals(Sex)) {
                newUser.setSex("1");
                changSex(false);
            } else {
                newUser.setSex("0");
                changSex(true);
            }
        } else {
            changSex(true);
        }

    }

    @Override
    public void initEvent() {
        // The top-bar back button returns RESULT_OK, just as onBackPressed does.
        header.setOnBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        female_rl.setOnClickListener(this);
        male_rl.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        headPhoto.setOnClickListener(this);
        customEtName.setOnEditAnyChangeListener(this);
        // Applies WordsLimitTextWatcher with a limit of 30 to the name field.
        etRaelName.addTextChangedListener(new WordsLimitTextWatcher(etRaelName, 30L));
        //第三方登录
        mOtherLoginTab.setOnClickListener(this);
        //记录初始化键盘监听器
        mKeyboardStateHelper = new KeyboardStateHelper(getWindow().getDecorView());
        // When the keyboard closes after a deferred photo tap, the album opens. The flag is then
        // cleared so that later keyboard closes do not reopen it.
        KeyboardStateHelper.KeyboardStateListener softKeyboardStateListener = new KeyboardStateHelper.KeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                // keyboard is opened
            }

            @Override
            public void onSoftKeyboardClosed() {
                // keyboard is closed
                if (mIsHeadPhotoClick) {
                    changeHeadImg();
                    mIsHeadPhotoClick = false;
                }
            }
        };
        // register a listener
        mKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Only length is checked, so a name of just spaces enables the button, although goSetPassword
     * trims it to an empty string.
     */
    private void enableNextStep(String Msg) {
        if (!TextUtils.isEmpty(Msg)) {
            tvNextStep.setBackgroundResource(R.drawable.button_bg);
            tvNextStep.setEnabled(true);
        } else {
            tvNextStep.setBackgroundResource(R.drawable.button_bg_cancel);
            tvNextStep.setEnabled(false);
        }
    }

    /**
     * 选择性别
     */
    private void changSex(boolean isMale) {
        // Updates isMale and swaps the backgrounds, text colours and icons of both options, so
        // exactly one of them looks selected.
        if (!isMale) {
            //女
            this.isMale = false;
            male_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.mine_sex_view_default));
            female_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.mine_female_view_select_border));
            femaleTV.setTextColor(getResources().getColor(R.color.white));
            maleTV.setTextColor(getResources().getColor(R.color.grey_font_primary));

            femaleImg.setImageResource(R.drawable.mine_greyfemale_selected);
            maleImg.setImageResource(R.drawable.mine_greymale_default);
        } else {
            this.isMale = true;
            male_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.mine_male_view_select_border));
            female_rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.mine_sex_view_default));
            femaleTV.setTextColor(getResources().getColor(R.color.grey_font_primary));
            maleTV.setTextColor(getResources().getColor(R.color.white));

            femaleImg.setImageResource(R.drawable.mine_greyfemale_default);
            maleImg.setImageResource(R.drawable.mine_greymale_selected);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.female_rl: //选择女
                changSex(false);//isMale = false
                break;
            case R.id.head_photo: //选择头像
                //如果键盘打开，点击头像则关闭键盘并选择头像
                if (mKeyboardStateHelper.isSoftKeyboardOpened()) {
                    mIsHeadPhotoClick = true;
                    KeyboardUtils.hideSoftInput(this);
                } else {
                    changeHeadImg();
                }
                break;
            case R.id.male_rl: //选择男
                changSex(true);
                break;
            case R.id.tv_next_default: //初始密码或者输入密码
                goSetPassword();
                break;
            case R.id.rl_other_login: //第三方授权登录
                // Authorization is attempted only if the WeChat app is installed; otherwise a
                // toast is shown.
                if (mIWXAPI.isWXAppInstalled()) {
                    otherLogin();
                } else {
                    Toastor.showShort(this, getResources().getString(R.string.unexist_wechat));
                }
                break;
        }
    }

    /**
     * 跳转设置初始密码页面
     */
    private void goSetPassword() {
        Intent i = new Intent(this, ComLoginPwdAddActivity.class);
        // Writes the trimmed name, the gender code and the photo path into newUser, then forwards
        // it with the same registerType.
        newUser.setUserName(etRaelName.getText().toString().trim());
        if (isMale) {
            newUser.setSex(SEX_MALE);
        } else {
            newUser.setSex(SEX_FEMALE);
        }

        newUser.setHeadImg(headImgLocalPath);
        // For register type 4, the enterprise name is set to the entered user name.
        if (registerType == 4) {
            newUser.setEntName(newUser.getUserName());
        }
        i.putExtra("REGISTER_USER", newUser);
        i.putExtra("REGISTER_TYPE", registerType);
        goActivity(i);
    }

    /**
     * 更换头像相关操作
     */
    private void changeHeadImg() {
        // Opens the album picker. On selection it shows the chosen file, stores its path for
        // submission and re-evaluates the button state.
        Album.share().album4Profile(this, new Album.OnAlbumSelectedPhotoListener() {

            @Override
            public void onUri(String path) {
                InfinityImageLoader.share().displayImage(new File(path), headPhoto);
                headImgLocalPath = path;
                //变色
                enableNextStep(etRaelName.getText().toString());
            }
        });
    }

    @Override
    public void onChange(View v, String s) {
        // Any change to the composite field re-evaluates whether the next-step button is enabled.
        enableNextStep(etRaelName.getText().toString());
    }

    @Override
    public void onFocus(View v, boolean hasFocus) {
    }

    /**
     * 跳转微信授权登录
     */
    private void otherLogin() {
        // The loading dialog stays up until onActivityResult receives a result with data.
        mLoadingDialog.show();
        Intent wxLoginIntent = new Intent(this, WXEntryActivity.class);
        // WXEntryActivity is started for a result before the auth request is sent; its result
        // carries a WXBaseResp under the extra "result".
        startActivityForResult(wxLoginIntent, BIND_WECHAT_REQUESTCODE);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is the current time in milliseconds.
        req.state = String.valueOf(System.currentTimeMillis());
        mIWXAPI.sendReq(req);
    }

    /**
     * 绑定微信号码
     */
    private void bindWeChatNum(WXBaseResp result) {
        mLoadingDialog.show();
        // Exchanges the auth code for an access token. On success it stores the open id in both
        // the shared login info and newUser, then chains into getWXUserInfo with the same
        // response.
        mWXLoginDataService.getWXAccessToken(result.getCode(), new OnResponseCallback<WXAccessTokenResp>() {

            @Override
            public void success(WXAccessTokenResp info) {
                mLoadingDialog.dismiss();
                RLLoginActivity.mOtherLoginUserInfo.setWXOpenID(info.getOpenid());
                newUser.setWXOpenID(info.getOpenid());
                getWXUserInfo(info);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                logError(errorMessage);
                Toastor.showShort(RLAddNewUserEditActivity.this, errorMessage);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getWXUserInfo(WXAccessTokenResp info) {
        //开始查询用户信息
        mLoadingDialog.show();

        // Uses the token and open id from the previous step to fetch the WeChat profile, copying
        // it into the shared login info and newUser.
        mWXLoginDataService.getWXUserMsg(info.getAccess_token(), info.getOpenid(), new OnResponseCallback<WXUserInfo>() {

            @Override
            public void success(WXUserInfo info) {
                mLoadingDialog.dismiss();
                RLLoginActivity.mOtherLoginUserInfo.setWXUnionID(info.getUnionid());
                RLLoginActivity.mOtherLoginUserInfo.setUserName(info.getNickname());
                RLLoginActivity.mOtherLoginUserInfo.setHeadImg(info.getHeadimgurl());
                RLLoginActivity.mOtherLoginUserInfo.setSex(info.getSex());

                newUser.setWXUnionID(info.getUnionid());
                newUser.setUserName(info.getNickname());
                newUser.setHeadImg(info.getHeadimgurl());
                headImgLocalPath = info.getHeadimgurl();
                //微信性别返回值 1代表男 2代表女  后台传输 0代表男  1代表女
                if ("1".equals(info.getSex())) {
                    newUser.setSex("0");
                } else if ("2".equals(info.getSex())) {
                    newUser.setSex("1");
                }
                // Posting through mHandler runs showUserInfo on the looper of the thread that
                // created the activity, the main thread, whichever thread delivers this callback.
                mHandler.sendEmptyMessage(SHOW_USERINFO);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                logError(errorMessage);
                Toastor.showShort(RLAddNewUserEditActivity.this, errorMessage);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取用户信息后的过渡操作
     */
    private void showUserInfo() {
        // Re-checks the WeChat ids, which hides the WeChat entry now that the open id is set.
        checkIsShowOtherLoginLogo();

        InfinityImageLoader.share().displayImage(newUser.getHeadImg(), headPhoto);
        etRaelName.setText(newUser.getUserName());
        etRaelName.setSelection(etRaelName.getText().toString().length());
        enableNextStep(etRaelName.getText().toString());

        // If the stored sex is neither "0" nor "1", the current gender selection is left as it is.
        if (SEX_MALE.equals(newUser.getSex())) {
            changSex(true);
        } else if (SEX_FEMALE.equals(newUser.getSex())) {
            changSex(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. An error code of 0 continues the binding chain, -4 shows a
        // refusal toast, and any other code only dismisses the dialog.
        if ((requestCode == BIND_WECHAT_REQUESTCODE) && (data != null)) {
            mLoadingDialog.dismiss();
            WXBaseResp result = data.getParcelableExtra("result");

            if (result != null) {
                if (result.getErrCode() == 0) {
                    bindWeChatNum(result);
                } else if (result.getErrCode() == -4) {
                    Toastor.showShort(RLAddNewUserEditActivity.this, "你已拒绝授权微信登录");
                }
            }
        }
    }

    /**
     * Holds the activity only weakly, so a pending message does not keep a finished activity
     * alive; once the activity is collected, messages are passed to the base handler.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RLAddNewUserEditActivity> mActivity;

        public MyHandler(RLAddNewUserEditActivity activity) {
            mActivity = new WeakReference<RLAddNewUserEditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RLAddNewUserEditActivity activity = mActivity.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }

            switch (msg.what) {
                case SHOW_USERINFO:
                    activity.showUserInfo();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the keyboard helper before the base class tears the activity down.
        mKeyboardStateHelper.onDestroy();
        super.onDestroy();
    }
}
