/*
 * Abstract base screen for building a goods document (a sheet). It binds a shared layout with
 * three parts: a header that switches between a goods pane (navigator position 0) and a
 * sheet-details pane (position 1), a bottom bar with totals and commit buttons, and an empty-state
 * view. afterCreate binds views, lets the subclass read parameters and create or fetch the sheet,
 * and then attaches click handlers; the pane navigator is built lazily by the subclass on the
 * first pane switch. Barcodes come either from the camera scan result or, when a subclass opts in,
 * from a scanner broadcast, and both paths end in goodsBarCodeScanning. Validation failures are
 * posted as message codes to MyHandler, which shows a prompt and jumps to the pane holding the
 * faulty field.
 */
package com.ellalin.buyer.module.common.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.event.Event;
import com.ellalin.android.common.fragmentnavigator.FragmentNavigator;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.barcode.app.Capture;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.module.common.localservice.SheetLocalDataService;
import com.ellalin.buyer.ui.textview.PasswordTextView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Subclasses supply the sheet-specific steps: reading parameters, creating or fetching the sheet,
 * building the navigator, refreshing each pane, handling scans and activity results, previewing
 * and submitting. The spec-expand callback from the goods pane is accepted but does nothing by
 * default.
 */
public abstract class ComCartSheetFragment extends BaseFragment implements View.OnClickListener,
        ComSheetOrderGoodsFrag.ObserveSpecExpandListener {

    /**
     * Request codes for activity results; onActivityResult acts on them only when the result is
     * RESULT_OK.
     */
    protected static final int SHEET_LIST_REQUESTCODE = 1;
    protected static final int DEL_SHEET_GOODS_REQUESTCODE = 2;
    protected static final int SEARCH_GOODS_CODE_REQUESTCODE = 3;
    protected static final int CREATE_NEW_GOODS = 4;

    public static final String ACTION_TYPE = "ACTION_TYPE";

    protected TextView mTvTotalUnit,mTvSheetInfoTitle, mTvSheetInfoSubtitle, mTvRecAmoHint;
    protected PasswordTextView mTvRecAmoContent, mTvTotalAmo;
    protected LinearLayout mLlSheetInfo,mLlRecAmoTab;
    protected ImageView mMoreImg;
    protected FrameLayout mMoreBtn;
    private LinearLayout mDialogMenuTab;
    /**
     * Filled from the BARCODE_DATA extra of a SEARCH_GOODS_CODE_REQUESTCODE result just before the
     * goods pane is shown; it keeps its old value when that result has no data.
     */
    protected String mFlashID;
    protected FragmentNavigator mNavigator;
    /**
     * Kept from afterCreate so the navigator can be built with it later, on the first pane switch.
     */
    private Bundle mSavedInstanceState;

    private RelativeLayout mHeaderGoods, mHeaderCust;
    private View mBackBtn, mGoodsLine, mCustLine;
    private TextView mTvCommitBtn, mSheetTitleName;

    /**
     * Created in initData before initParams runs, so subclass setup can already use it.
     */
    protected SheetLocalDataService mSheetLocalDataService;

    //做单布局
    protected View mEmptySheetView;
    protected TextView mEmptyMessage;
    protected static final int REQUEST_PERMISSION_CAMERA = 273;
    /**
     * Broadcast action sent by the hardware scanner; the scanned text is read from the
     * BARCODE_DATA extra.
     */
    public static final String SUNMI_SCANNER_ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    public static final String BARCODE_DATA = "data";
    /**
     * Set by onClick to 0 for the more button and to 1 (CHECK) for the commit button, just before
     * printPreview runs.
     */
    protected int mIsExamine;//清单是否审核   1是审核
    public static final int CHECK = 1;//审核
    public static final int SUBMIT = 2;//提单

    //滑球加载页
    protected FirstLoadingView mFirstLoadingView;
    /**
     * Message codes handled by MyHandler; the values are distinct from each other and from
     * DISS_LOADING, so each maps to one case in its switch.
     */
    public static final int SHOW_PRICE_ZERO_PROMPT = 2;
    public static final int SHOW_CHOICEGOODS = 4;
    public static final int SHOW_ADDRESSINFO = 3;
    public static final int SHOW_DATE_PRICE_ILLEGAL_PROMPT = 25;
    public static final int SHOW_BROKERAGE_DEP = 5;// 显示选择的经纪人部门
    public static final int SHOW_BROKERAGE = 6;// 显示选择的经纪人
    public static final int SHOW_CHOICE_CUST = 7;// 显示选择的客户
    public static final int SHOW_CHOICE_WAREHOUSE = 8;// 显示选择的仓库
    public static final int SHOW_COMMITDIALOG = 9;//提交清单弹出对话框
    public static final int SHOW_SHEET_DATE_ILLEGAL_PROMPT = 32;//单据日期错误提示
    public static final int SHOW_EXIST_ZERO_PRICE_GOODS = 16;//有莫小于等于0的商品
    public static final int SHOW_CHOICE_DELDATE = 17;//提示选择发货日期
    public static final int SHOW_MOV_OUT_BASE = 18; // 显示调出仓库
    public static final int SHOW_MOV_IN_BASE = 19; // 显示调入仓库
    public static final int SHOW_DELIVERY_DATE = 20; // 显示选择的送货日期
    public static final int SHOW_DATE = 21; // 显示选择的日期
    public static final int SHOW_CHOICE_SUPP = 22;// 显示选择的供应商
    public static final int SHOW_WAREHOUSE = 23;// 显示选择的仓库
    // 显示选择的供应商店铺
    public static final int SHOW_SUPP_STORE = 24;

    /**
     * Played by playBeep with mSoundErrorId; playBeep does nothing while this is null.
     */
    protected SoundPool mSoundPool;
    protected int mSoundErrorId;

    /**
     * Message codes as well; DISS_LOADING closes the loading dialog, while PREVIEW has no case in
     * MyHandler and falls to default.
     */
    public static final int PREVIEW = 0;
    public static final int DISS_LOADING = 1;

    /**
     * Active only between onResume and onPause, and only when isRegisterL2Event returns true.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra(BARCODE_DATA);
            handleBarCode(value);
        }
    };

    /**
     * Every whitespace character is removed, so " 6901 234\n" becomes "6901234", which is then
     * logged and forwarded. Null or empty input is dropped without logging.
     */
    public void handleBarCode(String value) {
        if (value != null && !value.isEmpty()) {
            value = value.replaceAll("\\s", "").replace("\n", "");
            logInfo("扫描条码内容：" + value);
            goodsBarCodeScanning(value);
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SUNMI_SCANNER_ACTION_DATA_CODE_RECEIVED);
        // Registered on the host activity, so onPause must unregister it from that same activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume and unregistering on each pause keeps the scanner input
        // flowing only while this screen is in front.
        if (isRegisterL2Event()) {
            registerReceiver();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This relies on isRegisterL2Event giving the same answer it gave in onResume;
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if (isRegisterL2Event()) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Hook for subclasses: returning true turns on the scanner broadcast receiver; by default it
     * stays off.
     */
    protected boolean isRegisterL2Event() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_sheet;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views are bound first so that subclass code run from initData finds the view fields set;
        // click listeners are attached only after data setup.
        mSavedInstanceState = savedInstanceState;
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mBackBtn = getView(R.id.commodity_header_back);
        mHeaderGoods = (RelativeLayout) getView(R.id.commodity_header_goods_content);
        mHeaderCust = (RelativeLayout) getView(R.id.commodity_header_details_content);
        mGoodsLine = getView(R.id.commodity_header_goods_line);
        mCustLine = getView(R.id.commodity_header_details_line);

        //UI控件
        mSheetTitleName = (TextView) getView(R.id.sheet_title_name);
        mMoreBtn = (FrameLayout) getView(R.id.commodity_shopping_cart);
        mDialogMenuTab = (LinearLayout) getView(R.id.ll_look_more);
        mTvCommitBtn = (TextView) getView(R.id.tv_commit);
        mTvTotalUnit = (TextView) getView(R.id.tv_goods_count);
        mTvTotalAmo = (PasswordTextView) getView(R.id.tv_total_price);
        mFirstLoadingView = (FirstLoadingView) getView(R.id.flp_loading);
        // The subclass supplies the title as a string resource id.
        mSheetTitleName.setText(setSheetTitleName());

        mLlSheetInfo = (LinearLayout) getView(R.id.ll_sheet_info);
        mTvSheetInfoTitle = (TextView) getView(R.id.tv_sheet_info_title);
        mTvSheetInfoSubtitle = (TextView) getView(R.id.tv_sheet_info_subtitle);
        mLlRecAmoTab = (LinearLayout) getView(R.id.ll_rec_amo_tab);
        mTvRecAmoHint = (TextView) getView(R.id.tv_rec_amo_hint);
        mTvRecAmoContent = (PasswordTextView) getView(R.id.tv_rec_rmb_content);
        mMoreImg = (ImageView) getView(R.id.other_img);
        //做单空布局
        mEmptySheetView = getView(R.id.empty_sheet);
        mEmptyMessage = (TextView) getView(R.id.noDepart);

        // When a subclass hides money, the total amount's text is set not visible and the unit
        // count is removed from the layout.
        if (isShowPriceAndAmo()) {
            mTvTotalAmo.setTextVisible(true);
            mTvTotalUnit.setVisibility(View.VISIBLE);
        } else {
            mTvTotalAmo.setTextVisible(false);
            mTvTotalUnit.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // initParams runs before operateSheet so that creating or fetching the sheet can use the
        // parameters it sets.
        mSheetLocalDataService = new SheetLocalDataService();
        initParams();

        operateSheet();

        initSound();

        initBottomMenu();
    }

    /**
     * Recolors both the total amount and the unit count with the primary color.
     */
    protected void setReturnSheetStyles() {
        mTvTotalAmo.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvTotalUnit.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 获取清单信息
     */
    public abstract void initParams();

    /**
     * 设置清单标题
     */
    protected abstract int setSheetTitleName();

    private void initEvent() {
        mBackBtn.setOnClickListener(this);
        mHeaderCust.setOnClickListener(this);
        mHeaderGoods.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
        mDialogMenuTab.setOnClickListener(this);
        mTvCommitBtn.setOnClickListener(this);
        mFirstLoadingView.setOnClickListener(this);
    }

    /**
     * 菜单选项
     */
    private void initBottomMenu() {
    }

    private void bottomMenuItemClick(int position) {
    }

    protected void performBottomMenuItem(@DrawableRes int operateResId) {
    }

    private void initSound() {
    }

    /**
     * Plays mSoundErrorId once at full volume on both channels, with priority 0, no loop and
     * normal rate.
     */
    protected void playBeep() {
        if (mSoundPool != null) {
            mSoundPool.play(mSoundErrorId, 1, 1, 0, 0, 1);
        }

    }

    /**
     * 创建或拉取清单数据
     */
    public abstract void operateSheet();

    /**
     * Must leave mNavigator non-null, because showGoodsFrag and showSheetFrag read it right after
     * calling this.
     */
    protected abstract void initNavigator(Bundle savedInstanceState);

    public void setBackBtnVisible(boolean isShow) {
        mBackBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected boolean isShowPriceAndAmo() {
        return true;
    }

    /**
     * The active pane's underline is shown and the other is set INVISIBLE, which keeps its layout
     * space so the header does not shift.
     */
    protected void showGoodsLine() {
        mGoodsLine.setVisibility(View.VISIBLE);
        mCustLine.setVisibility(View.INVISIBLE);
    }


    protected void showSheetLine() {
        mGoodsLine.setVisibility(View.INVISIBLE);
        mCustLine.setVisibility(View.VISIBLE);
    }

    public void showDefaultFragIfCurrent() {
    }

    public void showDefaultFrag() {
    }


    public void showGoodsFragIfCurrent() {
        // Refreshes only when the goods pane (position 0) is already shown, and does nothing
        // before the navigator exists.
        if (mNavigator != null && mNavigator.getCurrentPosition() == 0) {
            showGoodsFrag();
        }
    }

    public void showSheetFragIfCurrent() {
        if (mNavigator != null && 1 == mNavigator.getCurrentPosition()) {
            showSheetFrag();
        }
    }

    /**
     * Toggles between positions 0 and 1. Unlike the IfCurrent methods, it needs mNavigator to
     * exist already.
     */
    public void switchFrag() {
        if (mNavigator.getCurrentPosition() == 0) {
            showSheetFrag();
        } else if (1 == mNavigator.getCurrentPosition()) {
            showGoodsFrag();
        }
    }

    /**
     * The first call builds the navigator and skips the refresh; later calls refresh the goods
     * pane in place. The pane is then switched to only if it is not already current, so tapping it
     * again does not reload it.
     */
    public void showGoodsFrag() {
        showGoodsLine();
        //需要初始化
        if (mNavigator == null) {
            initNavigator(mSavedInstanceState);
        } else {
            refreshGoodsFragment();
        }
        if (mNavigator.getCurrentPosition() != 0) {
            mNavigator.showFragment(0, false, true);
        }
    }

    /**
     * Same flow as showGoodsFrag, for position 1: build the navigator on first use, refresh
     * otherwise, and switch only when needed.
     */
    public void showSheetFrag() {
        showSheetLine();
        if (mNavigator == null) {
            initNavigator(mSavedInstanceState);
        } else {
            refreshSheetFragment();
        }
        if (1 != mNavigator.getCurrentPosition()) {
            mNavigator.showFragment(1, false, true);
        }
    }

    protected abstract void refreshSheetFragment();

    protected abstract void refreshGoodsFragment();

    @Override
    public void onObserveSpecExpand(boolean expand) {
    }

    /**
     * 展开/关闭商品的规格
     *
     * @param expand 展开/关闭
     */
    protected void expandGoodsSpec(boolean expand) {
        // Position 0 of the navigator holds the goods pane. This needs mNavigator to exist, and it
        // skips the call when getFragment returns null.
        ComSheetOrderGoodsFrag goodsFrag = (ComSheetOrderGoodsFrag) mNavigator.getFragment(0);
        if (goodsFrag != null) {
            goodsFrag.expand(expand);
        }
    }

    /**
     * 更新清单商品
     */
    protected void SyncGoodsInfo() {
    }

    /**
     * 监听通知事件
     */
    @Override
    protected void onReceiveEvent(Event event) {
        event.getCode();
    }

    @Override
    public void onClick(View v) {
        // The two header entries switch panes. The more button and the commit button both lead to
        // printPreview and differ only in the mIsExamine value they set first.
        switch (v.getId()) {
            case R.id.commodity_header_back:
                getActivity().onBackPressed();
                break;
            case R.id.commodity_header_details_content:
                showSheetFrag();
                break;
            case R.id.commodity_header_goods_content:
                showGoodsFrag();

                break;
            case R.id.commodity_shopping_cart:
                mIsExamine = 0;
                printPreview();
                break;
            case R.id.tv_commit:
                mIsExamine = 1;
                printPreview();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描结果回调
        String result = Capture.scanForResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(result)) {
            goodsBarCodeScanning(result);
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SHEET_LIST_REQUESTCODE:
                    if (data != null) {
                        resultSheetList(data);
                    }
                    break;
                case DEL_SHEET_GOODS_REQUESTCODE:
                    // After goods are deleted elsewhere, the sheet is reloaded and then the goods
                    // pane is refreshed or shown.
                    operateSheet();
                    showGoodsFrag();
                    break;
                case SEARCH_GOODS_CODE_REQUESTCODE:
                    if (data != null) {
                        mFlashID = data.getStringExtra(BARCODE_DATA);
                    }
                    showGoodsFrag();
                    break;
                case CREATE_NEW_GOODS:
                    // Goods that carry a SKU list are passed on for quantity editing; goods
                    // without one are ignored.
                    Goods goods = data.getParcelableExtra("Result_Add_Goods");
                    if (goods != null && goods.getSkuList() != null) {
                        syncFinish2EditQua(goods);
                    }
                    break;
            }
        }
    }

    /**
     * 编辑修改进来后刷新页面数据
     */
    protected abstract void syncFinish2EditQua(Goods goods);

    protected abstract void showCommitDialog();

    protected abstract void go2SheetList();

    protected abstract void goodsBarCodeScanning(String result);

    protected abstract void resultSheetList(Intent data);

    protected abstract boolean showEditSheet();

    /**
     * True only when mIsExamine is CHECK (1), as set by the commit button.
     */
    protected boolean sheetIsExamine() {
        return mIsExamine == CHECK;
    }

    /**
     * True for CHECK or SUBMIT; the more button sets 0, so the result is false after it.
     */
    protected boolean sheetIsCommit() {
        return mIsExamine == SUBMIT || mIsExamine == CHECK;
    }

    /**
     * Called from onClick after mIsExamine is set, so implementations can read sheetIsExamine or
     * sheetIsCommit to tell which button was pressed.
     */
    protected abstract void printPreview();

    protected abstract void submitCartSheet();

    /**
     * Showing the empty view hides the more button; hideEmptySheetUI reverses both.
     */
    protected void showEmptySheetUI() {
        mEmptySheetView.setVisibility(View.VISIBLE);
        mMoreBtn.setVisibility(View.GONE);
    }

    protected void hideEmptySheetUI() {
        mEmptySheetView.setVisibility(View.GONE);
        mMoreBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Counts only lines with a non-zero quantity.
     */
    protected boolean checkSkuIsOverflowMax(SheetLocalDataService sheetDataService, String sheetId, String skuId) {
        return checkSkuIsOverflowMax(sheetDataService, sheetId, skuId, false);
    }

    /**
     * Returns true to allow the add. A SKU already on the sheet is allowed at once, since adding
     * it creates no new line. Otherwise the lines are counted, all of them when countGoods is true
     * or only those with non-zero quantity otherwise. A count above 500 shows the dialog and
     * returns false. For example, 500 existing lines still let a new SKU in, while 501 do not.
     */
    protected boolean checkSkuIsOverflowMax(SheetLocalDataService sheetDataService, String sheetId, String skuId, boolean countGoods) {
        boolean existOrderGoodsItems = sheetDataService.existOrderGoodsItems(sheetId, skuId);
        if (!existOrderGoodsItems) {
            List<OrderSkuItems> orderSkuItems = sheetDataService.queryOrderSkuListBySheetID(sheetId);
            int size = 0;

            if (countGoods) {
                size = orderSkuItems.size();
            } else {
                for (OrderSkuItems items : orderSkuItems) {
                    if (Double.valueOf(items.getQua()) != 0) {
                        size++;
                    }
                }
            }

            if (size > 500) {
                showSkuOverflowDialog();
                return false;
            }
        }

        return true;
    }

    protected void showSkuOverflowDialog() {
        TipsDialog dialog = new TipsDialog.Builder(getContext())
                .setTips("当前单据的商品清单过长，不能再添加商品了")
                .setShowOnlyOk(true)
                .setOkTitle(R.string.known)
                .create();
        // The dialog can be closed only through its single OK button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    protected void showChoiceWareHouseToast() {
        Toastor.showShort(getContext(), R.string.sal_cart_choice_warehouse);
    }

    protected void showExistZeroPriceToast() {
        Toastor.showShort(getContext(), getResources().getString(R.string.exist_zero_price_goods));
    }

    protected void showChoiceGoodsToast() {
        Toastor.showShort(getContext(), R.string.sal_cart_choice_goods);
    }

    protected void showAddressInfoToast() {
        Toastor.showShort(getContext(), "请完善配送信息");
    }

    protected void showChoiceBrokerToast() {
        Toastor.showShort(getContext(), "请选择经手人");
    }

    protected void showBrokerDepToast() {
        Toastor.showShort(getContext(), "请选择经手人部门");
    }

    protected void showChoiceCustToast() {
        Toastor.showShort(getContext(), "请选择客户");
    }

    protected void showChoiceSuppToast() {
        Toastor.showShort(getContext(), "请选择供应商");
    }

    protected void showDeliveryDateToast() {
        Toastor.showShort(getContext(), "请选择发货日期");
    }

    protected void showMovInBaseToast() {
        Toastor.showShort(getContext(), "请选择调入仓库");
    }

    protected void showMovOutBaseToast() {
        Toastor.showShort(getContext(), "请选择调出仓库");
    }

    protected void showChoiceDateToast() {
        Toastor.showShort(getContext(), "请选择盘点日期");
    }

    /**
     * Separate from showChoiceWareHouseToast: this one asks for the stock-taking warehouse and
     * serves SHOW_WAREHOUSE, while the other serves SHOW_CHOICE_WAREHOUSE.
     */
    protected void showChoiceWarehouseToast() {
        Toastor.showShort(getContext(), "请选择盘点仓库");
    }

    protected void showSuppStoreToast() {
        Toastor.showShort(getContext(), "请选择供应商店铺");
    }

    /**
     * Receives a string resource id from MyHandler; the base version does nothing.
     */
    protected void showPriceZeroPrompt(int msg) {
    }

    /**
     * Runs on the looper of the thread that created it. It holds the fragment weakly, so queued
     * messages do not keep a destroyed fragment in memory, and it drops messages once the fragment
     * is collected.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<ComCartSheetFragment> mFragment;

        public MyHandler(ComCartSheetFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ComCartSheetFragment fragment = mFragment.get();

            if (fragment == null) {
                return;
            }
            // Goods problems such as zero prices or no goods chosen switch to the goods pane, and
            // missing header fields switch to the sheet pane. SHOW_DELIVERY_DATE only shows a
            // toast, and the date or price prompts go to showPriceZeroPrompt with a message id.
            switch (msg.what) {
                case DISS_LOADING:
                    fragment.dismissLoadingDialog();
                    break;
                case SHOW_PRICE_ZERO_PROMPT:
                    fragment.showPriceZeroPrompt(R.string.exist_goods_price_zero);
                    break;
                case SHOW_EXIST_ZERO_PRICE_GOODS:
                    fragment.showExistZeroPriceToast();
                    fragment.showGoodsFrag();
                    break;
                case SHOW_CHOICE_SUPP:
                    fragment.showChoiceSuppToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_CHOICE_DELDATE:
                    fragment.showDeliveryDateToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_DELIVERY_DATE:
                    fragment.showDeliveryDateToast();
                    break;
                case SHOW_WAREHOUSE:
                    fragment.showChoiceWarehouseToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_SHEET_DATE_ILLEGAL_PROMPT:
                    fragment.showPriceZeroPrompt(R.string.sheet_date_not_match_current_date);
                    break;
                case SHOW_MOV_IN_BASE:
                    fragment.showMovInBaseToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_MOV_OUT_BASE:
                    fragment.showMovOutBaseToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_DATE_PRICE_ILLEGAL_PROMPT:
                    fragment.showPriceZeroPrompt(R.string.sheet_date_and_goods_price_Illegal);
                    break;
                case SHOW_CHOICEGOODS:
                    fragment.showChoiceGoodsToast();
                    fragment.showGoodsFrag();
                    break;
                case SHOW_ADDRESSINFO:
                    fragment.showAddressInfoToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_DATE:
                    fragment.showChoiceDateToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_SUPP_STORE:
                    fragment.showSuppStoreToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_BROKERAGE:
                    fragment.showChoiceBrokerToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_BROKERAGE_DEP:
                    fragment.showBrokerDepToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_CHOICE_CUST:
                    fragment.showChoiceCustToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_CHOICE_WAREHOUSE:
                    fragment.showChoiceWareHouseToast();
                    fragment.showSheetFrag();
                    break;
                case SHOW_COMMITDIALOG:
                    fragment.showCommitDialog();
                    break;
                default:
                    break;
            }
        }
    }


    protected abstract void createNewSheet();

}
