/*
 * Edits an OutPur order sheet filter: supplier, sheet code, follow user and sheet status, plus the
 * date range handled by the base filter screen. The Screen to edit and a reset baseline arrive in
 * the intent. The activity draws them and forwards every user action to
 * TradeOutPurOrderSheetFilterPresent, redrawing whenever the presenter calls showScreenItem. Each
 * chooser is opened by route with its own request code, and its result returns through
 * onActivityResult to the presenter. Confirming hands the edited Screen back under resultData and
 * finishes.
 */
package com.ellalin.buyer.module.trade.ui.tradeoutpurordersheetfilter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellalin.android.componentlib.impl.view.SimpleTextWatcher;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.widget.commonitemoption.CommonItemOption;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.bean.common.Screen;
import com.ellalin.buyer.bean.partner.PnSupp;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.ui.AbstractFilterMvpActivity;

import java.util.List;

@Route(path = "/trade/act/TradeOutPurOrderSheetListFilter")
public final class TradeOutPurOrderSheetFilterActivity extends AbstractFilterMvpActivity implements TradeOutPurOrderSheetFilterContract.View {

    /**
     * Each request code pairs one route launched here with one case in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOICE_PARTNER = 1;
    private static final int REQUEST_CODE_BROKERAGE = 2;
    private static final int REQUEST_CODE_SHEET_STATUS = 3;

    private CommonItemOption mCioSupplier;
    private EditText mEtSheetCode;
    private CommonItemOption mCioFollowUser;
    private CommonItemOption mCioSheetStatus;

    private TradeOutPurOrderSheetFilterContract.Presenter mPresenter;

    @Override
    public void initView() {
        super.initView();
        // 添加自定义布局
        addLayout2Content(R.layout.layout_filter_trade_out_pur_order_sheet);
        mCioSupplier = getView(R.id.cio_partner);
        mEtSheetCode = getView(R.id.et_sheet_code);
        mCioFollowUser = getView(R.id.cio_follow_user);
        mCioSheetStatus = getView(R.id.cio_sheet_status);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // data is the screen to edit and data1 the reset baseline, as sent by the list screen's
        // filter button.
        Screen screen = intent.getParcelableExtra("data");
        Screen resetScreen = intent.getParcelableExtra("data1");

        // The date range goes to inherited setters; showScreenItem draws only the other fields.
        setBackScreenDate(screen.getBeginDate(), screen.getEndDate(), screen.isLastThirtyDays());
        setResetScreenDate(0);
        showScreenItem(screen);

        // The presenter keeps both screen references and edits the back screen in place.
        mPresenter = new TradeOutPurOrderSheetFilterPresent(this);
        mPresenter.setScreen(screen, resetScreen);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mCioSupplier.setOnItemOptionListener(view -> go2SelectSupplier());
        mCioFollowUser.setOnItemOptionListener(view -> mPresenter.selectFollowUser());
        mCioSheetStatus.setOnItemOptionListener(view -> mPresenter.selectSheetStatusItem());

        // EditText 内用户输入监听器
        mEtSheetCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each keystroke writes the full text into the back screen's sheet ID. Later
                // showScreenItem calls also set this text, which fires the watcher and writes the
                // same value back.
                mPresenter.updateSheetID(s.toString());
            }
        });
    }

    @Override
    public void showScreenItem(Screen screen) {
        // 供应商
        String entName = screen.getEntName();
        // Null names show as empty text.
        mCioSupplier.setItemOptionInfoTitle(entName == null ? "" : entName);
        // 跟进人
        String followUserName = screen.getFollowUserName();
        mCioFollowUser.setItemOptionInfoTitle(followUserName == null ? "" : followUserName);
        // 单据编号
        String sheetID = screen.getSheetID();
        String sheetCode = sheetID == null ? "" : sheetID;
        mEtSheetCode.setText(sheetCode);
        Editable etOrderSheetCodeEtText = mEtSheetCode.getText();
        // Moves the cursor to the end of the restored code.
        mEtSheetCode.setSelection(etOrderSheetCodeEtText.length());
        // 单据状态
        Item sheetStatusItem = screen.getSheetStatusItem();
        // With no status item the option shows the all string resource.
        String sheetStatus = sheetStatusItem == null ? getString(R.string.all) : sheetStatusItem.getName();
        mCioSheetStatus.setItemOptionInfoTitle(sheetStatus);
    }

    @Override
    protected void resetScreen(@Nullable String beginDate, @Nullable String endDate) {
        mPresenter.resetScreen(beginDate, endDate);
    }

    @Override
    protected void onFilterClickListener(@Nullable String beginDate, @Nullable String endDate, boolean isLastThirtyDays) {
        // The presenter stores the dates and the last-thirty-days flag and then calls startFilter.
        mPresenter.handleFilterEvent(beginDate, endDate, isLastThirtyDays);
    }

    @Override
    public void startFilter(Screen screen) {
        // 返回结果
        Intent intent = new Intent();
        // The list activity reads this key to replace its screen.
        intent.putExtra("resultData", screen);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选择供应商
     */
    private void go2SelectSupplier() {
        Router.route("/partner/act/PnSuppSelect")
                .navigation(this, REQUEST_CODE_CHOICE_PARTNER);
    }

    @Override
    public void go2SelectFollowUser(Bundle bundle) {
        Router.route("/com/act/CommonChoiceEmployee")
                .withBundle(bundle)
                .navigation(this, REQUEST_CODE_BROKERAGE);
    }

    @Override
    public void go2SelectSheetStatus(Bundle bundle) {
        Router.route("/trade/act/TradeOutPurOrderSheetStatusSelect")
                .withBundle(bundle)
                .navigation(this, REQUEST_CODE_SHEET_STATUS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so each field keeps its previous value.
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_CHOICE_PARTNER:
                    // Each chooser returns under its own key: pnEnterprise for the supplier,
                    // Result for the employee list, data for the status item.
                    PnSupp supp = data.getParcelableExtra("pnEnterprise");
                    mPresenter.handleChosenSupplierResult(supp);
                    break;
                case REQUEST_CODE_BROKERAGE:
                    List<User> chosenFollowUserList = data.getParcelableArrayListExtra("Result");
                    mPresenter.handleChosenFollowUserResult(chosenFollowUserList);
                    break;
                case REQUEST_CODE_SHEET_STATUS:
                    Item item = data.getParcelableExtra("data");
                    mPresenter.handleChosenSheetStatusResult(item);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void detachMvpView() {
        // Releases the presenter's view reference.
        mPresenter.detachView();
    }
}
