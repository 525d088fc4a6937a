/*
 * Edits a delivery setting held in a Base object: the delivery type, the province, city and
 * district, the detail address, the consignee, the phone number and optional GPS coordinates.
 * initData reads the intent extras, fills in defaults and creates the city picker, which initEvent
 * then wires up, so initData has to run before initEvent. displayUIContent copies Base into the
 * views. Edits arrive by typing, from the city picker, from the map screen and the TipsDialog
 * (through onActivityResult), and from the address-recognition service. On save or back, checkInfo
 * validates the fields unless the type is "Pickup", saveFreightInfo copies the views back into
 * base, and setBackResult returns base and the type with RESULT_OK.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellalin.android.common.location.LocationBean;
import com.ellalin.android.common.utils.DensityUtils;
import com.ellalin.android.common.utils.ViewUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commonitemoption.CommonItemOption;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.android.widget.clearedittext.ClearEditText;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.common.RecognitionInfo;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;
import com.ellalin.buyer.impl.WordsLimitTextWatcher;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.module.map.ui.TargetLocationActivity;
import com.ellalin.buyer.ui.citypicker.CustomCityPicker;
import com.ellalin.buyer.ui.inputview.RecognitionEditText;
import com.ellalin.buyer.utils.AddressDistrictHelper;
import com.ellalin.buyer.utils.KeyboardStateHelper;
import com.ellalin.buyer.utils.StringUtils;
import com.ellalin.utils.android.KeyboardUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 界面----配送方式设置
 */
public class ComDtbTypeSetActivity extends BaseActivity implements View.OnClickListener {
    //---------------------------------------常量
    // The result code for OnActivityResult(). --- 跳转地图界面
    private static final int GO2MAP_REQUESTCODE = 1;
    //--- 跳转选择配送方式界面
    private static final int Distribution_REQUESTCODE = 2;

    /**
     * Extra key written by the five-argument createIntent and read back in initData.
     */
    private static final String CUSTOMER_NAME = "customer_name";
    //---------------------------------------静态界面元素
    //标题栏
    private CommonTopBar mTopbar;
    //城市选择器
    private CustomCityPicker mCustomCityPicker;
    //滚动器
    private ScrollView mScrollView;
    //省份、市、区，清空地址
    private TextView mProvinceText, mCityText, mAreaText, mTvClearAddress;
    //详细地址，收货人姓名，收货人联系方式
    private ClearEditText mDetailAddressText, mConsigneeText, mContactPhoneText;
    //省市县区域栏，详细地址栏，收货人姓名栏，收货人联系方式栏
    private View mAddressProCityArea, mDetailAddressTab, mConsigneeTab, mContactPhoneTab;
    //选择地址按钮
    private View mChoiceAddrBtn;
    //取消坐标按钮
    private View mClearBtn;
    //坐标显示
    private TextView mLatLngText;
    //保存客户直接配送信息按钮
    private TextView mSaveBtn;
    //地址覆盖提示框
    private TipsDialog tipsDialog;
    //区县信息映射表
    private Map<String, String[]> mDistrictDataMap = new HashMap<>();
    //键盘监听助手
    private KeyboardStateHelper mKeyboardStateHelper;
    //配送方式
    private CommonItemOption mDtbTypeTab;
    //运费信息视图
    private View mFreightInfoView;
    //---------------------------------------传入参数
    //地址信息
    private Base base;
    //配送类型
    private EntOrderDtbType mDtbType;
    //客户企业ID
    private String mCustEntID;

    /**
     * Filled only by the four-argument createIntent ("data2") and forwarded to the type-selection
     * screen under "data1".
     */
    private String mLinkEntID;
    //是否可进行地址变更
    private boolean mIsChangeAddress;
    //---------------------------------------业务所需
    //目标点位置
    private LocationBean mResultLocation;
    //键盘打开时点击了省市区栏，键盘收起后再弹出城市选择器
    private boolean mIsCityTabClick;

    /**
     * Read from the CUSTOMER_NAME extra in initData.
     */
    private String mCustomerName;
    //智能识别地址
    private RecognitionEditText mRetAddressRecognition;
    //输入框获取焦点，联系人输入框是否拿到焦点
    private boolean mIsContactPhoneTabFocus;

    /**
     * Intent传值startActivity(createIntent(.class.class))
     *
     * @param context
     * @param custEntID       客户企业ID
     * @param isChangeAddress 是否为地址变更
     * @param customerName    客户名称
     * @return
     */
    public static Intent createIntent(Context context, EntOrderDtbType dtbType, Base base, String custEntID, boolean isChangeAddress, String customerName) {
        // Builds the customer intent and adds the "data3" flag, which initData uses to switch the
        // top bar into change-address mode with Cancel and Save.
        Intent intent = createIntent(context, dtbType, base, custEntID, customerName);
        intent.putExtra("data3", isChangeAddress);
        return intent;
    }

    /**
     * This overload sets "data2" but not "data1", so mCustEntID stays empty and initData hides the
     * customer save button.
     */
    public static Intent createIntent(Context context, EntOrderDtbType dtbType, Base base, String linkEntID) {
        Intent intent = new Intent(context, ComDtbTypeSetActivity.class);
        intent.putExtra("data", dtbType);
        intent.putExtra("data2", linkEntID);
        intent.putExtra("Base", base);
        return intent;
    }

    public static Intent createIntent(Context context, EntOrderDtbType dtbType, Base base, String custEntID, String customer_name) {
        // Customer variant: it sets "data1", so the save button is shown, and it leaves "data2"
        // unset, so mLinkEntID stays null.
        Intent intent = new Intent(context, ComDtbTypeSetActivity.class);
        intent.putExtra("data", dtbType);
        intent.putExtra("data1", custEntID);
        intent.putExtra("Base", base);
        intent.putExtra(CUSTOMER_NAME, customer_name);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_dtb_type_set);
    }

    @Override
    public void initView() {
        // Both top-bar actions start hidden; initData turns them back on only in change-address
        // mode.
        mTopbar = (CommonTopBar) findViewById(R.id.topbar);
        mTopbar.setReturnBeforLevelVisibility(false);
        mTopbar.setAfterActionVisibility(false);
        mTopbar.setTopbarTitle(R.string.sal_distribution);

        mScrollView = (ScrollView) getView(R.id.sv_container);
        mProvinceText = (TextView) findViewById(R.id.tv_province);
        mCityText = (TextView) findViewById(R.id.tv_city);
        mAreaText = (TextView) findViewById(R.id.tv_area);
        mTvClearAddress = (TextView) getView(R.id.tv_clear_address);
        mDetailAddressText = (ClearEditText) findViewById(R.id.et_address);
        mConsigneeText = (ClearEditText) findViewById(R.id.et_consignee);
        mContactPhoneText = (ClearEditText) findViewById(R.id.et_contact);

        mAddressProCityArea = findViewById(R.id.rl_address);
        mDetailAddressTab = findViewById(R.id.rl_detail_address);
        mConsigneeTab = findViewById(R.id.rl_accpet_person);
        mContactPhoneTab = findViewById(R.id.rl_contact);
        mChoiceAddrBtn = getView(R.id.rl_choice_address);
        mClearBtn = getView(R.id.rl_clear_btn);
        mLatLngText = (TextView) getView(R.id.tv_loc);
        mDtbTypeTab = (CommonItemOption) getView(R.id.cio_setting);
        mFreightInfoView = getView(R.id.ll_region);
        mSaveBtn = (TextView) getView(R.id.save_cust_info_btn);
        //智能识别地址
        mRetAddressRecognition = (RecognitionEditText) getView(R.id.ret_address_recognition);
    }

    @Override
    public void initData() {
        // These keys must match the ones written by the createIntent overloads; an absent extra
        // yields null, or false for "data3".
        mDtbType = getIntent().getParcelableExtra("data");
        base = getIntent().getParcelableExtra("Base");
        //客户企业ID
        mCustEntID = getIntent().getStringExtra("data1");
        mLinkEntID = getIntent().getStringExtra("data2");
        //是否可进行地址变更
        mIsChangeAddress = getIntent().getBooleanExtra("data3", false);
        mCustomerName = getIntent().getStringExtra(CUSTOMER_NAME);

        // In change-address mode the top-bar Save action is the only way to return a result,
        // because onBackPressed then just finishes.
        if (mIsChangeAddress) {
            mTopbar.setTopbarTitle(getString(R.string.change_address));
            mTopbar.setAfterActionVisibility(true);
            mTopbar.setAfterActionTitle(R.string.save);
            mTopbar.setBackImgGone(true);
            mTopbar.setReturnBeforLevelVisibility(true);
            mTopbar.setReturnBeforLevelTitle(R.string.cancel);
        }

        //判断是否客户
        if (TextUtils.isEmpty(mCustEntID)) {
            // The save button appears only when a customer ID was passed, for example through the
            // five- or six-argument createIntent.
            mSaveBtn.setVisibility(View.GONE);
        } else {
            mSaveBtn.setVisibility(View.VISIBLE);
        }

        //地址及区县信息映射表
        mDistrictDataMap = AddressDistrictHelper.share().getDistrictDataMap();

        //初始输入框过滤器
        initEditTextFitler();
        //初始化地址修改提示Dialog
        initTipsDialog();
        // Defaults for base and mDtbType, because displayUIContent, saveFreightInfo and the click
        // handlers dereference both without null checks.
        if (base == null) {
            base = new Base();
        }
        if (mDtbType == null) {
            mDtbType = new EntOrderDtbType();
        }

        // Created here, before initEvent, which attaches the listener to the picker's OK button.
        mCustomCityPicker = new CustomCityPicker(this);
        //显示界面内容
        displayUIContent();
    }

    /**
     * 初始化数据内容长度 过滤器
     */
    private void initEditTextFitler() {
        // The phone field is capped by WordsLimitTextWatcher with a limit of 30; the detail
        // address and consignee limits are set in initEvent.
        mContactPhoneText.addTextChangedListener(new WordsLimitTextWatcher(mContactPhoneText, 30L));

    }

    /**
     * 初始化地址修改提示Dialog
     */
    private void initTipsDialog() {
        // Shown after a map pick. "No" runs saveLatLng, which keeps the typed region and takes
        // only the coordinates; "yes" runs saveResultLocationInfo, which overwrites the region,
        // the detail address and the coordinates. Both buttons read mResultLocation, so the dialog
        // must be shown only after onActivityResult has stored it.
        tipsDialog = new TipsDialog.Builder(this).setNegativeButton(getResources().getString(R.string.no), new TipsDialog.OnClickListener() {
            @Override
            public void onClick(TipsDialog dialog) {
                dialog.dismiss();
                saveLatLng();
            }
        }).setPositiveButton(getResources().getString(R.string.yes), new TipsDialog.OnClickListener() {
            @Override
            public void onClick(TipsDialog dialog) {
                dialog.dismiss();
                saveResultLocationInfo();
            }
        }).setTips(R.string.cover_address_info_tips).create();
    }

    /**
     * 显示界面内容
     */
    private void displayUIContent() {
        // Reloads every view from base and mDtbType; it runs at start-up and again after each map
        // result.
        mDtbTypeTab.setItemOptionInfoTitle(mDtbType.getDtbTypeName());
        //显示位置信息
        displayLocationInfo();
        //收货人
        mConsigneeText.setText(base.getBaseUserName());
        // Moves the cursor to the end of the prefilled text.
        mConsigneeText.setSelection(mConsigneeText.getText().toString().length());
        //联系方式
        mContactPhoneText.setText(base.getBaseUserPhone());
        mContactPhoneText.setSelection(mContactPhoneText.getText().toString().length());

        // setFlags replaces all of the paint's flags with the underline flag alone.
        mTvClearAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Sets the initial visibility of the clear-address link; afterwards the TextWatcher on
        // mProvinceText keeps it in step.
        mTvClearAddress.setVisibility(!TextUtils.isEmpty(mProvinceText.getText()) ? View.VISIBLE : View.GONE);

        freightInfoDisplayLogic();

        // Clear icons start hidden; ClearEditTextFocusChangeListener shows them while a non-empty
        // field has focus.
        mDetailAddressText.setClearIconVisible(false);
        mConsigneeText.setClearIconVisible(false);
        mContactPhoneText.setClearIconVisible(false);
    }

    /**
     * 显示位置信息
     */
    private void displayLocationInfo() {
        // Region and detail address come from base, not from the current view text.
        mProvinceText.setText(base.getProvince());
        mCityText.setText(base.getCity());
        mAreaText.setText(base.getDistrict());
        mDetailAddressText.setText(base.getMainAddress());
        mDetailAddressText.setSelection(mDetailAddressText.getText().toString().length());
        // Coordinates are shown only when both strings are non-empty; Double.valueOf throws
        // NumberFormatException if either string is not numeric.
        if (!TextUtils.isEmpty(base.getGPS_Lat()) && !TextUtils.isEmpty(base.getGPS_Lng())) {
            // Six fixed decimals, so lat "31.2304" and lng "121.4737" display as
            // "31.230400，121.473700", joined with a full-width comma.
            DecimalFormat df = new DecimalFormat("0.000000");
            //经纬度
            String lat = df.format(Double.valueOf(base.getGPS_Lat())), lng = df.format(Double.valueOf(base.getGPS_Lng()));
            mLatLngText.setText(lat + "，" + lng);
            mClearBtn.setVisibility(View.VISIBLE);
        } else {
            mLatLngText.setText("选择地图定位");
            // INVISIBLE keeps the button's layout space, so the row does not shift when
            // coordinates appear.
            mClearBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void freightInfoDisplayLogic() {
        // The "Pickup" system type hides the freight and region block; the same ID also skips
        // validation at save and back.
        if ("Pickup".equals(mDtbType.getSysDtbTypeID())) {
            mFreightInfoView.setVisibility(View.GONE);
        } else {
            mFreightInfoView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initEvent() {
        //返回点击事件
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the top-bar back through onBackPressed, so it follows the same
                // validate-or-finish rules.
                onBackPressed();
            }
        });
        //保存点击事件
        mTopbar.setOnAfterActionListener(view -> {
            // The order matters: close the picker, hide the keyboard, copy the views into base,
            // then return the result.
            if ("Pickup".equals(mDtbType.getSysDtbTypeID()) || checkInfo()) { // 自提不需要校验
                dismissCityPicker();
                //隐藏键盘
                KeyboardUtils.hideSoftInput(ComDtbTypeSetActivity.this);
                saveFreightInfo();
                setBackResult();
            }
        });

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the ScrollView still scroll after the picker closes.
                dismissCityPicker();
                return false;
            }
        });

        //详细地址栏设置获取焦点事件
        mDetailAddressTab.setOnClickListener(this);
        //清空地址信息
        mTvClearAddress.setOnClickListener(this);
        //收货人
        mConsigneeTab.setOnClickListener(this);
        //收货人联系方式
        mContactPhoneTab.setOnClickListener(this);
        //弹出城市选择器
        mAddressProCityArea.setOnClickListener(this);
        //地址页面点击事件
        mChoiceAddrBtn.setOnClickListener(this);
        //清空按钮
        mClearBtn.setOnClickListener(this);
        // 城市选择器确认按钮点击事件
        mCustomCityPicker.getmOkBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置省市区选择信息
                mProvinceText.setText(mCustomCityPicker.getmCityPicker().mCurrentProvinceName);
                // Copies the picker's current names into the three region views; the province
                // TextWatcher then updates the clear-address link.
                mCityText.setText(mCustomCityPicker.getmCityPicker().mCurrentCityName);
                mAreaText.setText(mCustomCityPicker.getmCityPicker().mCurrentDistrictName);
                //隐藏弹框
                mCustomCityPicker.dismiss();
            }
        });

        //输入框获焦监听
        ClearEditTextFocusChangeListener changeListener = new ClearEditTextFocusChangeListener();
        //详细地址栏
        mDetailAddressText.setOnFocusChangeListener(changeListener);
        // 输入手机号
        mContactPhoneText.setOnFocusChangeListener(changeListener);
        // 输入接收人
        mConsigneeText.setOnFocusChangeListener(changeListener);
        //详细地址栏
        mDetailAddressText.addTextChangedListener(new WordsLimitTextWatcher(mDetailAddressText, 100L));
        //收货人
        mConsigneeText.addTextChangedListener(new WordsLimitTextWatcher(mConsigneeText, 30L));
        //配送方式
        mDtbTypeTab.setOnClickListener(this);
        //保存按钮
        mSaveBtn.setOnClickListener(this);
        // Whether the province was filled by the picker, by recognition or by the clear link, the
        // clear-address link is visible exactly when the province text is non-empty.
        mProvinceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvClearAddress.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 智能识别地址
        mRetAddressRecognition.setOnRecognitionListener(new RecognitionEditText.OnRecognitionListener() {
            @Override
            public void onRecognition(String addressText) {
                // The loading dialog is shown before the asynchronous call and dismissed in both
                // callbacks.
                mLoadingDialog.show();
                CommonDataService.recognitionAddress(addressText, new OnResponseCallback<RecognitionInfo>() {
                    @Override
                    public void success(RecognitionInfo data) {
                        // Overwrites the region, detail, consignee and phone views only; base, and
                        // with it the coordinates, stays unchanged until a save.
                        mProvinceText.setText(data.getProvince());
                        mCityText.setText(data.getCity());
                        mAreaText.setText(data.getDistrict());
                        mDetailAddressText.setText(data.getMainAddress());
                        mConsigneeText.setText(data.getName());
                        mContactPhoneText.setText(data.getPhone());

                        // The fields end the fill with their clear icons hidden, as they were
                        // after start-up.
                        mDetailAddressText.setClearIconVisible(false);
                        mConsigneeText.setClearIconVisible(false);
                        mContactPhoneText.setClearIconVisible(false);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void error(int errorCode, String errorMessage) {
                        // On failure the fields keep their old text and the service's message is
                        // shown.
                        mLoadingDialog.dismiss();
                        Toastor.showShort(getContext(), errorMessage);
                    }
                });
            }
        });

        // The helper watches the decor view for keyboard changes and is released in onDestroy.
        mKeyboardStateHelper = new KeyboardStateHelper(getWindow().getDecorView());
        //注册软键盘监听事件
        mKeyboardStateHelper.addSoftKeyboardStateListener(new KeyboardStateHelper.KeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {
                //软键盘打开
                if (mIsContactPhoneTabFocus) {
                    // Posted so the scroll runs after the layout has adjusted to the keyboard; the
                    // ScrollView moves 16 dp, converted to pixels, only while the phone field has
                    // focus.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollBy(0, DensityUtils.dp2px(getContext(), 16.0f));
                        }
                    });
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Completes a deferred picker request from the rl_address click; clearing the flag
                // stops later keyboard closes from reopening the picker.
                if (mIsCityTabClick && mCustomCityPicker != null) {
                    //显示城市选择
                    showCityPicker();
                    mIsCityTabClick = false;
                }
            }
        });
    }

    /**
     * 弹出城市选择
     */
    private void showCityPicker() {
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(ComDtbTypeSetActivity.this);
        //设置选择器默认选中值
        if (!TextUtils.isEmpty(mProvinceText.getText().toString())) {
            // Preselects the current region only when a province is set; otherwise the picker
            // keeps its own default.
            mCustomCityPicker.getmCityPicker().setAreas(mProvinceText.getText().toString(), mCityText.getText().toString(), mAreaText.getText().toString());
        }
        //展示城市选择
        mCustomCityPicker.show();
        // Moves focus onto the picker so an edit text does not keep it and reopen the keyboard.
        ViewUtils.requestFocusFromTouchMode(mCustomCityPicker);
    }

    /**
     * 隐藏底部选择器
     */
    private void dismissCityPicker() {
        // Guarded so dismiss runs only while the picker is showing; the scroll touch, focus and
        // back paths call this freely.
        if (mCustomCityPicker.isShow()) {
            mCustomCityPicker.dismiss();
        }
    }

    /**
     * 准备定位信息
     *
     * @return
     */
    private LocationBean prepare() {
        // Returns null only when base is null, which initData prevents. Empty coordinates become
        // 0.0, so a cleared point is sent as 0.0, 0.0. The other fields are read from base, which
        // the rl_choice_address case fills from the views just before calling this.
        LocationBean location = null;
        if (base != null) {
            location = new LocationBean();

            if (!TextUtils.isEmpty(base.getGPS_Lat())) {
                location.setLatitude(Double.valueOf(base.getGPS_Lat()));
            } else {
                location.setLatitude(0.0);
            }
            if (!TextUtils.isEmpty(base.getGPS_Lng())) {
                location.setLongitude(Double.valueOf(base.getGPS_Lng()));
            } else {
                location.setLongitude(0.0);
            }

            location.setProvince(base.getProvince());
            location.setCity(base.getCity());
            location.setDistrict(base.getDistrict());
            location.setMainAddress(base.getMainAddress());
        }
        return location;
    }

    @Override
    public void onClick(View v) {
        // One click handler serves every row registered in initEvent, dispatched by view ID.
        switch (v.getId()) {
            case R.id.cio_setting: //跳转配送方式选择
                // Passes the current type ID and the link enterprise ID; the chosen type comes
                // back under Distribution_REQUESTCODE.
                Intent intent = new Intent(this, ComDtbTypeSelectActivity.class);
                intent.putExtra("data", mDtbType.getDtbTypeID());
                intent.putExtra("data1", mLinkEntID);
                goActivity4Result(intent, Distribution_REQUESTCODE);
                break;
            case R.id.rl_detail_address:
                requestEditTextFocus(mDetailAddressText);
                break;
            case R.id.rl_address: //弹出城市选择
                //判断输入法收缩状态
                if (mKeyboardStateHelper.isSoftKeyboardOpened()) {
                    //输入法正显示状态， 收缩键盘
                    mIsCityTabClick = true;
                    KeyboardUtils.hideSoftInput(this);
                    //防止输入框抢夺焦点
                    ViewUtils.requestFocusFromTouchMode(mAddressProCityArea);

                } else {
                    //展示城市选择
                    showCityPicker();
                }
                break;
            case R.id.rl_accpet_person:
                requestEditTextFocus(mConsigneeText);
                break;
            case R.id.rl_contact:
                requestEditTextFocus(mContactPhoneText);
                break;
            case R.id.rl_choice_address: { //地址页面点击事件
                // The typed fields are copied into base first, because the map result calls
                // displayUIContent, which reloads the consignee and phone from base; without this
                // step the typed values would be lost.
                saveFreightInfo();
                //准备定位信息
                LocationBean mprepareLocation = prepare();
                //跳转到地图界面
                Intent intentGo2Map = new Intent(this, TargetLocationActivity.class);
                //传值以及跳转
                intentGo2Map.putExtra("Location", mprepareLocation);
                startActivityForResult(intentGo2Map, GO2MAP_REQUESTCODE);
                break;
            }
            // Empty strings make displayLocationInfo show the placeholder and make prepare send
            // 0.0.
            case R.id.rl_clear_btn:
                //清空坐标信息
                base.setGPS_Lng("");
                base.setGPS_Lat("");
                displayLocationInfo();
                break;
            // Only the views are cleared; base changes at the next saveFreightInfo, and the
            // province watcher hides this link.
            case R.id.tv_clear_address:
                //清空地址信息
                mProvinceText.setText(null);
                mCityText.setText(null);
                mAreaText.setText(null);
                break;
            case R.id.save_cust_info_btn:
                //保存客户配送信息
                saveCustDtbInfo();
                break;
        }
    }

    /**
     * 保存当前客户配送信息
     */
    private void saveCustDtbInfo() {
        // saveDtbAddressInfo is reached only when a customer and a delivery type are both present.
        if (checkCustDtbInfo()) { //判断是否为客户以及是否选择了配送方式
            saveDtbAddressInfo();
        }
    }

    /**
     * 判断是否为客户以及是否选择了配送方式
     *
     * @return
     */
    private boolean checkCustDtbInfo() {
        // The customer is checked first: with no customer ID the customer toast appears even if no
        // type is chosen either.
        if (!TextUtils.isEmpty(mCustEntID)) {
            if (!TextUtils.isEmpty(mDtbType.getDtbTypeID())) {
                return true;
            } else {
                Toastor.showShort(this, "请选择配送方式");
                return false;
            }
        } else {
            Toastor.showShort(this, "请选择客户");
            return false;
        }
    }

    /**
     * 自定义获取焦点事件处理
     *
     * @param et
     */
    private void requestEditTextFocus(EditText et) {
        // Focusable flags are set before requestFocus because a non-focusable view does not take
        // focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        //隐藏底部选择器
        dismissCityPicker();
        //显示软键盘
        KeyboardUtils.showSoftInput(ComDtbTypeSetActivity.this);
    }

    /**
     * 对配送地址信息进行校验
     *
     * @return
     */
    private boolean checkInfo() {
        // The checks run in order and stop at the first failure, which shows one toast and returns
        // false.
        String city = mCityText.getText().toString();
        boolean res = true;
        // Looked up by city name. The district is required only if the map holds a non-empty array
        // for that city: a city mapped to {"A","B"} with an empty area fails, while a city absent
        // from the map passes with no district.
        String[] districts = mDistrictDataMap.get(city);
        if (TextUtils.isEmpty(mProvinceText.getText().toString()) || TextUtils.isEmpty(city)) {
            //区域
            res = false;
            Toastor.showShort(this, "请完善地区信息");
        } else if (!TextUtils.isEmpty(city) && districts != null && districts.length > 0 && TextUtils.isEmpty(mAreaText.getText().toString())) {
            //区域
            res = false;
            Toastor.showShort(this, "请完善地区信息");
        } else if (TextUtils.isEmpty(StringUtils.trim(mDetailAddressText.getText().toString()))) {
            //详细地址
            res = false;
            Toastor.showShort(this, "请填写详细地址信息");

        } else if (TextUtils.isEmpty(mConsigneeText.getText().toString())) {
            //收货人姓名
            res = false;
            Toastor.showShort(this, "请填写收货人姓名");
        } else if (TextUtils.isEmpty(mContactPhoneText.getText().toString())) {
            //联系方式
            res = false;
            Toastor.showShort(this, "请填写联系人方式");
        }
        return res;
    }

    @Override
    public void onBackPressed() {
        //隐藏底部选择器
        dismissCityPicker();
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(ComDtbTypeSetActivity.this);
        // In change-address mode back discards the edits: no setResult, so the caller receives
        // RESULT_CANCELED.
        if (mIsChangeAddress) {
            finish();
        } else {
            // Otherwise back acts as save; if validation fails, a toast appears and the screen
            // stays open.
            if ("Pickup".equals(mDtbType.getSysDtbTypeID()) || checkInfo()) {
                // 自提不需要校验
                saveFreightInfo();
                setBackResult();
            }
        }
    }

    private void saveFreightInfo() {
        // Copies the view text into base; the GPS fields are left alone because only the map
        // result and the clear button change them.
        base.setProvince(mProvinceText.getText().toString());
        base.setCity(mCityText.getText().toString());
        base.setDistrict(mAreaText.getText().toString());
        base.setMainAddress(mDetailAddressText.getText().toString());
        base.setBaseUserName(mConsigneeText.getText().toString());
        base.setBaseUserPhone(mContactPhoneText.getText().toString());
    }


    /**
     * 回跳
     */
    private void setBackResult() {
        // The result uses the same "Base" and "data" keys as the incoming intent.
        Intent intent = new Intent();
        intent.putExtra("Base", base);
        intent.putExtra("data", mDtbType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 显示地址覆盖提示
     */
    public void showPrompt() {
        //显示提示
        tipsDialog.show();
    }

    /**
     * 保存位置信息
     */
    private void saveResultLocationInfo() {
        // Overwrites the region and detail address with the map pick, then displayUIContent
        // reloads all the views from base.
        base.setProvince(mResultLocation.getProvince());
        base.setCity(mResultLocation.getCity());
        base.setDistrict(mResultLocation.getDistrict());
        base.setMainAddress(mResultLocation.getMainAddress());
        // String.valueOf(double) stores, for example, 31.23 as "31.23"; displayLocationInfo later
        // shows it padded to six decimals.
        base.setGPS_Lat(String.valueOf(mResultLocation.getLatitude()));
        base.setGPS_Lng(String.valueOf(mResultLocation.getLongitude()));
        //刷新页面
        displayUIContent();
    }

    /**
     * 仅保存经纬度
     */
    private void saveLatLng() {
        // The region views reload from base, which saveFreightInfo filled before the map opened,
        // so the typed address survives.
        base.setGPS_Lat(String.valueOf(mResultLocation.getLatitude()));
        base.setGPS_Lng(String.valueOf(mResultLocation.getLongitude()));
        //刷新页面
        displayUIContent();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored; leaving the map without a pick keeps the previous
        // mResultLocation and coordinates.
        if (resultCode == RESULT_OK) {
            if (requestCode == GO2MAP_REQUESTCODE) { //地图选点
                // Stored before showPrompt because both dialog buttons read it.
                mResultLocation = data.getParcelableExtra("Result");
                showPrompt();

            } else if (requestCode == Distribution_REQUESTCODE) { //配送方式
                // Replaces the type, then refreshes the title and the visibility of the freight
                // block.
                mDtbType = data.getParcelableExtra("data");
                mDtbTypeTab.setItemOptionInfoTitle(mDtbType.getDtbTypeName());
                freightInfoDisplayLogic();
            }
        }
    }


    /**
     * Called by saveCustDtbInfo after checkCustDtbInfo succeeds.
     */
    private void saveDtbAddressInfo() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        //防止输入框抢夺焦点
        ViewUtils.requestFocusFromTouchMode(mAddressProCityArea);
    }

    @Override
    protected void onDestroy() {
        // The keyboard helper is released before the activity is torn down.
        mKeyboardStateHelper.onDestroy();
        super.onDestroy();
    }

    /**
     * 自定义edittext获焦事件
     */
    private class ClearEditTextFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // One instance is shared by the three ClearEditText fields; the instanceof check
            // guards the cast.
            if (v instanceof ClearEditText) {
                ClearEditText tempText = (ClearEditText) v;
                // On gaining focus the picker closes and the clear icon shows only if the field
                // has text; on losing focus the icon hides.
                if (hasFocus) {
                    // Tracks phone focus for the keyboard-open scroll in initEvent.
                    if (v == mContactPhoneText) {
                        mIsContactPhoneTabFocus = true;
                    }
                    //隐藏底部选择器
                    dismissCityPicker();
                    //显示清空按钮
                    tempText.setClearIconVisible(tempText.getText().length() > 0);
                } else {
                    if (v == mContactPhoneText) {
                        mIsContactPhoneTabFocus = false;
                    }
                    //隐藏清空按钮
                    tempText.setClearIconVisible(false);
                }
            }
        }
    }

}
