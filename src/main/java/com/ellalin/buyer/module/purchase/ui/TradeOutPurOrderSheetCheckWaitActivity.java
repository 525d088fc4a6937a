/*
 * Shows an outbound purchase order sheet that is waiting for a check, with its id, creation time,
 * total, received amount and supplier, and offers links to home, to the full detail page and to
 * pay. The sheet arrives as the Parcelable extra "data" built by createIntent. It is rendered at
 * once and then reloaded from TradeDataService, and it is reloaded again on each onResume and
 * whenever the WeChat pay helper asks for a refresh. mOrderSheet is the shared state: loadDetail
 * replaces it, showDetail and isShowPayMoneyBtn read it, and the click handlers pass it on.
 * Payment is handed to WxPayBusinessHelper, whose callbacks close its dialogs and report errors,
 * and activity results are forwarded to it.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.api.DataEntity4;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.finance.AccountSheet;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.wechat.WXPayReq;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.dataentity.FinPayStatus;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.purchase.pay.OnWxPayResponseListener;
import com.ellalin.buyer.module.purchase.pay.WxPayBusinessHelper;
import com.ellalin.buyer.module.trade.dataservice.TradeDataService;
import com.ellalin.buyer.module.trade.ui.TradeOutPurOrderSheetDetailActivity;
import com.ellalin.buyer.utils.TimeUtils;
import com.ellalin.logger.Logger;

import java.math.BigDecimal;

public class TradeOutPurOrderSheetCheckWaitActivity extends BaseActivity implements View.OnClickListener {
    private CommonTopBar mCommonTopBar;
    private TextView mSignWaitSheetID;
    private TextView mTvSignWaitDate;
    private TextView mTvSignWaitMoney;
    private TextView mTvSignWaitPay;
    private TextView mTvSignWaitName;
    private LinearLayout mLlHome;
    private LinearLayout mLlDetail;
    /**
     * Starts as an empty sheet so the methods that read it have an object before any data arrives;
     * it is replaced by the extra in initData and by each successful reload.
     */
    private OrderSheet mOrderSheet = new OrderSheet();

    /**
     * Pay button; showDetail toggles it between VISIBLE and GONE.
     */
    private View mRlPayTab;

    /**
     * 含参跳转此页面
     *
     * @param context    上下文
     * @param orderSheet 单据
     */
    public static Intent createIntent(Context context, OrderSheet orderSheet) {
        // The "data" key must match the one initData reads back.
        Intent intent = new Intent(context, TradeOutPurOrderSheetCheckWaitActivity.class);
        intent.putExtra("data", orderSheet);
        return intent;
    }

    /**
     * Created in initData; initEvent registers a listener on it, so initData must run before
     * initEvent.
     */
    private WxPayBusinessHelper mWXPayBusinessHelper;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_trade_out_pur_order_sheet_check_wait);
    }

    @Override
    public void initView() {
        mCommonTopBar = findViewById(R.id.ctb_header);
        mSignWaitSheetID = findViewById(R.id.tv_signwait_sheetid);
        mTvSignWaitDate = findViewById(R.id.tv_signwait_date);
        mTvSignWaitMoney = findViewById(R.id.tv_signwait_money);
        mTvSignWaitPay = findViewById(R.id.tv_signwait_pay);
        mTvSignWaitName = findViewById(R.id.tv_signwait_name);
        mLlHome = findViewById(R.id.ll_home_tab);
        mLlDetail = findViewById(R.id.ll_detail_tab);
        mRlPayTab = findViewById(R.id.rl_pay_tab);
    }

    @Override
    public void initData() {
        // With no extra, the empty default sheet is kept and nothing is shown or loaded here.
        if (getIntent().getParcelableExtra("data") != null) {
            mOrderSheet = getIntent().getParcelableExtra("data");
            showDetail(mOrderSheet);
            loadDetail();
        }
        mWXPayBusinessHelper = new WxPayBusinessHelper(this);
    }

    /**
     * 加载订单详情
     */
    private void loadDetail() {
        // The loading dialog is dismissed in both exits of the success callback below.
        showLoadingDialog();
        TradeDataService.getOutPurOrderSheetDetail(mOrderSheet.getSheetID(),
                new OnDataResponseCallback<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>>() {
                    @Override
                    public void success(DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice> datas) {
                        super.success(datas);
                        // An empty or missing first table leaves the current sheet and view
                        // untouched; only the first row is used otherwise.
                        if (datas.getTable1() == null || datas.getTable1().isEmpty()) {
                            dismissLoadingDialog();
                            return;
                        }
                        mOrderSheet = datas.getTable1().get(0);
                        showDetail(mOrderSheet);
                        dismissLoadingDialog();
                    }
                });
    }

    /*------------------------------------事件---------------------------------------------------*/
    @Override
    public void initEvent() {
        mCommonTopBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mLlHome.setOnClickListener(this);
        mLlDetail.setOnClickListener(this);
        mRlPayTab.setOnClickListener(this);

        mWXPayBusinessHelper.setOnWxPayResponseListener(new OnWxPayResponseListener() {
            @Override
            public void onPay4HbbSeverFail(int errorCode, String errorMessage) {
                // Server-side failures always close the helper's loading dialog and toast the
                // message as given.
                mWXPayBusinessHelper.dismissLoadingDialog();
                Logger.d("onPay4HbbSeverFail :" + errorMessage);
                Toastor.showShort(TradeOutPurOrderSheetCheckWaitActivity.this, errorMessage);
            }

            @Override
            public void onWxPayFail(int errorCode, String errorMessage) {
                mWXPayBusinessHelper.dismissLoadingDialog();
                // Only the "WeChat not installed" case is shown to the user; other WeChat failures
                // are only logged.
                if (errorCode == WxPayBusinessHelper.NOT_INSTALL_WECHAT) {
                    toast(errorMessage);
                }
                Logger.d("onWxPayFail :" + errorMessage);
            }

            @Override
            public void onUpdateSheetSuccess(FinPayStatus finPayStatus) {
                Logger.d("onUpdateSheetSuccess 支付成功,调用更新单据接口成功:" + GsonUtils.toJson(finPayStatus));
            }

            @Override
            public void onUpdateSheetFail(FinPayStatus finPayStatus) {
                mWXPayBusinessHelper.dismissPayDialog();
                mWXPayBusinessHelper.dismissLoadingDialog();
                Logger.d("onUpdateSheetFail 支付成功,调用更新单据接口失败" + GsonUtils.toJson(finPayStatus));
            }

            @Override
            public void onRefreshSheet() {
                // 更新详情界面的支付状态
                loadDetail();
            }

            @Override
            public void onWxPayCancel(int businessType, WXPayReq wxPayReq) {
                mWXPayBusinessHelper.dismissLoadingDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home_tab) {//首页
            goActivity(HomeActivity.class);
        } else if (id == R.id.ll_detail_tab) { //跳转详情页
            Intent intent = new Intent(this, TradeOutPurOrderSheetDetailActivity.class);
            // The detail page receives only the sheet id under "data" and the order type under
            // "data1", not the whole sheet.
            intent.putExtra("data", mOrderSheet.getSheetID());
            intent.putExtra("data1", mOrderSheet.getOrderType());
            goActivity(intent);
        } else if (id == R.id.rl_pay_tab) { //支付
            // The current sheet, as last loaded, is what gets paid.
            mWXPayBusinessHelper.pay(mOrderSheet);
        }
    }

    /**
     * Builds the payment record for this sheet. Sheet amount is the total minus the adjustment,
     * with empty strings taken as 0: total "100.00" and adjustment "5.50" give "94.50", and an
     * empty adjustment leaves "100.00". The amount to pay is the sheet's pay amount as is, and the
     * source type name depends on isReturn.
     */
    private AccountSheet genPayAccountSheet(OrderSheet orderSheet, String sourceType) {
        String adjAmo = TextUtils.isEmpty(orderSheet.getAdjAmo()) ? "0" : orderSheet.getAdjAmo();
        String totalAmo = TextUtils.isEmpty(orderSheet.getTotalAmo()) ? "0" : orderSheet.getTotalAmo();

        BigDecimal adjAmount = new BigDecimal(adjAmo); // 待调整金额
        BigDecimal sheetAmount = new BigDecimal(totalAmo);
        sheetAmount = sheetAmount.subtract(adjAmount);
        AccountSheet accountSheet = new AccountSheet();
        accountSheet.setSheetAmo(sheetAmount.toPlainString());//总金额
        String payAccAmo = TextUtils.isEmpty(orderSheet.getPayAccAmo()) ? "0" : orderSheet.getPayAccAmo();
        accountSheet.setAmo(payAccAmo);// 待付款金额
        accountSheet.setRecEntID(orderSheet.getSuppEntID());
        accountSheet.setSourceSheetID(orderSheet.getSheetID());
        accountSheet.setSourceType(sourceType);
        accountSheet.setSourceTypeName(isReturn() ? getString(R.string.trade_out_pur_order_return_sheet) : getString(R.string.trade_out_pur_order_sheet));
        return accountSheet;
    }

    /**
     * @return 是否是退货单
     */
    private boolean isReturn() {
        // A null sheet is treated as a shipment, so it is never reported as a return.
        String defOredrType = String.valueOf(OrderType.Shipment.value);
        String orderType = mOrderSheet != null ? mOrderSheet.getOrderType() : defOredrType;
        // Order type is compared as a string against the Return value turned into a string.
        return String.valueOf(OrderType.Return.value).equals(orderType);
    }

    /**
     * 显示底部信息
     *
     * @param orderSheet 单据
     */
    public void showDetail(OrderSheet orderSheet) {
        mSignWaitSheetID.setText(orderSheet.getSheetID());
        mTvSignWaitDate.setText(TimeUtils.subDate(orderSheet.getCreatedDate(), "yyyy-MM-dd HH:mm"));
        // The formatter is picked by the sheet's link enterprise id before both money fields are
        // formatted.
        NumberFormatter numberFormatter = NumberFormatter.share(orderSheet.getLinkEntID());
        mTvSignWaitMoney.setText(numberFormatter.formatRMBMoney(orderSheet.getTotalAmo()));
        mTvSignWaitPay.setText(numberFormatter.formatRMBMoney(orderSheet.getRecAccAmo()));
        mTvSignWaitName.setText(String.format(getContext().getString(R.string.user_name_and_dep_name), orderSheet.getSuppEntName(), orderSheet.getSuppID()));
        // isShowPayMoneyBtn reads mOrderSheet, not the argument, so callers must assign
        // mOrderSheet first, as both callers do.
        if (orderSheet.getIsAllowToPay() == 1 && isShowPayMoneyBtn()) {
            mRlPayTab.setVisibility(View.VISIBLE);
        } else {
            mRlPayTab.setVisibility(View.GONE);
        }
    }

    /**
     * @return 判断当前单据是否处于可以显示『付款』按钮的状态
     */
    private boolean isShowPayMoneyBtn() {
        // Empty amounts count as zero, and both sides are compared by absolute value.
        BigDecimal orderTotalAmount = TextUtils.isEmpty(mOrderSheet.getTotalAmo()) ?
                BigDecimal.ZERO : new BigDecimal(mOrderSheet.getTotalAmo());
        orderTotalAmount = orderTotalAmount.abs();
        BigDecimal orderPayedAmount = TextUtils.isEmpty(mOrderSheet.getRecAccAmo()) ?
                BigDecimal.ZERO : new BigDecimal(mOrderSheet.getRecAccAmo());
        orderPayedAmount = orderPayedAmount.abs();

        // True only when the received amount is strictly below the total and the status is not
        // "7". Total "-100" and received "30" give 30 < 100, so the button shows; received "100"
        // equals the total, so it hides.
        return orderPayedAmount.compareTo(orderTotalAmount) == -1 && !"7".equals(mOrderSheet.getOrderStatus());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新本页
        loadDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pay flows that return through an activity result are finished by the helper.
        mWXPayBusinessHelper.OnResult(requestCode, resultCode, data);
    }
}
