/*
 * Shows the detail screen for an external purchase order or purchase return sheet, fills its tabs
 * from a server lookup, and lets the user start a WeChat payment. The sheet ID and order type come
 * from the intent extras "data" and "data1". fetchSheetDetail loads four tables: sheet header,
 * goods lines, SKUs and invoices. These feed the status, supplier, receipt, freight, delivery,
 * goods and invoice tabs, and the order type picks the title, sheet type and which party's address
 * is shown. initEvent registers a pay listener on the helper created in initData. Payment results
 * arrive through onActivityResult, and a refresh callback reloads the sheet.
 */
package com.ellalin.buyer.module.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellalin.android.common.event.Event;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataEntity4;
import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.finance.AccountSheet;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.wechat.WXPayReq;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.component.ApplySuppDocumentHelper;
import com.ellalin.buyer.module.common.dataentity.FinPayStatus;
import com.ellalin.buyer.module.common.syncservice.ErpEntSyncDataService;
import com.ellalin.buyer.module.common.syncservice.SysParamSyncDataService;
import com.ellalin.buyer.module.common.ui.ComGoodsDetailListActivity;
import com.ellalin.buyer.module.common.ui.SheetDetailActivity;
import com.ellalin.buyer.module.purchase.pay.OnWxPayResponseListener;
import com.ellalin.buyer.module.purchase.pay.WxPayBusinessHelper;
import com.ellalin.buyer.module.trade.dataservice.TradeDataService;
import com.ellalin.buyer.ui.sheet.SheetContactTab;
import com.ellalin.buyer.ui.sheet.SheetGoodsImgTab;
import com.ellalin.buyer.ui.sheet.SheetItemTab;
import com.ellalin.buyer.ui.sheet.SheetMoreDetailTab;
import com.ellalin.buyer.ui.sheet.SheetRemarkTab;
import com.ellalin.buyer.ui.sheet.SheetStatusTab;
import com.ellalin.buyer.utils.SortSkuUtils;
import com.ellalin.buyer.utils.TimeUtils;
import com.ellalin.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 外部采购单/退货单详情
 */
@Route(path = "/trade/act/TradeOutPurOrderSheetDetail")
public class TradeOutPurOrderSheetDetailActivity extends SheetDetailActivity {
    /**
     * Action ID given to the pay button in setRecInfo. onActivityResult hands every request code
     * to the pay helper.
     */
    private static final int REQUEST_CODE_PAY_MONEY = 0X01;

    private SheetStatusTab mSheetStatusTab;

    /* 供应商信息 */
    private SheetItemTab mSitSupplier;

    /* 供应商店铺 */
    private SheetItemTab mSitSuppShop;

    /* 供应商联系人 */
    private SheetContactTab mSctSuppContact;

    /* 商品 */
    private SheetGoodsImgTab mSheetGoodsImgTab;

    /* 收款信息 */
    private SheetMoreDetailTab mSmdtRecInfo;

    /* 配送信息 */
    private SheetMoreDetailTab mSmdtDeliveryInfo;

    /* 物流信息 */
    private SheetMoreDetailTab mSmdtFreightInfo;

    /* 备注信息 */
    private SheetRemarkTab mSheetRemarkTab;

    /* 发票信息 SheetItemTab */
    private SheetItemTab mSitInvoiceInfo;

    /**
     * Created in initData and used from initEvent onward. It runs the WeChat pay flow and reports
     * back through the listener registered in initEvent.
     */
    private WxPayBusinessHelper wxPayBusinessHelper;

    /**
     * String form of an OrderType value. It defaults to Shipment when the intent extra is empty,
     * and isReturn overwrites it with the loaded sheet's own order type.
     */
    private String mOrderType;

    /**
     * Stays null until a fetch returns a header row. The pay refresh callback, go2GoodsList and
     * isShowPayMoneyBtn read it without a null check.
     */
    private OrderSheet mOrderSheet;

    /**
     * Replaced by the server's goods table, then by the SKU-allotted list when SKUs arrive.
     * go2GoodsList posts this list.
     */
    private List<OrderGoodsItems> mGoodsItemsList = new ArrayList<>();

    private List<Sku> mSkuItemsList = new ArrayList<>();

    private ApplySuppDocumentHelper mApplySuppDocumentHelper;

    /*发票*/
    private List<Invoice> mInvoiceData = new ArrayList<>();


    /**
     * The sheet ID goes under "data" and the order type under "data1", the keys read back by
     * getSheetIDFromIntent and initData.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String orderSheetId,@NonNull String orderType) {
        Intent intent = new Intent(context, TradeOutPurOrderSheetDetailActivity.class);
        intent.putExtra("data", orderSheetId);
        intent.putExtra("data1", orderType);
        return intent;
    }

    @Override
    public void initView() {
        // Tabs are looked up only after the base setup has run. The freight tab title, the contact
        // tab's right icon and the preview/print entry are hidden here once.
        super.initView();

        mSheetStatusTab = (SheetStatusTab) getView(R.id.sheet_status_tab);
        mSitSupplier = (SheetItemTab) getView(R.id.sit_supplier);
        mSitSuppShop = (SheetItemTab) getView(R.id.sit_supp_shop);
        mSctSuppContact = (SheetContactTab) getView(R.id.sit_supp_contact);
        mSheetGoodsImgTab = (SheetGoodsImgTab) getView(R.id.sheet_goods_img_tab);
        mSmdtRecInfo = (SheetMoreDetailTab) getView(R.id.smdt_rec_info);
        mSmdtDeliveryInfo = (SheetMoreDetailTab) getView(R.id.smdt_delivery_info);
        mSmdtFreightInfo = (SheetMoreDetailTab) getView(R.id.smdt_freight_info);
        mSheetRemarkTab = (SheetRemarkTab) getView(R.id.sheet_remark_tab);
        mSitInvoiceInfo = (SheetItemTab) getView(R.id.sit_invoice_info);
        mSmdtFreightInfo.setTitleTabGone(true);
        mSctSuppContact.setRighIconVisibility(false);
        setPreviewOrPrintTabGone(true);

    }

    @Override
    public void initData() {
        // The order type and pay helper are set before delegating to super, so the type-dependent
        // methods and initEvent find them ready.
        mApplySuppDocumentHelper = new ApplySuppDocumentHelper(this);
        mOrderType =  getIntent().getStringExtra("data1");
        // A missing or empty "data1" falls back to the Shipment value, so isReturn is false until
        // a loaded sheet says otherwise.
        mOrderType = TextUtils.isEmpty(mOrderType) ? String.valueOf(OrderType.Shipment.value) :mOrderType;
        wxPayBusinessHelper = new WxPayBusinessHelper(this);
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mSctSuppContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUserCard();
            }
        });

        mSctSuppContact.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFriendShipStatus();
            }
        });

        mSheetGoodsImgTab.setOnGoodsTabClickListener(new SheetGoodsImgTab.OnGoodsTabClickListener() {
            @Override
            public void onClick(View view) {
                go2GoodsList();
            }
        });


        mSheetRemarkTab.setOnRemarkClickListener(new SheetRemarkTab.OnRemarkClickListener() {
            @Override
            public void onClick(View view) {
                go2Remark();
            }
        });

        // Every failure or cancel path dismisses the loading dialog. A WeChat failure is toasted
        // only when WeChat is not installed, and an update-sheet failure also closes the pay
        // dialog.
        wxPayBusinessHelper.setOnWxPayResponseListener(new OnWxPayResponseListener() {
            @Override
            public void onPay4HbbSeverFail(int code, String message) {
                wxPayBusinessHelper.dismissLoadingDialog();
                Logger.d("onPay4HbbSeverFail :" + message);
                toast(message);
            }

            @Override
            public void onWxPayFail(int code, String message) {
                wxPayBusinessHelper.dismissLoadingDialog();
                if (code == WxPayBusinessHelper.NOT_INSTALL_WECHAT) {
                    toast(message);
                }
                Logger.d("onWxPayFail :" + message);
            }

            @Override
            public void onUpdateSheetSuccess(FinPayStatus result) {
                Logger.d("onUpdateSheetSuccess 支付成功,调用更新单据接口成功:" + GsonUtils.toJson(result));

            }

            @Override
            public void onUpdateSheetFail(FinPayStatus result) {
                wxPayBusinessHelper.dismissPayDialog();
                wxPayBusinessHelper.dismissLoadingDialog();
                Logger.d("onUpdateSheetFail 支付成功,调用更新单据接口失败" + GsonUtils.toJson(result));
            }

            @Override
            public void onRefreshSheet() {
                // Reloads the current sheet so paid amounts and the pay button reflect the new
                // state. This relies on a sheet having been loaded, which is true whenever the pay
                // button exists.
                fetchSheetDetail(mOrderSheet.getSheetID());
            }

            @Override
            public void onWxPayCancel(int code, WXPayReq wxPayReq) {
                wxPayBusinessHelper.dismissLoadingDialog();
            }
        });
    }

    @Override
    public String getTopBarTitle() {
        // Uses isReturn, so after a load the title follows the sheet's own order type rather than
        // the intent extra.
        return isReturn()? getString(R.string.trade_out_pur_order_return_sheet_detail) : getString(R.string.trade_out_pur_order_sheet_detail);
    }

    @Override
    public String getSheetType() {
        // The sheet type string switches between the back-order and order names on the same return
        // check.
        return isReturn() ? "MarketPurBackOrderSheet" : "MarketPurOrderSheet";
    }

    /**
     * Once a sheet is loaded, its order type replaces mOrderType as a side effect, so later checks
     * follow the server. For example, an intent without "data1" starts as Shipment, but a loaded
     * sheet carrying the Return value makes this true from then on.
     */
    private boolean isReturn() {
        if (mOrderSheet != null) {
            mOrderType = mOrderSheet.getOrderType();
        }
       return String.valueOf(OrderType.Return.value).equals(mOrderType);
    }

    @Override
    public String getSheetIDFromIntent() {
        return getIntent().getStringExtra("data");
    }

    @NonNull
    @Override
    public View getSheetDetailView() {
        return getLayoutInflater().inflate(R.layout.layout_pur_order_detail, null);
    }

    @Override
    public void fetchSheetDetail(@NonNull String sheetID) {
        // Expects table1 to be the header, table2 goods lines, table3 SKUs and table4 invoices,
        // and fills the screen in that order.
        TradeDataService.getOutPurOrderSheetDetail(sheetID, new BaseActivity.OnDataResponseCallback<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>>() {
            @Override
            public void success(DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice> result) {
                super.success(result);

                // With no header row, the empty state is shown and none of the tabs are filled.
                if (result.getTable1() == null || result.getTable1().isEmpty()) {
                    showStateEmpty();
                    return;
                }
                // Only the first header row is used.
                mOrderSheet =  result.getTable1().get(0);

                // The header tabs are filled first because setRecInfo reads mOrderSheet when
                // deciding on the pay button.
                setSheetDetail(mOrderSheet);

                // Background syncs for the linked enterprise are started on every load.
                syncSysParams(mOrderSheet.getLinkEntID());

                syncErpEnt(mOrderSheet.getLinkEntID());

                // Goods are drawn only when lines exist. Otherwise mGoodsItemsList keeps its
                // previous contents, which start empty.
                if (result.getTable2() != null && !result.getTable2().isEmpty()) {
                    mGoodsItemsList = result.getTable2();
                    setGoodsInfo(mOrderSheet, mGoodsItemsList);
                }
                if (result.getTable1() != null && !result.getTable1().isEmpty()) {
                    // Delivery info is filled on every successful load, even without goods lines;
                    // setDtbInfo handles an empty list.
                    setDtbInfo(mOrderSheet, mGoodsItemsList);
                }

                // SKUs are allotted after the goods tab is drawn. The image tab keeps the earlier
                // list, while go2GoodsList sends the allotted one.
                if (result.getTable3() != null && !result.getTable3().isEmpty()) {
                    mSkuItemsList = result.getTable3();
                    mGoodsItemsList = SortSkuUtils.allotSku2Goods(mGoodsItemsList, mSkuItemsList);
                }
                //显示发票信息
                if(result.getTable4() != null &&  !result.getTable4().isEmpty()){
                    // The invoice row is updated only when invoices arrive; otherwise it keeps
                    // what the layout or an earlier load set.
                    mInvoiceData = result.getTable4();
                    setInvoiceInfo(mInvoiceData);
                }

                // Ends the pull-to-refresh state after a load with a header row.
                finishRefresh();
            }

            @Override
            public void error(int code, String message) {
                super.error(code, message);
                // On error the refresh state is also ended, leaving the previously shown data in
                // place.
                finishRefresh();

            }
        });
    }

    /**
     * 设置商品信息
     */
    private void setGoodsInfo(OrderSheet orderSheet, List<OrderGoodsItems> orderGoodsItems) {
        // Reads the unit from the first line, so a non-empty list is required; the caller checks
        // this first.
        mSheetGoodsImgTab.setGoodsImgList(orderGoodsItems);
        mSheetGoodsImgTab.setGoodsCount(orderSheet.getCount(), orderSheet.getQua(), orderGoodsItems.get(0).getUnit());
        mSheetGoodsImgTab.setRlSheetGone(true);
        mSheetGoodsImgTab.setOriginalAmoText(getString(R.string.orgin_money), orderSheet.getSalesAmo());
        mSheetGoodsImgTab.setDiscountAmoText(getString(R.string.down_money), orderSheet.getDisAmo());
        mSheetGoodsImgTab.setTotalAmoText(getString(R.string.total_amount), orderSheet.getAmo());
        mSheetGoodsImgTab.setLlTransportRecAmoGone(false);
        // The freight row is shown and labelled here; the receivable total is the sheet's total
        // amount.
        mSheetGoodsImgTab.setExpenseAmo(getString(R.string.freight_money_text), orderSheet.getFreightAmo());
        mSheetGoodsImgTab.setReceivableMoneyText(getString(R.string.receivable_money), orderSheet.getTotalAmo());
    }

    private void setSheetDetail(OrderSheet sheet) {

        // The title is reset because loading the sheet may change the outcome of isReturn.
        mCtbHeader.setTopbarTitle(getTopBarTitle());

        // 设置单据流程
        setSheetStatus(sheet);

        // 设置供应商信息
        setSupplierInfo(sheet);

        // 设置收款信息
        setRecInfo(sheet);

        // 设置物流信息
        setFreightInfo(sheet);

        // 设置备注
        mSheetRemarkTab.setRemark(sheet.getRemark());

    }


    private void setSheetStatus(OrderSheet orderSheet) {
        mSheetStatusTab.setSheetStatus(orderSheet.getOrderStatusName());
        mSheetStatusTab.setSheetID(orderSheet.getSheetID());
        mSheetStatusTab.setSheetDate(orderSheet.getSheetDate());
        // The sheet-type row is visible only for returns.
        mSheetStatusTab.setSheetTypeGone(!isReturn());
        // Status codes "6" and "7" hide the countdown. Any other status starts one from the
        // server's current date to the delivery date.
        if (!orderSheet.getOrderStatus().equals("6")&& !orderSheet.getOrderStatus().equals("7")) {
            mSheetStatusTab.setCcSheetCountDownGone(false);
            mSheetStatusTab.startSheetCountDown(orderSheet.getCurrentDate(), orderSheet.getDeliveryDate());
        }else {
            mSheetStatusTab.setCcSheetCountDownGone(true);
        }
    }

    private void setSupplierInfo(OrderSheet orderSheet) {
        // 供应商
        mSitSupplier.setItemOptionInfoTitle(String.format(getContext().getString(R.string.user_name_and_dep_name), orderSheet.getSuppEntName(), orderSheet.getSuppID()));
        // 供应商店铺
        mSitSuppShop.setItemOptionInfoTitle(orderSheet.getSuppShopName());
        // 供应商联系人
        mSctSuppContact.setLeftContent(getString(R.string.pn_supp_contact));
        // The supplier row combines the enterprise name and supplier ID through a format string,
        // and the contact row shows the supplier user's name.
        mSctSuppContact.setRightContent(orderSheet.getSuppUserName());

    }

    private void setFreightInfo(final OrderSheet orderSheet) {
        String freightSheetID = orderSheet.getFreightSheetID();
        mSmdtFreightInfo.addInfo(getString(R.string.logistics_number_hint), freightSheetID);
        String freightCompany = orderSheet.getFreightCompany();
        mSmdtFreightInfo.addInfo(getString(R.string.logistics_unit_hint), freightCompany);
        // The freight tab is hidden when there is no freight sheet number, even though both rows
        // were added.
        mSmdtFreightInfo.setVisibility(TextUtils.isEmpty(freightSheetID) ? View.GONE : View.VISIBLE);
        // Clearing existing actions first keeps reloads from stacking duplicate view-logistics
        // buttons.
        mSmdtFreightInfo.removeAction();
        mSmdtFreightInfo.addAction(getString(R.string.view_logistics_btn), 2, new SheetMoreDetailTab.OnActionClickListener() {
            @Override
            public void onClick(View view) {
                go2Freight(orderSheet);
            }
        });
    }

    /**
     * 设置配送信息
     */
    private void setDtbInfo(OrderSheet orderSheet, List<OrderGoodsItems> orderGoodsItems) {
        // 数量
        String cases = getString(R.string.cases);
        // Falls back to the generic cases label when there are no lines or the first line has no
        // unit.
        String unit = orderGoodsItems.isEmpty() || TextUtils.isEmpty(orderGoodsItems.get(0).getUnit()) ? cases : orderGoodsItems.get(0).getUnit();
        String deliveryCount = NumberFormatter.share().formatInt(orderSheet.getDeliveryCount());
        String quantity = NumberFormatter.share().formatQuantity(orderSheet.getExQua());
        // Fills the format's three slots with the delivery count, the exported quantity and the
        // unit.
        mSmdtDeliveryInfo.addInfo(getString(R.string.quantity_issued_hint),  String.format(getString(R.string.xx_style_xx_unit), deliveryCount,quantity, unit));
        // 配送金额
        mSmdtDeliveryInfo.addInfo(getString(R.string.delivered_amo), NumberFormatter.share().formatRMBMoney(orderSheet.getExAmo()));
        // 配送方式
        mSmdtDeliveryInfo.addInfo(getString(R.string.delivery_mode_hint), TextUtils.isEmpty(orderSheet.getOrderDtbTypeName()) ? "-" : orderSheet.getOrderDtbTypeName());

        // 配送地区
        String receRegion = "";
        // A return is delivered to the supplier, so supplier fields are used; otherwise the
        // customer's fields are.
        if(isReturn()){
            String suppProvince = TextUtils.isEmpty(orderSheet.getSuppProvince()) ? "" : orderSheet.getSuppProvince();
            String suppCity = TextUtils.isEmpty(orderSheet.getSuppCity()) ? "" : orderSheet.getSuppCity();
            String suppDistrict = TextUtils.isEmpty(orderSheet.getSuppDistrict()) ? "" : orderSheet.getSuppDistrict();
            receRegion = suppProvince + suppCity +suppDistrict;

        } else {
            String custProvince = TextUtils.isEmpty(orderSheet.getCustProvince()) ? "" : orderSheet.getCustProvince();
            String custCity =  TextUtils.isEmpty(orderSheet.getCustCity()) ? "" : orderSheet.getCustCity();
            String custDistrict = TextUtils.isEmpty(orderSheet.getCustDistrict()) ? "" : orderSheet.getCustDistrict();
            receRegion = custProvince + custCity + custDistrict;
        }
        // Missing parts are treated as empty, and an all-empty region shows as "-".
        receRegion = TextUtils.isEmpty(receRegion) ? "-" : receRegion;

        // Pickup orders have no delivery destination, so region, address and consignee are each
        // forced to "-".
        if ("Pickup".equals(orderSheet.getSysDtbTypeID())) {
            receRegion = "-";
        }
        mSmdtDeliveryInfo.addInfo(getString(R.string.region_hint), receRegion);
        // 配送地址
        String receAddress ="";
        if(isReturn()){
            receAddress = orderSheet.obtainSuppAddress();
        } else {
            receAddress = orderSheet.obtainCustAddress();
        }

        receAddress = TextUtils.isEmpty(receAddress) ? "-" : receAddress;

        if ("Pickup".equals(orderSheet.getSysDtbTypeID())) {
            receAddress = "-";
        }
        mSmdtDeliveryInfo.addInfo(getResources().getString(R.string.address_hint), receAddress);
        // 收货人和收货电话
        String examineRecName =  "";
        if(isReturn()){
            String resName = TextUtils.isEmpty(orderSheet.getSuppName()) ? "" : orderSheet.getSuppName();
            String resPhone = TextUtils.isEmpty(orderSheet.getSuppPhone()) ? "" : orderSheet.getSuppPhone();
            // Name and phone are joined with the separator string; either side may be empty.
            examineRecName = resName + getString(R.string.pur_order_empty) + resPhone;
        } else {
            String receName = TextUtils.isEmpty(orderSheet.getCustName()) ? "" : orderSheet.getCustName();
            String receTel = TextUtils.isEmpty(orderSheet.getCustPhone()) ? "" : orderSheet.getCustPhone();
            examineRecName = receName + getString(R.string.pur_order_empty)  + receTel;
        }

        // Emptiness is tested after removing the separator. With both name and phone empty, only
        // the separator remains, so "-" is shown.
        examineRecName = TextUtils.isEmpty(examineRecName.replace(getString(R.string.pur_order_empty),"")) ? "-" : examineRecName;

        if ("Pickup".equals(orderSheet.getSysDtbTypeID())) {
           examineRecName = "-";
        }
        mSmdtDeliveryInfo.addInfo(getString(R.string.consignee_hint), examineRecName);
        // 期望送货日期
        String deliveryDate = TextUtils.isEmpty(orderSheet.getDeliveryDate()) ? "-" : TimeUtils.subDate(orderSheet.getDeliveryDate(), "yyyy-MM-dd");
        // The date is cut to yyyy-MM-dd, and an empty date becomes "-".
        mSmdtDeliveryInfo.addInfo(getString(R.string.delivery_date_hint), deliveryDate);

    }

    private void setRecInfo(final OrderSheet orderSheet) {


        // Payment "1" is labelled cash settlement; any other value, including null, is labelled
        // credit.
        String payTypeName = "1".equals(orderSheet.getPayment()) ? getString(R.string.cash_settlement) : getString(R.string.sell_credit);
        String paymentName = TextUtils.isEmpty(orderSheet.getPayTypeName()) ? "-" : orderSheet.getPayTypeName();
        // The settle date is trimmed to yyyy-MM-dd, and an empty date becomes "-".
        String settleDate = TextUtils.isEmpty(orderSheet.getSettleDate()) ? "-" : TimeUtils.subDate(orderSheet.getSettleDate(), "yyyy-MM-dd");

        mSmdtRecInfo.addInfo(getString(R.string.alread_rec_money), NumberFormatter.share().formatRMBMoney(orderSheet.getRecAccAmo()));
        // 调整金额
        mSmdtRecInfo.addInfo(getString(R.string.adj_amo_text), NumberFormatter.share().formatRMBMoney(orderSheet.getAdjAmo()));
        // 结算方式
        mSmdtRecInfo.addInfo(getString(R.string.settlement_method_hint), payTypeName);
        // 支付方式
        mSmdtRecInfo.addInfo(getString(R.string.payment_method_hint), paymentName);
        // 结算时间
        mSmdtRecInfo.addInfo(getString(R.string.settlement_date_hint), settleDate);

        final String text = getResources().getString(R.string.pay_btn);
        // Actions are cleared first so a refresh after payment can remove or re-add the button
        // without duplicates.
        mSmdtRecInfo.removeAction();

        // The server's allow-to-pay flag must be exactly 1.
        boolean isAbleToPay = orderSheet.getIsAllowToPay() == 1 ? true : false;

        // The button appears only when the server allows payment and isShowPayMoneyBtn finds an
        // outstanding amount.
        if (isShowPayMoneyBtn() && isAbleToPay) {
            mSmdtRecInfo.addAction(text, REQUEST_CODE_PAY_MONEY, new SheetMoreDetailTab.OnActionClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the whole sheet to the pay helper. Its outcome arrives through the
                    // listener set in initEvent.
                    wxPayBusinessHelper.pay(orderSheet);
                }
            });
        }
    }

    private AccountSheet genPayAccountSheet(OrderSheet sheet, String sourceType) {
        String recAccAmo = TextUtils.isEmpty(sheet.getAdjAmo()) ? "0" : sheet.getAdjAmo();

        String totalAmo = TextUtils.isEmpty(sheet.getTotalAmo()) ? "0" : sheet.getTotalAmo();

        BigDecimal adjAmo = new BigDecimal(recAccAmo);
        BigDecimal sheetAmo = new BigDecimal(totalAmo).subtract(adjAmo);

        AccountSheet accountSheet = new AccountSheet();
        accountSheet.setSheetAmo(sheetAmo.toPlainString());
        accountSheet.setAmo(TextUtils.isEmpty(sheet.getRecAccAmo()) ? "0" : sheet.getRecAccAmo());
        accountSheet.setRecEntID(sheet.getSuppEntID());
        accountSheet.setSourceSheetID(sheet.getSheetID());
        accountSheet.setSourceType(sourceType);
        accountSheet.setSourceTypeName(isReturn() ? getString(R.string.trade_out_pur_order_return_sheet) : getString(R.string.trade_out_pur_order_sheet));
        return accountSheet;
    }

    /**
     * 发票信息
     */

    private void setInvoiceInfo(List<Invoice> invoices){
        // Only the first invoice is shown, by its header. The click listener is attached only when
        // an invoice exists; otherwise the no-invoice text is shown.
        boolean hasInvoice = invoices != null && !invoices.isEmpty();
        String info = getString(R.string.no_invoice);;
        Invoice invoice = null;
        if (hasInvoice) {
            invoice = invoices.get(0);
            info = invoice.getInvoiceHeader();
            final Invoice finalInvoice = invoice;
            mSitInvoiceInfo.setOnItemOptionListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    go2Invoice(finalInvoice);
                }
            });
        }

        mSitInvoiceInfo.setItemOptionInfoHintTitle(info);
    }

    /**
     * 是否显示支付按钮
     */
    private boolean isShowPayMoneyBtn() {
        // Both amounts are compared by absolute value so negative return totals work. For example,
        // total -100 and received 30 give 30 < 100, so payment is still due. Empty strings count
        // as zero.
        BigDecimal totalAmo = TextUtils.isEmpty(mOrderSheet.getTotalAmo()) ? BigDecimal.ZERO : new BigDecimal(mOrderSheet.getTotalAmo());
        totalAmo = totalAmo.abs();
        BigDecimal recAccountAmo = TextUtils.isEmpty(mOrderSheet.getRecAccAmo()) ? BigDecimal.ZERO : new BigDecimal(mOrderSheet.getRecAccAmo());
        recAccountAmo = recAccountAmo.abs();
        // Status "7" never shows the button, whatever the amounts.
        return recAccountAmo.compareTo(totalAmo) == -1 && !"7".equals(mOrderSheet.getOrderStatus());
    }

    private void goChat() {

    }

    private void go2Remark() {

    }

    private void go2Invoice(Invoice invoice) {

    }

    private void go2Shop() {

    }

    private void checkFriendShipStatus() {

    }

    private void go2GoodsList() {
        Intent intent = new Intent(this, ComGoodsDetailListActivity.class);
        // The goods list travels as a sticky event with code 24 rather than as an intent extra.
        postStickyEvent(new Event<>(24, mGoodsItemsList));
        if (!TextUtils.isEmpty(mOrderType)) {
            // 退货单传2，其余传1
            intent.putExtra("data1",Integer.valueOf(mOrderType).equals(Integer.valueOf(OrderType.Return.value)) ? 2 : 1);
        }
        // Passes the linked enterprise ID under "data2" and a true flag under "data3" to the goods
        // list screen.
        intent.putExtra("data2", mOrderSheet.getLinkEntID());
        intent.putExtra("data3", true);
        startActivity(intent);
    }

    private void go2Freight(OrderSheet orderSheet) {

    }

    private void syncSysParams(@NonNull String linkEntID) {
        // Starts a system-parameter sync for the linked enterprise. The callbacks are empty, so
        // progress, success and errors are not shown.
        new SysParamSyncDataService(linkEntID).startSync(new OnSyncResultCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void syncErpEnt(@NonNull String linkEntID) {
        // Starts an ERP enterprise sync in the same way, with its results ignored here.
        new ErpEntSyncDataService(linkEntID).startSync(new OnSyncResultCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void go2SuppInfo() {
        if (TextUtils.isEmpty(mOrderSheet.getSuppEntID())) {
            showNotSuppDocumentPrompt();
        } else {
            goSuppDetailActivity();
        }
    }



    private void showNotSuppDocumentPrompt() {

    }

    private void goSuppDetailActivity() {

    }


    private void goUserCard() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the pay helper after the base class sees it.
        wxPayBusinessHelper.OnResult(requestCode, resultCode, data);
    }

    @Override
    public String getPrintSheetType() {
        // The print type is the order type for both orders and returns, unlike getSheetType.
        return "MarketPurOrderSheet";
    }

}
