/*
 * Shows and edits the header of one locally stored purchase cart order: supplier, supplier
 * contact, delivery type, address, remark and invoice. The sheet ID and order type come from the
 * arguments set by newInstance. initData loads the sheet and its first goods item from
 * PurchaseLocalDataService. Each successful sheet load or save replaces mCurSheet, redraws the
 * views through refreshSheetInfo and notifies the optional listener. Taps on the contact,
 * delivery, invoice and remark tabs open picker screens under distinct request codes.
 * onActivityResult copies the picked values into mCurSheet and writes the sheet back through
 * updateOrderSheet. For purchase returns, the address and contact come from the supplier fields of
 * the sheet rather than the customer fields.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.partner.PnSupp;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.buyer.bean.partner.PnSuppContact;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.ui.ComContactUserSelectActivity;
import com.ellalin.buyer.module.common.ui.ComDtbTypeSetActivity;
import com.ellalin.buyer.module.common.ui.ComRemarkEditActivity;
import com.ellalin.buyer.module.purchase.bizservice.PurchaseBizService;
import com.ellalin.buyer.module.purchase.dataservice.PurCartDataService;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;

/**
 * 采购车
 * 定单信息fragment
 */
public class PurCartOrderSheetFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The request codes route picker results in onActivityResult, so each value must stay distinct
     * from the others.
     */
    private static final int CHOICE_SUPP_CONTACT_REQUESTCODE = 1;
    private static final int Remark_REQUESTCODE = 2;
    private static final int Invoice_REQUESTCODE = 3;
    private static final int Distribution_REQUESTCODE = 4;
    private TextView mSuppNameText;
    private TextView mStoreNameText;
    private View mSuppContactTab;
    private TextView mSuppContactNameText;
    private LinearLayout mAddressTab;
    private TextView mRegionText;
    private TextView mAddressText;
    private TextView mContactText;
    private LinearLayout mDistributionTab;
    private TextView mDistributionText;
    private RelativeLayout mRemarkTab;
    private TextView mRemarkText;
    private RelativeLayout mInvoiceTab;
    private TextView mInvoiceText;
    private View mSuppTab;
    private View mSuppStoreTab;
    /**
     * Read from the "data1" argument in initData. isReturn compares it with
     * OrderType.PurchaseReturn.value to choose between the supplier and customer address fields.
     */
    private int mOrderType;

    // 购车数据管理器
    private PurchaseLocalDataService mDataService;
    private PurchaseBizService mPurchaseBizService;
    // 当前定单信息
    private OrderSheet mCurSheet;
    /**
     * This listener is optional, and every call on it is guarded by a null check. It only receives
     * the callbacks that fire after setObserveOrderSuppDataListener has stored it.
     */
    private ObserveOrderSuppDataListener observeOrderSuppDataListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purcart_ordersheet;
    }


    /**
     * onObserveOrderSuppData receives mCurSheet after each successful load or save.
     * onObserveGoodsUnit receives the first goods item of the sheet.
     */
    public interface ObserveOrderSuppDataListener {
        public void onObserveOrderSuppData(OrderSheet orderSheet);

        public void onObserveGoodsUnit(OrderGoodsItems goodsItem);
    }

    /**
     * The sheet ID goes under "data" and the order type under "data1". initData reads both.
     */
    public static PurCartOrderSheetFragment newInstance(String sheetID, int orderType) {
        PurCartOrderSheetFragment fragment = new PurCartOrderSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", sheetID);
        bundle.putInt("data1", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order matters here. initView must find the views before initData, because data callbacks
     * call refreshSheetInfo, which writes into those views. initEvent attaches listeners to the
     * views that initView found.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private boolean isReturn() {
        return mOrderType == OrderType.PurchaseReturn.value;
    }

    private void initView() {
        mSuppNameText = (TextView) getView(R.id.tv_cust);
        mStoreNameText = (TextView) getView(R.id.tv_store);

        mSuppContactTab = getView(R.id.rl_cust_contact_tab);
        mSuppContactNameText = (TextView) getView(R.id.tv_cust_contact);
        mAddressTab = (LinearLayout) getView(R.id.rl_pur_order_confirm_address);
        mRegionText = (TextView) getView(R.id.tv_region);
        mDistributionTab = (LinearLayout) getView(R.id.rl_distribution_tab);
        mDistributionText = (TextView) getView(R.id.tv_distribution);
        mAddressText = (TextView) getView(R.id.tv_pur_order_confirm_address);
        mContactText = (TextView) getView(R.id.tv_pur_order_confirm_contacts);
        mRemarkTab = (RelativeLayout) getView(R.id.rl_pur_order_confirm_remarks);
        mRemarkText = (TextView) getView(R.id.tv_pur_order_confirm_remarks);
        mInvoiceTab = (RelativeLayout) getView(R.id.rl_invoice_information_tab);
        mInvoiceText = (TextView) getView(R.id.tv_invoice_information);

        mSuppTab = getView(R.id.rl_cust_tab);
        mSuppStoreTab = getView(R.id.rl_store_tab);
    }

    /**
     * 根据当前传来的sheetID，取对应的定单信息。
     */
    private void initData() {
        // Requires the arguments bundle that newInstance sets. getArguments() is null for a
        // fragment created any other way, and this line would then throw.
        String mSheetID = getArguments().getString("data");
        mOrderType = getArguments().getInt("data1");

        mDataService = new PurchaseLocalDataService();
        mPurchaseBizService = new PurchaseBizService();

        // 初始化确认订单定单信息
        mCurSheet = new OrderSheet();
        // Until getSheetInfo succeeds, mCurSheet is an empty OrderSheet, so a tab tapped early
        // reads blank fields rather than a null sheet.
        getSheetInfo(mSheetID);
        // 获取定单对应商品一条信息，获取商品单位
        getOrderGoodsItem(mSheetID);
    }

    /**
     * 获取定单对应商品一个信息，获取商品单位
     *
     * @param sheetID
     */
    private void getOrderGoodsItem(String sheetID) {
        // The result is passed to the listener without a null check, so an observer may receive
        // null. Errors are dropped without logging.
        mDataService.getFirstOrderGoods(sheetID, new OnResponseCallback<OrderGoodsItems>() {
            @Override
            public void success(OrderGoodsItems resultData) {
                if (observeOrderSuppDataListener != null) {
                    observeOrderSuppDataListener.onObserveGoodsUnit(resultData);
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }

    /**
     * 取SheetID信息
     *
     * @param sheetID
     */
    public void getSheetInfo(String sheetID) {
        // A null result is ignored, and mCurSheet keeps its previous value, which on first load is
        // the empty sheet made in initData. Errors are only logged.
        mDataService.getOrderSheet(sheetID, new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet resultData) {
                if (resultData != null) {
                    mCurSheet = resultData;
                    refreshSheetInfo();
                    if (observeOrderSuppDataListener != null) {
                        observeOrderSuppDataListener.onObserveOrderSuppData(mCurSheet);
                    }
                }
            }

            @Override
            public void error(int errorCode, String message) {
                logError(message);
            }
        });
    }

    /**
     * 刷新订单信息
     */
    private void refreshSheetInfo() {
        // 供应商信息
        String suppID = mCurSheet.getSuppID();
        suppID = TextUtils.isEmpty(suppID) ? "" : suppID;
        String suppEntName = mCurSheet.getSuppEntName();
        suppEntName = TextUtils.isEmpty(suppEntName) ? "" : suppEntName;
        // Blank ID and name parts are first turned into "". The ID is added in parentheses only
        // when both parts are present. For example, name "Alpha" and ID "S01" give "Alpha(S01)".
        // Name "Alpha" with no ID gives "Alpha", and no name gives "".
        String suppEntText = TextUtils.isEmpty(suppID) || TextUtils.isEmpty(suppEntName) ? suppEntName : suppEntName + "(" + suppID + ")";
        mSuppNameText.setText(suppEntText);
        mStoreNameText.setText(mCurSheet.getSuppShopName());
        // 供应商联系人
        mSuppContactNameText.setText(mCurSheet.getSuppUserName());

        mDistributionText.setText(mCurSheet.getOrderDtbTypeName());
        //客户地址信息//收货地址信息
        String region;
        String address;
        String contactname;
        String contactphone;
        // Return sheets show the supplier region, address and contact; all other sheets show the
        // customer ones. Each region part that is null or empty is replaced by "" before the parts
        // are concatenated with no separator.
        if (isReturn()) {
            region = (TextUtils.isEmpty(mCurSheet.getSuppProvince()) ? "" : mCurSheet.getSuppProvince())
                    + (TextUtils.isEmpty(mCurSheet.getSuppCity()) ? "" : mCurSheet.getSuppCity())
                    + (TextUtils.isEmpty(mCurSheet.getSuppDistrict()) ? "" : mCurSheet.getSuppDistrict());
            address = mCurSheet.obtainSuppAddress();
            contactname = TextUtils.isEmpty(mCurSheet.getSuppName()) ? "" : mCurSheet.getSuppName();
            contactphone = TextUtils.isEmpty(mCurSheet.getSuppPhone()) ? "" : mCurSheet.getSuppPhone();
        } else {
            region = (TextUtils.isEmpty(mCurSheet.getCustProvince()) ? "" : mCurSheet.getCustProvince())
                    + (TextUtils.isEmpty(mCurSheet.getCustCity()) ? "" : mCurSheet.getCustCity())
                    + (TextUtils.isEmpty(mCurSheet.getCustDistrict()) ? "" : mCurSheet.getCustDistrict());
            address = mCurSheet.obtainCustAddress();
            contactname = TextUtils.isEmpty(mCurSheet.getCustName()) ? "" : mCurSheet.getCustName();
            contactphone = TextUtils.isEmpty(mCurSheet.getCustPhone()) ? "" : mCurSheet.getCustPhone();
        }
        // The separator comes from the pur_order_empty resource only while the fragment is added.
        // Otherwise it is two full-width spaces, because getResources() throws when the fragment
        // is not attached to an activity.
        String contactText = contactname + (isAdded() ? getResources().getString(R.string.pur_order_empty) : "　　") + contactphone;

        mRegionText.setText(region);
        mAddressText.setText(address);
        mContactText.setText(contactText);

        //仅快递、物流、配送类型显示地址
        String sysTyepID = mCurSheet.getSysDtbTypeID();
        // The address tab is visible only for the system delivery types "Express", "Logistics" and
        // "Distribution". Any other ID, including null, hides it.
        if ("Express".equals(sysTyepID) || "Logistics".equals(sysTyepID) || "Distribution".equals(sysTyepID)) {
            mAddressTab.setVisibility(View.VISIBLE);
        } else {
            mAddressTab.setVisibility(View.GONE);
        }

        //备注信息
        mRemarkText.setText(mCurSheet.getRemark());
        //    IsInvoiceOn   0不开发票，1显示发票抬头
        int On = mCurSheet.getIsInvoiceOn();
        // A flag of 0 shows the no_invoice text, and 1 shows the invoice header. Any other value
        // leaves the previous text in place. With the flag at 1, getInvoice() is read without a
        // null check, so such a sheet must carry an invoice.
        if (On == 0) {
            mInvoiceText.setText(R.string.no_invoice);
        } else if (On == 1) {
            //发票信息
            mInvoiceText.setText(mCurSheet.getInvoice().getInvoiceHeader());
        }
    }


    /**
     * 初始化点击事件
     */
    private void initEvent() {
        // Only the contact, delivery, invoice and remark tabs have cases in onClick. The other
        // views registered here reach its default branch.
        mSuppContactTab.setOnClickListener(this);
        mDistributionTab.setOnClickListener(this);
        mInvoiceTab.setOnClickListener(this);
        mRemarkTab.setOnClickListener(this);
        mSuppTab.setOnClickListener(this);
        mSuppStoreTab.setOnClickListener(this);
    }

    /**
     * 选择供应商联系人。
     */
    private void go2ChoiceSuppContact() {
        // The current supplier enterprise and contact user ID are passed so the picker can show
        // the current selection. The picked contact returns as a User under "LOGIN_USER" and is
        // handled under CHOICE_SUPP_CONTACT_REQUESTCODE.
        PnSupp enterprise = new PnSupp();
        enterprise.setSuppEntID(mCurSheet.getSuppEntID());
        enterprise.setSuppEntName(mCurSheet.getSuppEntName());
        PnSuppContact loginUser = new PnSuppContact();
        loginUser.setUserID(mCurSheet.getSuppUserID());

        Intent intent = new Intent(mContext, ComContactUserSelectActivity.class);
        intent.putExtra("Enterprise", enterprise);
        intent.putExtra("LOGIN_USER", loginUser);
        intent.putExtra("mTypeValue", "2");
        startActivityForResult(intent, CHOICE_SUPP_CONTACT_REQUESTCODE);
    }

    /**
     * 更新OrderSheet
     */
    private void updateOrderSheet() {
        // This is the single write path for sheet edits. A non-null result replaces mCurSheet,
        // redraws the views and notifies the listener. On error the message is only logged, and
        // the local edits stay in mCurSheet without being redrawn.
        mDataService.updateOrderSheet(mCurSheet, new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet resultData) {
                if (resultData != null) {
                    mCurSheet = resultData;
                    refreshSheetInfo();
                    if (observeOrderSuppDataListener != null) {
                        observeOrderSuppDataListener.onObserveOrderSuppData(mCurSheet);
                    }
                }
            }

            @Override
            public void error(int errorCode, String message) {
                logError(message);
            }
        });
    }

    /**
     * 采购退货单，供应商联系人变化时，更新订单信息中的地址。
     *
     * @param userID
     * @param entID
     */
    private void requestPurOrderSuppContact(String userID, String entID) {
        // Looks up the supplier archive for the chosen contact user and enterprise. It copies the
        // country, region, main address, name and phone into mCurSheet and then saves the sheet
        // again. A null result or an error leaves the address unchanged.
        PurCartDataService.requestPurOrderSuppContact(userID, entID, new OnResponseCallback<PnSuppArchive>() {
            @Override
            public void success(PnSuppArchive resultData) {
                if (resultData != null) {
                    mCurSheet.setSuppCountry(resultData.getSuppCountry());
                    mCurSheet.setSuppProvince(resultData.getSuppProvince());
                    mCurSheet.setSuppCity(resultData.getSuppCity());
                    mCurSheet.setSuppDistrict(resultData.getSuppDistrict());
                    mCurSheet.setSuppMainAddress(resultData.getSuppMainAddress());
                    mCurSheet.setSuppName(resultData.getSuppName());
                    mCurSheet.setSuppPhone(resultData.getSuppPhone());

                    updateOrderSheet();
                }
            }

            @Override
            public void error(int errorCode, String message) {
                logError(message);
            }
        });
    }

    /**
     * 选择发票，发票变化时，对发票信息更新。
     */
    private void choiceInvoiceUpdateInfo() {
        // The invoice is saved first. Only a non-null result is stored on the sheet, and then the
        // sheet is saved. On error or a null result the sheet is not written through this path,
        // although onActivityResult has already set the picked invoice on mCurSheet.
        mDataService.updateInvoiceInfo(mCurSheet.getInvoice(), new OnResponseCallback<Invoice>() {
            @Override
            public void success(Invoice resultData) {
                if (resultData != null) {
                    mCurSheet.setInvoice(resultData);
                    updateOrderSheet();
                }
            }

            @Override
            public void error(int errorCode, String message) {
                logError(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // 供应商联系人
            case R.id.rl_cust_contact_tab:
                go2ChoiceSuppContact();
                break;
            //配送类型
            case R.id.rl_distribution_tab:
                go2DtbTypeInfo();
                break;
            // 发票信息
            case R.id.rl_invoice_information_tab:
                // The current invoice goes out under "data". The edited Invoice comes back under
                // the same key under Invoice_REQUESTCODE.
                intent = new Intent(mContext, BmEiEntInvoiceEditActivity.class);
                intent.putExtra("data", mCurSheet.getInvoice());
                startActivityForResult(intent, Invoice_REQUESTCODE);
                break;
            // 备注
            case R.id.rl_pur_order_confirm_remarks:
                intent = new Intent(mContext, ComRemarkEditActivity.class);
                // The remark currently shown, not the one in mCurSheet, seeds the editor. The
                // edited text comes back under the same "REMARKEDIT" key.
                intent.putExtra("REMARKEDIT", mRemarkText.getText().toString());
                startActivityForResult(intent, Remark_REQUESTCODE);
                break;


            default:
                break;
        }

    }

    private void go2DtbTypeInfo() {
        // Packs the current system and order delivery type with its ID, name and code. It also
        // packs the address and contact from the side that isReturn chooses, plus the link
        // enterprise ID. The same fields come back under Distribution_REQUESTCODE.
        EntOrderDtbType enterprise = new EntOrderDtbType();
        enterprise.setSysDtbTypeID(mCurSheet.getSysDtbTypeID());
        enterprise.setSysDtbTypeName(mCurSheet.getSysDtbTypeName());
        enterprise.setDtbTypeID(mCurSheet.getOrderDtbTypeID());
        enterprise.setDtbTypeName(mCurSheet.getOrderDtbTypeName());
        enterprise.setDtbTypeCode(mCurSheet.getOrderDtbTypeCode());
        Base baseData = new Base();
        if (isReturn()) {
            baseData.setProvince(mCurSheet.getSuppProvince());
            baseData.setCity(mCurSheet.getSuppCity());
            baseData.setDistrict(mCurSheet.getSuppDistrict());
            baseData.setMainAddress(mCurSheet.getSuppMainAddress());
            baseData.setBaseUserName(mCurSheet.getSuppName());
            baseData.setBaseUserPhone(mCurSheet.getSuppPhone());
        } else {
            baseData.setProvince(mCurSheet.getCustProvince());
            baseData.setCity(mCurSheet.getCustCity());
            baseData.setDistrict(mCurSheet.getCustDistrict());
            baseData.setMainAddress(mCurSheet.getCustMainAddress());
            baseData.setBaseUserName(mCurSheet.getCustName());
            baseData.setBaseUserPhone(mCurSheet.getCustPhone());
        }
        startActivityForResult(ComDtbTypeSetActivity.createIntent(mContext, enterprise, baseData, mCurSheet.getLinkEntID()), Distribution_REQUESTCODE);
    }

    /**
     * Writes the returned Base back to the same side, supplier or customer, that go2DtbTypeInfo
     * read from. The single updateOrderSheet call then saves the delivery type copied just before,
     * together with the new address.
     */
    private void resultModifyAddress(Intent data) {
        Base newBase = data.getParcelableExtra("Base");
        if (isReturn()) {
            mCurSheet.setSuppProvince(newBase.getProvince());
            mCurSheet.setSuppCity(newBase.getCity());
            mCurSheet.setSuppDistrict(newBase.getDistrict());
            mCurSheet.setSuppMainAddress(newBase.getMainAddress());
            mCurSheet.setSuppName(newBase.getBaseUserName());
            mCurSheet.setSuppPhone(newBase.getBaseUserPhone());
        } else {
            mCurSheet.setCustProvince(newBase.getProvince());
            mCurSheet.setCustCity(newBase.getCity());
            mCurSheet.setCustDistrict(newBase.getDistrict());
            mCurSheet.setCustMainAddress(newBase.getMainAddress());
            mCurSheet.setCustName(newBase.getBaseUserName());
            mCurSheet.setCustPhone(newBase.getBaseUserPhone());
        }
        updateOrderSheet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Canceled pickers and results without data are ignored, so mCurSheet stays unchanged in
        // those cases.
        if (resultCode == activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case CHOICE_SUPP_CONTACT_REQUESTCODE:
                    // 选择供应商联系人
                    //选择的销售单位联系人
                    User contact = data.getParcelableExtra("LOGIN_USER");
                    mCurSheet.setSuppUserID(contact.getUserID());
                    mCurSheet.setSuppUserName(contact.getUserName());

                    // The contact is saved first. For a return sheet, the supplier archive lookup
                    // then saves the sheet a second time with the contact's address and phone.
                    updateOrderSheet();

                    if (isReturn()) {
                        requestPurOrderSuppContact(mCurSheet.getSuppUserID(), mCurSheet.getSuppEntID());
                    }
                    break;
                case Remark_REQUESTCODE:
                    String remark = data.getStringExtra("REMARKEDIT");
                    mCurSheet.setRemark(remark);
                    updateOrderSheet();
                    break;
                case Invoice_REQUESTCODE:
                    // 发票信息
                    Invoice mInvoice = data.getParcelableExtra("data");
                    // The invoice flag is copied from the picked invoice so that refreshSheetInfo
                    // chooses between the no_invoice text and the header.
                    mCurSheet.setIsInvoiceOn(mInvoice.getIsInvoiceOn());
                    mCurSheet.setInvoice(mInvoice);

                    choiceInvoiceUpdateInfo();
                    break;
                case Distribution_REQUESTCODE:
                    // 配送类型
                    EntOrderDtbType dtbType = data.getParcelableExtra("data");
                    // Only the delivery type fields are copied here. resultModifyAddress also
                    // reads the "Base" extra from the same result and makes the one save for both
                    // changes.
                    mCurSheet.setSysDtbTypeID(dtbType.getSysDtbTypeID());
                    mCurSheet.setSysDtbTypeName(dtbType.getSysDtbTypeName());
                    mCurSheet.setOrderDtbTypeID(dtbType.getDtbTypeID());
                    mCurSheet.setOrderDtbTypeName(dtbType.getDtbTypeName());
                    mCurSheet.setOrderDtbTypeCode(dtbType.getDtbTypeCode());
                    resultModifyAddress(data);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Stores or replaces the single listener. Passing null stops all notifications.
     */
    public void setObserveOrderSuppDataListener(ObserveOrderSuppDataListener observeOrderSuppDataListener) {
        this.observeOrderSuppDataListener = observeOrderSuppDataListener;
    }

}
