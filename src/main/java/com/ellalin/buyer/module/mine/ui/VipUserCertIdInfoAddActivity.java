/*
 * Collects identity card details (name, number, validity start and end dates) into mIDCard,
 * prefilling them when an IDCard arrives in the intent. Each text watcher, the long-term switch
 * and the date pickers update mIDCard and then call checkIdCardInfo, which enables the next-step
 * button only when the form is complete. A date field tapped while the soft keyboard is open only
 * hides the keyboard and records the tap in clickBtnFlag. The keyboard-closed listener then opens
 * the matching picker. The next step passes mIDCard to face recognition and shows any message it
 * returns in a dialog.
 */
package com.ellalin.buyer.module.mine.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.text.method.ReplacementTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.android.widget.datepicker.CustomDatePicker;
import com.ellalin.android.widget.switchview.IOSSwitchView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.vip.IDCard;
import com.ellalin.buyer.impl.WordsLimitTextWatcher;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.buyer.utils.KeyboardStateHelper;
import com.ellalin.buyer.utils.TimeUtils;
import com.ellalin.utils.android.KeyboardUtils;

@Route(path = "/setting/act/VipUserCertIdInfoAdd")
public class VipUserCertIdInfoAddActivity extends BaseActivity implements CustomEditTextClear.OnEditAnyChangeListener {
    // 直接点击开始、结束日期时标志位
    public static final int FLAG_CLICK_BTN_BEGIN_DATA = 0x01;
    /**
     * Values of clickBtnFlag; 0 means no picker is pending.
     */
    public static final int FLAG_CLICK_BTN_END_DATA = 0x02;
    /**
     * Request code for the face recognition screen; onActivityResult checks it before reading the
     * result message.
     */
    public static final int REQUEST_CODE_CERT_FACE = 0x10;

    private CommonTopBar mCtbHeader;
    private CustomEditTextClear mEtName;
    private CustomEditTextClear mEtIdCardNumber;
    private IOSSwitchView mSvEffectiveDate;
    private TextView mTvBeginDate;
    private TextView mTvEndDate;
    private TextView mTvNextStep;

    /**
     * Either the parcelable from the intent or a fresh instance. It is mutated in place by every
     * input handler and then sent on to the face step.
     */
    private IDCard mIDCard;
    /**
     * Both pickers are created lazily on first use and reused afterwards, so their listeners are
     * registered once.
     */
    private CustomDatePicker mBeginDatePicker;
    private CustomDatePicker mEndDatePicker;

    private KeyboardStateHelper mKeyboardStateHelper;// 软键盘监听
    private char[] mIDCardNumberAcceptedChars;//限制身份证号码输入
    /**
     * Set only when a date field is tapped while the keyboard is open, and reset to 0 when read or
     * when an edit field gains focus.
     */
    private int clickBtnFlag = 0;// 直接点击开始、结束日期时标志位

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_user_certid_info_add);
    }

    @Override
    public void initView() {
        mCtbHeader = findViewById(R.id.ctb_header);
        mEtName = findViewById(R.id.et_name);
        mEtIdCardNumber = findViewById(R.id.et_id_card);
        mSvEffectiveDate = findViewById(R.id.sv_effective_date);
        mTvBeginDate = findViewById(R.id.tv_lower_effective_date);
        mTvEndDate = findViewById(R.id.tv_upper_effective_date);
        mTvNextStep = findViewById(R.id.tv_next_step);

        // 顶部标题
        mCtbHeader.setTopbarTitle(R.string.enter_id_card_info);
    }

    @Override
    public void initData() {
        // Digits plus lower and upper case x. The key listener returns this array, so it must be
        // set before the ID field accepts input.
        mIDCardNumberAcceptedChars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X'};
        // initEvent registers a keyboard listener on this helper, so the helper has to exist
        // before initEvent runs.
        mKeyboardStateHelper = new KeyboardStateHelper(getWindow().getDecorView());
        Intent intent = getIntent();
        // A non-null IDCard means the form is being edited and its fields are shown; otherwise a
        // blank one is started.
        mIDCard = intent.getParcelableExtra("data");
        if (mIDCard != null) {
            showIdCardInfo();
        } else {
            mIDCard = new IDCard();
        }
        // Sets the button's initial enabled state from whatever the views show now.
        checkIdCardInfo();
    }

    @Override
    public void initEvent() {
        //返回
        mCtbHeader.setOnBackListener(v -> finish());
        mEtName.setOnEditAnyChangeListener(this);
        EditText etName = mEtName.getEditText();
        // Besides the limit argument of 30, each change stores the trimmed name and rechecks
        // completeness.
        etName.addTextChangedListener(new WordsLimitTextWatcher(etName, 30) {
            @Override
            public void onTextChangedOper(CharSequence s, int start, int before, int count) {
                String name = s.toString().trim();
                mIDCard.setUserName(name);
                checkIdCardInfo();
            }
        });

        mEtIdCardNumber.setOnEditAnyChangeListener(this);
        EditText etIdCardNumber = mEtIdCardNumber.getEditText();
        // Same pattern for the ID number, with a limit argument of 18.
        etIdCardNumber.addTextChangedListener(new WordsLimitTextWatcher(etIdCardNumber, 18) {
            @Override
            public void onTextChangedOper(CharSequence s, int start, int before, int count) {
                String idCardNumber = s.toString().trim();
                mIDCard.setIdCode(idCardNumber);
                checkIdCardInfo();
            }
        });

        // Only the display changes: a typed 'x' is shown as 'X', but the text, and so mIDCard's
        // idCode, keeps the lower case letter.
        etIdCardNumber.setTransformationMethod(new ReplacementTransformationMethod() {
            @Override
            protected char[] getOriginal() {
                return new char[]{'x'};
            }

            @Override
            protected char[] getReplacement() {
                return new char[]{'X'};
            }
        });

        // 设置输入范围
        etIdCardNumber.setKeyListener(new NumberKeyListener() {
            @NonNull
            @Override
            protected char[] getAcceptedChars() {
                return mIDCardNumberAcceptedChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        //是否长期有效
        mSvEffectiveDate.setOnSwitchStateChangeListener(isOn -> {
            // On: the end date becomes the long_term string and is shown in grey. Off: the end
            // date is cleared to null and its text emptied, so a date must be picked again before
            // the form counts as complete.
            if (isOn) {
                int colorHint = ContextCompat.getColor(this, R.color.grey_font_primary);
                String effectiveDate = getString(R.string.long_term);
                mIDCard.setIdEndDate(effectiveDate);
                mTvEndDate.setText(effectiveDate);
                mTvEndDate.setTextColor(colorHint);
            } else {
                int colorHint = ContextCompat.getColor(this, R.color.black_lighter);
                mIDCard.setIdEndDate(null);
                mTvEndDate.setText("");
                mTvEndDate.setTextColor(colorHint);
            }
            checkIdCardInfo();
        });

        mTvBeginDate.setOnClickListener(v -> {
            // Opening a picker while the keyboard is up would put the two on screen together, so
            // the tap is deferred until onSoftKeyboardClosed sees the flag.
            if (mKeyboardStateHelper.isSoftKeyboardOpened()) {
                clickBtnFlag = FLAG_CLICK_BTN_BEGIN_DATA;
                KeyboardUtils.hideSoftInput(this);
            } else {
                showBeginDatePicker();
            }
        });

        mTvEndDate.setOnClickListener(v -> {
            if (mKeyboardStateHelper.isSoftKeyboardOpened()) {
                clickBtnFlag = FLAG_CLICK_BTN_END_DATA;
                KeyboardUtils.hideSoftInput(this);
            } else {
                showEndDatePicker();
            }
        });

        //监听软件盘打开状态
        mKeyboardStateHelper.addSoftKeyboardStateListener(new KeyboardStateHelper.KeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // The flag is reset to 0 here once read, and in onFocus when an edit field gains
                // focus. A keyboard closed after ordinary typing therefore opens no picker.
                int flag = clickBtnFlag;
                clickBtnFlag = 0;
                if (flag == FLAG_CLICK_BTN_BEGIN_DATA) {
                    showBeginDatePicker();
                } else if (flag == FLAG_CLICK_BTN_END_DATA) {
                    showEndDatePicker();
                }
            }
        });

        mTvNextStep.setOnClickListener(view -> {
            // Hides the keyboard before leaving, and waits for a result under
            // REQUEST_CODE_CERT_FACE.
            KeyboardUtils.hideSoftInput(this);
            Router.route("/setting/act/VipUserCertFaceAdd")
                    .withParcelable("data", mIDCard)
                    .navigation(this, REQUEST_CODE_CERT_FACE);
        });
    }

    /**
     * 回显信息
     */
    private void showIdCardInfo() {
        mEtName.setText(mIDCard.getUserName());
        // Clear buttons stay hidden for the prefilled values.
        mEtName.setClearViewVisibility(View.INVISIBLE);
        mEtIdCardNumber.setText(mIDCard.getIdCode());
        mEtIdCardNumber.setClearViewVisibility(View.INVISIBLE);
        mTvBeginDate.setText(mIDCard.getIdBeginDate());
        String endDate = mIDCard.getIdEndDate();
        mTvEndDate.setText(mIDCard.getIdEndDate());
        // The switch is turned on only when the stored end date equals the long_term string
        // exactly.
        boolean isSwitchOn = getString(R.string.long_term).equals(endDate);
        mSvEffectiveDate.setOn(isSwitchOn);
    }

    /**
     * 身份证证件有效起始日
     */
    private void showBeginDatePicker() {
        if (mBeginDatePicker == null) {
            mBeginDatePicker = new CustomDatePicker(this);
            mBeginDatePicker.setDatePickerTitleHidden(true);
            mBeginDatePicker.setOnSelectDoneListener(datePicker -> {
                String beginDate = datePicker.toString();
                mIDCard.setIdBeginDate(beginDate);
                mTvBeginDate.setText(beginDate);
                checkIdCardInfo();
            });
        }
        // The picker opens at the date currently shown, or at today when the field is empty.
        String selectedDate = mTvBeginDate.getText().toString();
        mBeginDatePicker.showDate(TextUtils.isEmpty(selectedDate) ? TimeUtils.today() : selectedDate);
    }

    /**
     * 身份证证件有效截止日
     */
    private void showEndDatePicker() {
        if (mEndDatePicker == null) {
            mEndDatePicker = new CustomDatePicker(this);
            mEndDatePicker.setDatePickerTitleHidden(true);
            mEndDatePicker.setOnSelectDoneListener(datePicker -> {
                String endDate = datePicker.toString();
                mIDCard.setIdEndDate(endDate);
                mTvEndDate.setText(endDate);
                checkIdCardInfo();
            });
        }
        String selectedDate = mTvEndDate.getText().toString();
        mEndDatePicker.showDate(TextUtils.isEmpty(selectedDate) ? TimeUtils.today() : selectedDate);
    }

    /**
     * 检查身份证信息是否完整
     */
    private void checkIdCardInfo() {
        String name = mEtName.getText();
        String idCardNumber = mEtIdCardNumber.getText();
        String idBeginDate = mTvBeginDate.getText().toString();
        String idEndDate = mTvEndDate.getText().toString();
        boolean isLongTerm = mSvEffectiveDate.isOn();
        // Reads the views, not mIDCard. Example: name, number and begin date filled, end date
        // empty and switch on gives true; the same with the switch off gives false.
        boolean allFieldsFilled = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCardNumber) && !TextUtils.isEmpty(idBeginDate) && (isLongTerm || !TextUtils.isEmpty(idEndDate));
        mTvNextStep.setEnabled(allFieldsFilled);
    }

    public void showDialogTip(String tips) {
        // A dialog with just an OK button that dismisses itself.
        TipsDialog tipsDialog = new TipsDialog.Builder(this)
                .setTips(tips)
                .setShowOnlyOk(true)
                .setPositiveButton(vv -> {
                    vv.dismiss();
                }).create();
        tipsDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CERT_FACE: //根据返回信息展示对应提示
                    // Only a non-empty "resultData" message from a RESULT_OK return is shown;
                    // other results leave the form unchanged.
                    String message = data.getStringExtra("resultData");
                    if (!TextUtils.isEmpty(message)) {
                        showDialogTip(message);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //隐藏键盘
        KeyboardUtils.hideSoftInput(this);
        //移除键盘监听器
        mKeyboardStateHelper.onDestroy();
    }

    @Override
    public void onChange(View view, String text) {
    }

    @Override
    public void onFocus(View view, boolean hasFocus) {
        // Clears a pending picker request when the user returns to an edit field, so closing the
        // keyboard later opens no picker.
        if (hasFocus) {
            clickBtnFlag = 0;
        }
    }
}
