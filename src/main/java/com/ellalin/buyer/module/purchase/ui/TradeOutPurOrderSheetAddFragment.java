/*
 * Runs a purchase order sheet screen: it loads or creates the current sheet (mCurSheet), hosts a
 * goods child fragment and a sheet child fragment through a FragmentNavigator, keeps the bottom
 * total bar in step with callbacks from those children, and submits the sheet. fetchData chooses
 * the source by shop ID. With no shop ID it loads the last draft; with one it loads that supplier
 * shop's sheet, or creates a new sheet if that fails. Submission goes printPreview, then
 * getCommitInfo (reload goods and SKUs, sort, validate), then handler messages that lead to the
 * commit step or a zero price prompt, then submitTradeOutPurOrderSheet. On success
 * go2StatusActivity deletes the local sheet, opens the waiting screen and reloads the last draft.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellalin.android.common.fragmentnavigator.FragmentNavigator;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.dataentity.OrderEntity;
import com.ellalin.buyer.module.common.ui.ComCartSheetFragment;
import com.ellalin.buyer.module.common.ui.ComSheetOrderGoodsFrag;
import com.ellalin.buyer.module.purchase.adapter.PurTradeOutSheetFragAdapter;
import com.ellalin.buyer.module.purchase.bizservice.PurchaseBizService;
import com.ellalin.buyer.module.purchase.dataservice.PurCartDataService;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;
import com.ellalin.buyer.ui.righttopwindow.RightTopPopupWindow;
import com.ellalin.buyer.utils.GoodsUtils;
import com.ellalin.buyer.utils.QuaUtils;
import com.ellalin.buyer.utils.SortSkuUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeOutPurOrderSheetAddFragment extends ComCartSheetFragment implements PurCartOrderSheetFragment.ObserveOrderSuppDataListener, ComSheetOrderGoodsFrag.ObserveOrderGoodsDataListener {

    /**
     * Set in onAttach only when the host context implements the interface; otherwise it stays
     * null, which is why go2StatusActivity checks it.
     */
    private OnFragmentInteractionListener mInteractionListener;
    private PurTradeOutSheetFragAdapter mPurTradeOutSheetFragAdapter;
    private String mLiveRoomID;
    private PurchaseLocalDataService mDataService;
    /**
     * Sheet every load path writes to. getCommitInfo, go2SheetList and submitTradeOutPurOrderSheet
     * read it without a null check, so they rely on a sheet having been loaded first.
     */
    private OrderSheet mCurSheet;
    /**
     * Filled only by getCommitInfo; these two lists are what submitTradeOutPurOrderSheet sends.
     * They are cleared and refilled in place, never replaced.
     */
    private List<OrderGoodsItems> mOrderGoodsItems = new ArrayList<>();
    private List<OrderSkuItems> mOrderSkuItems = new ArrayList<>();
    private int mOrderType;
    /**
     * Unit label reported by the child fragments; when empty, setOrderSheetInfo falls back to
     * R.string.s.
     */
    private String mUnit;
    private PurchaseBizService mPurchaseBizService;
    private OrderSheet mSuccessSheet;
    private RightTopPopupWindow mUpPopupWindow;
    /**
     * Stays null until the first count query succeeds; until then the popup keeps its default
     * title.
     */
    private String mDraftBoxCount;
    public final MyHandler mHandler = new MyHandler(this);
    private String mShopID;
    private String mEntID;

    /**
     * Argument keys: "argument" holds the order type, "data" the shop ID, "data1" the ent ID,
     * "data2" the live room ID. The live room ID is the second parameter but is stored last;
     * initParams reads the three IDs back under the same keys.
     */
    public static TradeOutPurOrderSheetAddFragment newInstance(String orderType, String liveRoomID,String shopID,String entID) {
        final Bundle bundle = new Bundle();
        TradeOutPurOrderSheetAddFragment fragment = new TradeOutPurOrderSheetAddFragment();
        bundle.putString("argument", orderType);
        bundle.putString("data", shopID);
        bundle.putString("data1", entID);
        bundle.putString("data2", liveRoomID);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static TradeOutPurOrderSheetAddFragment newInstance(String orderType) {
        // Empty IDs count as absent to TextUtils.isEmpty, so fetchData goes to getLastSheet and
        // the back button stays hidden.
        return newInstance(orderType, "", "", "");
    }

    public static TradeOutPurOrderSheetAddFragment newInstance(String liveRoomID, String shopID, String entID) {
        return newInstance("1", liveRoomID,shopID,entID);
    }

    private boolean isReturn() {
        // Picks PurchaseReturn or Purchase as the type for the count, last-sheet and per-shop
        // queries.
        return mOrderType == OrderType.PurchaseReturn.value;
    }

    @Override
    protected void showCommitDialog() {
        // Here the commit step submits at once instead of opening a dialog.
        submitTradeOutPurOrderSheet();
    }

    @Override
    public void initParams() {
        // Only the three ID keys are read here; the "argument" value is not read in this method.
        mShopID = getArguments().getString("data");
        mEntID = getArguments().getString("data1");
        mLiveRoomID = getArguments().getString("data2");
        mPurchaseBizService = new PurchaseBizService();
        mDataService = new PurchaseLocalDataService();

        initUI();
    }

    private void initUI(){
        // The back button is shown only when the screen is opened for a specific supplier shop.
        if (!TextUtils.isEmpty(mShopID)){
            setBackBtnVisible(true);
        }
        mMoreImg.setImageResource(R.drawable.message_morefunction_default);
    }

    //初始化右上角的弹窗
    private void initPopupwindow() {
        // Single-entry arrays, so popup position 0 is the draft box item handled in itemClick.
        Integer[] itemTitleArray = new Integer[]{R.string.draft_box};
        Integer[] itemImgArray = new Integer[]{R.drawable.business_documentslist_default};

        mUpPopupWindow = new RightTopPopupWindow(mContext, R.id.topbar, itemTitleArray, itemImgArray);
        // refeshPopupWindow also calls show(), so the popup appears on its first creation too.
        refeshPopupWindow();

        mUpPopupWindow.setItemClickCallBack(new RightTopPopupWindow.ItemClickCallBack() {
            @Override
            public void itemClick(int position) {
                switch (position) {
                    case 0: //单据列表
                        go2SheetList();
                        break;
                }
            }
        });
    }


    /**
     * 显示右上角的更多按钮弹窗
     */
    private void showPopupwindow() {
        // The popup is built lazily once and reused; later calls only refresh the text and show
        // it.
        if (mUpPopupWindow == null) {
            initPopupwindow();
        } else {
            refeshPopupWindow();
        }
    }

    /**
     * 每次调用弹窗时都需要刷新一下，如果单据有更改的话
     */
    private void refeshPopupWindow() {
        // The title is replaced only once a count is known, e.g. mDraftBoxCount "3" is put into
        // R.string.draft_box_count.
        if (!TextUtils.isEmpty(mDraftBoxCount)) {
            mUpPopupWindow.getItems(0).setContentText(getString(R.string.draft_box_count, mDraftBoxCount));
        }
        mUpPopupWindow.show();
    }

    @Override
    public void operateSheet() {
        fetchData();
    }

    @Override
    protected void fetchData() {
        super.fetchData();

        // An empty shop ID resumes the last draft of the current type; otherwise the sheet bound
        // to that supplier shop is looked up.
        if (TextUtils.isEmpty(mShopID)){
            getLastSheet();
        }else {
            getOrderSheetBySuppShopID();
        }
    }

    private void getOrderSheetBySuppShopID(){
        OrderType type = isReturn()? OrderType.PurchaseReturn:OrderType.Purchase;
        mDataService.getOrderSheetBySuppShopID(type, mShopID, new OnResponseCallback<OrderSheet>() {
            @Override
            public void error(int resultCode, String msg) {
                // Any error, including no sheet existing for this shop, leads to creating a new
                // sheet.
                createNewSheet();
            }

            @Override
            public void success(OrderSheet orderSheet) {
                showStateContent();
                mCurSheet = orderSheet;
                showSheetFrag();
            }
        });
    }

    @Override
    protected void initNavigator(Bundle savedInstanceSate) {
        // Built from mCurSheet's sheet ID, so initNavigator needs a loaded sheet before it runs.
        mPurTradeOutSheetFragAdapter = new PurTradeOutSheetFragAdapter(
                mCurSheet.getSheetID(), mOrderType, mShopID, mEntID, mLiveRoomID);
        mPurTradeOutSheetFragAdapter.setObserveOrderSuppDataListener(this);
        mPurTradeOutSheetFragAdapter.setObserveOrderGoodsDataListener(this);
        mPurTradeOutSheetFragAdapter.setObserveSpecExpandListener(this);

        // Children live in R.id.fragment_content; the refresh methods treat index 0 as the goods
        // fragment and index 1 as the sheet fragment.
        mNavigator = new FragmentNavigator(getChildFragmentManager(), mPurTradeOutSheetFragAdapter, R.id.fragment_content);
        mNavigator.onCreate(savedInstanceSate);
    }

    @Override
    protected void refreshGoodsFragment() {
        if (mCurSheet!= null){
            // The adapter is updated first so fragments it creates later get the current sheet and
            // flash IDs.
            mPurTradeOutSheetFragAdapter.notifySheetID(mCurSheet.getSheetID());
            mPurTradeOutSheetFragAdapter.notifyFlashID(mFlashID);
            // getFragment returns null when the goods fragment has not been created yet; the
            // adapter update above then covers it.
            PurCartOrderGoodsFragment purCartOrderGoodsFragment = (PurCartOrderGoodsFragment) mNavigator.getFragment(0);
            if (purCartOrderGoodsFragment != null){
                Bundle bundle = new Bundle();
                // Replacing the arguments lets a recreated fragment read the current sheet ID
                // under "data".
                bundle.putString("data", mCurSheet.getSheetID());
                purCartOrderGoodsFragment.setArguments(bundle);
                purCartOrderGoodsFragment.setFlashID(mFlashID);
                purCartOrderGoodsFragment.getGoodsList(mCurSheet.getSheetID());
                purCartOrderGoodsFragment.setLiveRoomID(mLiveRoomID);
                purCartOrderGoodsFragment.setShopID(mShopID);
                purCartOrderGoodsFragment.setEntID(mEntID);
                // mFlashID is cleared after being handed over, so it applies to one refresh only.
                mFlashID = null;
            }
        }
    }

    @Override
    protected void refreshSheetFragment() {
        if (mCurSheet!= null){
            mPurTradeOutSheetFragAdapter.notifySheetID(mCurSheet.getSheetID());
            PurCartOrderSheetFragment sheetFragment = (PurCartOrderSheetFragment) mNavigator.getFragment(1);
            if (sheetFragment != null) {
                sheetFragment.getSheetInfo(mCurSheet.getSheetID());
            }
        }
    }

    @Override
    protected void printPreview() {//预览或者是直接提交
        // When sheetIsExamine() is true, this starts validation and submission; otherwise it opens
        // the draft box popup.
        if (sheetIsExamine()) {
            getCommitInfo();
        } else {
            showPopupwindow();
        }
    }

    @Override
    protected void goodsBarCodeScanning(final String barCode) {

    }

    @Override
    protected int setSheetTitleName() {
        return R.string.trade_out_order_sheet;
    }

    @Override
    public void showGoodsFrag() {
       // Does nothing without a sheet. Each time a child is shown, the draft count is re-queried
       // so the popup stays current.
       if (mCurSheet != null){
           super.showGoodsFrag();
           getSheetCount();
       }
    }

    @Override
    public void showSheetFrag() {
       if (mCurSheet != null){
           super.showSheetFrag();
           getSheetCount();
       }
    }

    /**
     * 获取商品信息，获取成功后，判断价格为空，或者有为0的商品，然后显示相应的提示dialog
     */
    private void getCommitInfo() {
        // The loading dialog is dismissed by DISS_LOADING on error or failed validation, or by
        // showPriceZeroPrompt on the zero price path.
        showLoadingDialog();
        mDataService.getOrderGoodsList(mCurSheet.getSheetID(), new OnResponseCallback<OrderEntity>() {
            @Override
            public void error(int resultCode, String msg) {
                mHandler.sendEmptyMessage(DISS_LOADING);
                logError(msg);
            }

            @Override
            public void success(OrderEntity data) {
                // The first row of table 1 replaces the current sheet; tables 2 and 3 hold the
                // goods and SKU lines.
                mCurSheet = data.getTable1().get(0);
                List<OrderGoodsItems> orderGoodsItems = data.getTable2();
                List<OrderSkuItems> orderSkuItems = data.getTable3();
                mOrderGoodsItems.clear();
                mOrderGoodsItems.addAll(orderGoodsItems);
                mOrderSkuItems.clear();
                mOrderSkuItems.addAll(orderSkuItems);
                // Sorting happens before validation so the submitted SKU order follows the goods
                // order.
                sortOrderSkuItem();
                checkOrderSheetInfo();
            }
        });
    }

    private void checkOrderSheetInfo(){
        if (checkOrderSheet()) {
            previewOrCommit();
        }else {
            mHandler.sendEmptyMessage(DISS_LOADING);
        }
    }

    /**
     * 校验过后，判断是 预览，还是直接提交
     */
    private void previewOrCommit(){
        checkZeroGoodsPrice();
    }

    private void checkZeroGoodsPrice() {
        // Result code 1 posts SHOW_COMMITDIALOG; any other code posts the zero price prompt
        // message instead.
        if (GoodsUtils.checkOrderGoodsPrice(mOrderGoodsItems).getResultCode() == 1) {
            mHandler.sendEmptyMessage(SHOW_COMMITDIALOG);
        } else {
            mHandler.sendEmptyMessage(SHOW_PRICE_ZERO_PROMPT);
        }
    }

    @Override
    protected void showPriceZeroPrompt(int what) {
        // The loading dialog is closed before the prompt, because a confirmed prompt opens its own
        // loading dialog during submission.
        dismissLoadingDialog();
        showPrompt();
    }

    public void showPrompt() {
        // Negative only closes the dialog; positive closes it and submits anyway through
        // showCommitDialog.
        new TipsDialog.Builder(mContext)
                .setNegativeButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog dialog) {
                        dialog.dismiss();
                        showCommitDialog();
                    }
                })
                .setTips(R.string.exist_goods_price_zero)
                .create()
                .show();
    }

    /**
     * 检查采购单
     */
    private boolean checkOrderSheet() {
        // Checks run in a fixed order and the first failure posts its message and returns, so one
        // attempt shows at most one prompt. An empty goods list is reported before anything else.
        if (mOrderGoodsItems.isEmpty()){
            mHandler.sendEmptyMessage(SHOW_CHOICEGOODS);
            return false;
        }

        // When QuaUtils finds a goods line with zero quantity, this posts
        // SHOW_EXIST_ZERO_PRICE_GOODS.
        if (QuaUtils.checkOrderGoodsQuaExistZero(mOrderGoodsItems)){
            mHandler.sendEmptyMessage(SHOW_EXIST_ZERO_PRICE_GOODS);
            return false;
        }

        // The supplier ent, supplier shop and supplier user IDs must each be non-empty, checked in
        // that order.
        if (TextUtils.isEmpty(mCurSheet.getSuppEntID())){
            mHandler.sendEmptyMessage(SHOW_CHOICE_SUPP);
            return false;
        }

        if (TextUtils.isEmpty(mCurSheet.getSuppShopID())){
            mHandler.sendEmptyMessage(SHOW_SUPP_STORE);
            return false;
        }

        if (TextUtils.isEmpty(mCurSheet.getSuppUserID())){
            mHandler.sendEmptyMessage(SHOW_BROKERAGE);
            return false;
        }

        return true;
    }

    /**
     * 显示选择联系人的提示
     */
    @Override
    protected void showChoiceBrokerToast() {
        Toastor.showShort(mContext, "请选择供应商联系人");
    }

    @Override
    protected void submitCartSheet() {
        submitTradeOutPurOrderSheet();
    }

    @Override
    protected void go2SheetList() {
        Intent intent = new Intent(mContext, PurCartSheetListActivity.class);
        // The current sheet is passed to the list screen; request code 1 identifies the result.
        intent.putExtra("data", mCurSheet);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void createNewSheet() {
        // On success the new sheet becomes current and the sheet tab is shown; on error mCurSheet
        // is left unchanged and the message is toasted and logged.
        mPurchaseBizService.createNewSheet(mLiveRoomID,mShopID,mEntID, new BaseFragment.OnDataResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet data) {
                super.success(data);
                mCurSheet = data;
                showSheetFrag();
            }

            @Override
            public void error(int resultCode, String msg) {
                super.error(resultCode, msg);
                toast(msg);
                logError(msg);
            }
        });
    }

    @Override
    protected void resultSheetList(Intent data) {
        // The chosen sheet replaces mCurSheet even if it is null; in that case nothing else is
        // loaded.
        mCurSheet = data.getParcelableExtra("data");
        if (mCurSheet != null){
            getSheetCount();
            // The sheet is re-read from local storage to get its latest state; on error the screen
            // falls back to the last draft.
            mDataService.getOrderSheet(mCurSheet.getSheetID(), new OnResponseCallback<OrderSheet>() {
                @Override
                public void error(int resultCode, String msg) {
                    getLastSheet();
                }

                @Override
                public void success(OrderSheet data) {
                    if (data != null) {
                        mCurSheet = data;
                        showSheetFrag();
                    }
                }
            });
        }
    }

    /**
     * 提交数据
     */
    private void submitTradeOutPurOrderSheet() {
        showLoadingDialog();
        // Sends the goods and SKU lists loaded by the latest getCommitInfo, so they match what was
        // validated.
        PurCartDataService.submitTradeOutPurOrderSheet(mCurSheet, mOrderGoodsItems,
                mOrderSkuItems, new OnResponseCallback<OrderSheet>() {
            @Override
            public void error(int resultCode, String msg) {
                dismissLoadingDialog();
                logError(msg);
                toast(msg);
            }

            @Override
            public void success(OrderSheet data) {
                dismissLoadingDialog();
                mSuccessSheet = data;
                go2StatusActivity();
            }
        });
    }

    protected void go2StatusActivity() {
        // The delete result is ignored; the next steps do not wait for it.
        deleteCurSheet();
        if (mInteractionListener != null){
            // The host activity is finished before the waiting screen is opened.
            mInteractionListener.finishActivity();
        }
        Intent intent = TradeOutPurOrderSheetCheckWaitActivity.createIntent(mContext, mSuccessSheet);
        goActivity(intent);
        // Reloads the last draft so the screen shows the next sheet, or the empty state if none is
        // left.
        getLastSheet();
    }

    private void deleteCurSheet(){
        mDataService.deleteOrderSheet(mCurSheet, new OnResponseCallback<OrderSheet>() {
            @Override
            public void error(int resultCode, String msg) {

            }

            @Override
            public void success(OrderSheet data) {

            }
        });
    }

    private void getOrderSheetCount(OrderType orderType) {
        mDataService.getOrderSheetCount(orderType, new OnResponseCallback<Long>() {
            @Override
            public void error(int resultCode, String msg) {
                logError(msg);
            }

            @Override
            public void success(Long data) {
                // Stored as text, e.g. 3L becomes "3", for refeshPopupWindow to insert.
                mDraftBoxCount = data + "";
            }
        });
    }

    private void getSheetCount() {
        OrderType type = isReturn() ? OrderType.PurchaseReturn : OrderType.Purchase;
        getOrderSheetCount(type);
    }

    private void getLastSheet() {
        OrderType type = isReturn() ? OrderType.PurchaseReturn : OrderType.Purchase;
        getLastSheet(type);
    }

    private void getLastSheet(OrderType orderType){
        mDataService.getLastOrderSheet(orderType, new OnResponseCallback<OrderSheet>() {
            @Override
            public void error(int resultCode, String msg) {
                // No last sheet clears the current one and switches to the empty state.
                mCurSheet = null;
                showStateEmpty();
                showEmptySheetUI();
            }

            @Override
            public void success(OrderSheet orderSheet) {
                showStateContent();
                hideEmptySheetUI();
                mCurSheet = orderSheet;
                // IDs are copied from the loaded sheet so later sheet creation and child fragments
                // use them; the ent ID comes from the link ent ID and the shop ID from the
                // supplier shop ID.
                mLiveRoomID = mCurSheet.getLiveRoomID();
                mEntID = mCurSheet.getLinkEntID();
                mShopID = mCurSheet.getSuppShopID();
                showSheetFrag();
            }
        });
    }

    private void setOrderSheetInfo() {
        // The formatter is chosen per the sheet's link ent ID, so quantity and total use that
        // ent's formatting.
        NumberFormatter formatter = NumberFormatter.share(mCurSheet.getLinkEntID());
        String unit = TextUtils.isEmpty(mUnit)?getString(R.string.s):mUnit;
        String count = mCurSheet.getCount();
        String qua = formatter.formatQuantity(mCurSheet.getQua());
        String formatTotal = formatter.formatTotal(mCurSheet.getTotalAmo());
        mTvTotalAmo.setText(formatTotal);
        mTvTotalUnit.setText(getString(R.string.xx_style_xx_unit, count, qua, unit));
    }

    private void refreshOrderSheetInfo() {
        // After a goods change the sheet is re-read to pick up new totals; a null result leaves
        // the bar unchanged.
        mDataService.getOrderSheet(mCurSheet.getSheetID(), new OnResponseCallback<OrderSheet>() {
            @Override
            public void error(int resultCode, String msg) {
                logError(msg);
            }
            @Override
            public void success(OrderSheet orderSheet) {
                if (orderSheet != null) {
                    mCurSheet = orderSheet;
                    setOrderSheetInfo();
                }
            }
        });
    }

    @Override
    public void onObserveOrderGoodsData() {
        refreshOrderSheetInfo();
    }

    @Override
    public void onShowGoodsUnit(List<OrderGoodsItems> items) {
        String s = getString(R.string.s);
        // Uses the first item's unit, or R.string.s when the list is null or empty.
        mUnit = items!=null && items.size()>0?items.get(0).getUnit():s;
    }

    @Override
    public void onObserveOrderSuppData(OrderSheet orderSheet) {
        if (orderSheet != null){
            mCurSheet = orderSheet;
            setOrderSheetInfo();
        }
    }

    @Override
    public void onObserveGoodsUnit(OrderGoodsItems orderGoods) {
        // Updates only the count and quantity text. It formats with NumberFormatter.share() and no
        // ent ID, and leaves the total amount unchanged.
        String unit = orderGoods!=null? orderGoods.getUnit():getString(R.string.s);
        mUnit = unit;
        String count = mCurSheet.getCount();
        String qua = NumberFormatter.share().formatQuantity(mCurSheet.getQua());
        mTvTotalUnit.setText(getString(R.string.xx_style_xx_unit, count, qua, unit));
    }

    @Override
    protected void syncFinish2EditQua(Goods goods) {

    }

    /**
     * 根据商品的多规格排序，对skus进行排序
     */
    protected void sortOrderSkuItem() {
        // Builds the target SKU order from the goods order. Goods whose getSkus() is "2" get
        // SortSkuUtils ordering; others keep getSkuDatas order.
        List<Sku> skus = new ArrayList<>();
        for (OrderGoodsItems goodsItem : mOrderGoodsItems) {
            if ("2".equals(goodsItem.getSkus())) {
                //多规格排序
                List<Sku> skuDatas = SortSkuUtils.mutilSortByDatas(goodsItem);
                skus.addAll(skuDatas);
            } else {
                List<Sku> skuDatas = goodsItem.getSkuDatas();
                skus.addAll(skuDatas);
            }
        }

        List<OrderSkuItems> sortSkuList = new ArrayList<>();
        // Each order SKU line is placed where its ID appears in the target order. Example: target
        // [B, A], lines [A, B, C] gives [B, A], so lines with no matching goods SKU are dropped
        // and an ID that appears twice adds its line twice.
        for (Sku sku : skus) {
            for (OrderSkuItems skuItem : mOrderSkuItems) {
                if (sku.getSkuID().equals(skuItem.getSkuID())) {
                    sortSkuList.add(skuItem);
                }
            }
        }

        // The list is refilled in place so the sorted order is what gets submitted.
        mOrderSkuItems.clear();
        mOrderSkuItems.addAll(sortSkuList);
    }

    public void refreshSheet(){
        getLastSheet();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads the last draft.
        if (!hidden){
            refreshSheet();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener){
            mInteractionListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * Implemented by the host activity, which is closed after a successful submit.
     */
    public interface OnFragmentInteractionListener {
        void finishActivity();
    }

    @Override
    protected boolean showEditSheet() {
        return false;
    }
}
