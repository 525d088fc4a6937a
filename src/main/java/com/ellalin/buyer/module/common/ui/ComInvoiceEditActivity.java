/*
 * Edits an Invoice and returns it to the caller as the "data" extra. initData takes an incoming
 * Invoice, or keeps the new empty one. showDetail and showInvoiceContent then copy its on/off
 * flag, type, header type and text fields into the switch, radio buttons, check boxes and inputs.
 * The listeners in initEvent keep invoice's isInvoiceOn, invoiceType and invoiceHeaderType in step
 * with the controls. The typed text is copied into invoice only by checkData when Save is pressed,
 * after which submit hands the object back through returnResult.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.switchview.IOSSwitchView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.impl.WordsLimitTextWatcher;
import com.ellalin.buyer.ui.inputview.RightEditText;
import com.ellalin.utils.android.KeyboardUtils;

public class ComInvoiceEditActivity extends BaseActivity {

    protected CommonTopBar mHeader;
    protected IOSSwitchView mIsvOpenInvoice; //开票信息开关

    protected RadioGroup mRgType;
    protected RadioButton mRbOrdinary;
    protected RadioButton mRbSpecial;

    protected LinearLayout mLlOrdinary;
    protected LinearLayout mLlSpecial;
    protected LinearLayout mLlContent;

    protected RightEditText mEtAddress;
    protected RightEditText mEtTariff;
    protected RightEditText mEtHeader;
    protected RightEditText mEtPhone;
    protected RightEditText mEtBank;
    protected RightEditText mEtAccount;

    protected CheckBox mCbPerson;
    protected CheckBox mCbCompany;

    protected EditText mEtExplain;
    protected RightEditText mEtDutyParagraph;

    protected TextView mTvPerson;
    protected TextView mTvCompany;

    protected RelativeLayout mRlInvoiceDutyParagraph; //税号

    /**
     * Starts as a fresh Invoice so the screen works without an incoming one. initData replaces it
     * when the caller passes "data", and every listener and checkData write into this single
     * instance.
     */
    protected Invoice invoice = new Invoice();


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pn_cust_invoice_edit);
        // ADJUST_RESIZE shrinks the layout to the space above the soft keyboard instead of letting
        // the keyboard cover it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initView() {
        mHeader = (CommonTopBar) getView(R.id.ctb_head);
        mHeader.setBackImgGone(true);
        mHeader.setTopbarTitle(R.string.pn_cust_invoice);
        mHeader.setReturnBeforLevelVisibility(true);
        mHeader.setReturnBeforLevelTitle(R.string.cancel);
        mHeader.setAfterActionVisibility(true);
        mHeader.setAfterActionTitle(R.string.save);

        mIsvOpenInvoice = (IOSSwitchView) findViewById(R.id.isv_open_invoice);
        mRbOrdinary = (RadioButton) findViewById(R.id.rb_ordinary);
        mRbSpecial = (RadioButton) findViewById(R.id.rb_special);
        mRgType = (RadioGroup) findViewById(R.id.rg_type);

        mCbPerson = (CheckBox) findViewById(R.id.cb_person);
        mCbCompany = (CheckBox) findViewById(R.id.cb_company);

        mTvPerson = (TextView) findViewById(R.id.tv_person);
        mTvCompany = (TextView) findViewById(R.id.tv_company);

        mEtExplain = (EditText) findViewById(R.id.et_invoice_title);
        mRlInvoiceDutyParagraph = (RelativeLayout) findViewById(R.id.rl_invoice_duty_paragraph);

        mLlOrdinary = (LinearLayout) findViewById(R.id.ll_ordinary);
        mLlSpecial = (LinearLayout) findViewById(R.id.ll_special);

        mLlContent = (LinearLayout) findViewById(R.id.ll_content);

        mEtHeader = (RightEditText) getView(R.id.et_header);
        mEtTariff = (RightEditText) getView(R.id.et_tariff);
        mEtAddress = (RightEditText) getView(R.id.et_address);
        mEtPhone = (RightEditText) getView(R.id.et_phone);
        mEtBank = (RightEditText) getView(R.id.et_bank);
        mEtAccount = (RightEditText) getView(R.id.et_account);

        mEtDutyParagraph = (RightEditText) getView(R.id.et_duty_paragraph);

        // Both the special-invoice block and the whole content block start hidden; showDetail or
        // the switch listener make them visible.
        mLlSpecial.setVisibility(View.GONE);
        mLlContent.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Invoice transInvoice = getIntent().getParcelableExtra("data");
        if (transInvoice != null) {
            invoice = transInvoice;
            showDetail();
        } else {
            // With no incoming invoice the switch starts off, so the content area stays hidden
            // until the user turns it on.
            mIsvOpenInvoice.setOn(false, false);
        }
    }

    private void showDetail() {
        // Only a flag of exactly 1 counts as on and reveals the content. The fields are filled in
        // either case, so turning the switch on later shows the saved values.
        if (invoice.getIsInvoiceOn() == 1) {
            mLlContent.setVisibility(View.VISIBLE);
            mIsvOpenInvoice.setOn(true, false);
            showInvoiceContent();
        } else {
            mIsvOpenInvoice.setOn(false, false);
            showInvoiceContent();
        }
    }

    protected void showInvoiceContent() {
        // Type 1 fills the six special-invoice fields. Any other type shows the ordinary layout
        // instead. There, header type 1 also fills and shows the tax-number row, and any other
        // header type hides it.
        if (invoice.getInvoiceType() == 1) {//企业增值发票
            mRbSpecial.setChecked(true);
            mRbOrdinary.setChecked(false);
            mLlSpecial.setVisibility(View.VISIBLE);
            mLlOrdinary.setVisibility(View.GONE);
            mEtHeader.setText(invoice.getInvoiceHeader());
            mEtTariff.setText(invoice.getInvoiceTaxNo());
            mEtAddress.setText(invoice.getInvoiceAddress());
            mEtPhone.setText(invoice.getInvoicePhone());
            mEtBank.setText(invoice.getInvoiceBankName());
            mEtAccount.setText(invoice.getInvoiceBankAcctID());

        } else {
            mRbSpecial.setChecked(false);
            mRbOrdinary.setChecked(true);
            mLlSpecial.setVisibility(View.GONE);
            mLlOrdinary.setVisibility(View.VISIBLE);
            if (invoice.getInvoiceHeaderType() == 1) {//企业
                mCbPerson.setChecked(false);
                mCbCompany.setChecked(true);
                mEtExplain.setText(invoice.getInvoiceHeader());
                mEtDutyParagraph.setText(invoice.getInvoiceTaxNo());
                mRlInvoiceDutyParagraph.setVisibility(View.VISIBLE);
            } else {//个人
                mCbPerson.setChecked(true);
                mCbCompany.setChecked(false);
                mEtExplain.setText(invoice.getInvoiceHeader());
                mRlInvoiceDutyParagraph.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initEvent() {
        mHeader.setOnAfterActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save finishes only when checkData accepts the input. Otherwise a toast asks the
                // user to complete the invoice details and the screen stays open.
                if (checkData()) {
                    submit();
                } else {
                    showErrorToast("请完善发票信息");
                }

            }
        });

        mHeader.setOnReturnBeforLevelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing, and Cancel sets no result data.
                KeyboardUtils.hideSoftInput(ComInvoiceEditActivity.this);
                ComInvoiceEditActivity.this.finish();
            }
        });

        mIsvOpenInvoice.setOnSwitchStateChangeListener(new IOSSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateSwitched(boolean isOn) {
                openInvoiceSwitch(isOn);
            }
        });

        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type carries the title text across. Ordinary copies the special header
                // into the ordinary title field, and special copies the ordinary title into the
                // header field. Special also forces header type 1 and checks the company box,
                // whose own listener then unchecks the person box and shows the tax row. Example:
                // typing a company name as an ordinary title and then choosing special leaves that
                // name in the header field.
                switch (checkedId) {
                    case R.id.rb_ordinary:
                        mLlSpecial.setVisibility(View.GONE);
                        mLlOrdinary.setVisibility(View.VISIBLE);
                        invoice.setInvoiceType(0);
                        mEtExplain.setText(mEtHeader.getContent());
                        break;
                    case R.id.rb_special:
                        mLlOrdinary.setVisibility(View.GONE);
                        mLlSpecial.setVisibility(View.VISIBLE);
                        invoice.setInvoiceType(1);
                        invoice.setInvoiceHeaderType(1);
                        mCbCompany.setChecked(true);
                        mEtHeader.setText(mEtExplain.getText().toString());
                        break;
                }
            }
        });

        // The labels beside the boxes only check their box; the box listeners below handle the
        // mutual exclusion and update the invoice.
        mTvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCbPerson.setChecked(true);
            }
        });

        mTvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCbCompany.setChecked(true);
            }
        });

        mCbPerson.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a box becoming checked acts. It unchecks the other box and sets header type
                // 0 (person) or 1 (company), hiding or showing the tax row. Unchecking a box by
                // tapping it again leaves the header type unchanged.
                if (isChecked) {
                    mCbCompany.setChecked(false);
                    invoice.setInvoiceHeaderType(0);
                    mRlInvoiceDutyParagraph.setVisibility(View.GONE);
                }
            }
        });

        mCbCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mCbPerson.setChecked(false);
                    invoice.setInvoiceHeaderType(1);
                    mRlInvoiceDutyParagraph.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each special-invoice field gets a WordsLimitTextWatcher with its own limit: 40 for
        // header and bank, 30 for tax number, phone and account, and 100 for address.
        mEtHeader.addTextChangedListener(new WordsLimitTextWatcher(mEtHeader, 40L));
        mEtTariff.addTextChangedListener(new WordsLimitTextWatcher(mEtTariff, 30L));
        mEtAddress.addTextChangedListener(new WordsLimitTextWatcher(mEtAddress, 100L));
        mEtPhone.addTextChangedListener(new WordsLimitTextWatcher(mEtPhone, 30L));
        mEtBank.addTextChangedListener(new WordsLimitTextWatcher(mEtBank, 40L));
        mEtAccount.addTextChangedListener(new WordsLimitTextWatcher(mEtAccount, 30L));
    }

    /**
     * 选择开票信息开关方法
     */
    protected void openInvoiceSwitch(boolean status) {
        // Only the visibility and the isInvoiceOn flag change here; any text already entered stays
        // in the fields.
        mLlContent.setVisibility(status ? View.VISIBLE : View.GONE);
        invoice.setIsInvoiceOn(status ? 1 : 0);
    }

    /**
     * Overridable hook whose base version just returns the invoice to the caller.
     */
    protected void submit() {
        returnResult();
    }

    private boolean checkData() {
        // With the invoice switched off, validation is skipped and true is returned without
        // copying any field.
        int isInvoiceOn = invoice.getIsInvoiceOn();

        if (isInvoiceOn != 0) { //开了开票信息

            String explain = mEtExplain.getText().toString();
            String header = mEtHeader.getContent();
            String tariff = mEtTariff.getContent();
            String address = mEtAddress.getContent();
            String phone = mEtPhone.getContent();
            String bank = mEtBank.getContent();
            String account = mEtAccount.getContent();
            String dutyParagraph = mEtDutyParagraph.getContent();

            Integer invoiceType = invoice.getInvoiceType();
            // Special invoices need all six fields non-empty before any is copied, so a failure
            // leaves invoice untouched. Ordinary invoices need a title, plus a tax number when the
            // header type is 1. Example: ordinary type, company header, title filled and tax
            // number empty; the title is already copied into invoice when false is returned.
            if (invoiceType == 1) { //增值税专用发票

                if (TextUtils.isEmpty(header) || TextUtils.isEmpty(tariff) || TextUtils.isEmpty(address) || TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(bank) || TextUtils.isEmpty(account)) {
                    return false;
                }
                invoice.setInvoiceHeader(header);
                invoice.setInvoiceTaxNo(tariff);
                invoice.setInvoiceAddress(address);
                invoice.setInvoicePhone(phone);
                invoice.setInvoiceBankName(bank);
                invoice.setInvoiceBankAcctID(account);

            } else { //增值税普通发票
                if (TextUtils.isEmpty(explain)) {
                    return false;
                }
                invoice.setInvoiceHeader(explain);
                int invoiceHeaderType = invoice.getInvoiceHeaderType();
                if (invoiceHeaderType == 1) { //发票抬头是企业
                    if (TextUtils.isEmpty(dutyParagraph)) {
                        return false;
                    }
                    invoice.setInvoiceTaxNo(dutyParagraph);
                }

            }

        }

        return true;
    }

    protected void returnResult() {
        Intent intent = new Intent();
        // invoice is passed under "data", the same key initData reads, so a caller can feed the
        // result back in for a later edit.
        intent.putExtra("data", invoice);
        setResult(RESULT_OK, intent);
        finish();
    }
}
