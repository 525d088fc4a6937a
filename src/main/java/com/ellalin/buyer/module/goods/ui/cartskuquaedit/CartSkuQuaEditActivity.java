/*
 * Abstract base screen for entering the quantities, price, discount, amount, remark and expense of
 * one goods line on a sheet. Subclasses supply the launch data, loading and saving through the
 * abstract hooks, then call setupView. setupView fills the text views and builds one input layout
 * chosen by the line's skus value: "2" gives a two-dimensional ExcelTable, "1" a single-spec list,
 * and any other non-empty value a no-spec list. Quantity edits come back from the adapters through
 * onNumChange, which recomputes mOrderGoods. Price, discount and amount edits update mPrice, mAmo
 * and mDiscount, then push the new price back into the adapters through reCalculate or
 * reCalculateWithAmo. Several keyboards share the screen, so every input opener first closes the
 * others.
 */
package com.ellalin.buyer.module.goods.ui.cartskuquaedit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.utils.CopyUtils;
import com.ellalin.android.common.utils.StatusBarUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.android.widget.exceltable.ExcelTable;
import com.ellalin.android.widget.observableview.ObservableScrollView;
import com.ellalin.android.widget.observableview.ObservableScrollViewCallbacks;
import com.ellalin.android.widget.observableview.ScrollState;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.bas.UserBase;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.bean.goods.CalGoods;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.PackageModel;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.SpecType;
import com.ellalin.buyer.bean.goods.TwoDSpecSku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.common.calcbiz.GoodsBizCalculator;
import com.ellalin.buyer.common.calcbiz.SheetBizCalculator;
import com.ellalin.buyer.common.calcbiz.SkuBizCalculator;
import com.ellalin.buyer.common.enumconstants.SysParamsType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.adapter.BaseSwitchMenuAdapter;
import com.ellalin.buyer.module.common.dataentity.GoodsEntity;
import com.ellalin.buyer.module.common.localservice.SheetLocalDataService;
import com.ellalin.buyer.module.goods.ui.cartskuquaedit.adapter.NoneSpecAdapter;
import com.ellalin.buyer.module.goods.ui.cartskuquaedit.adapter.SingleSpecAdapter;
import com.ellalin.buyer.module.goods.ui.cartskuquaedit.adapter.SkuInputExcelAdapter;
import com.ellalin.buyer.module.goods.ui.goodspreview.GoodsPreviewActivity;
import com.ellalin.buyer.ui.customdialog.MenuDialog;
import com.ellalin.buyer.ui.dataadapter.DataAdapter;
import com.ellalin.buyer.ui.dispriceinputview.DisPrice;
import com.ellalin.buyer.ui.dispriceinputview.DisPriceInputView;
import com.ellalin.buyer.ui.excel.ExcelAdapter;
import com.ellalin.buyer.ui.inputview.CustomEditTextClear;
import com.ellalin.buyer.ui.inputview.NumberInputView;
import com.ellalin.buyer.ui.keyboard.NumberKeyboard;
import com.ellalin.buyer.ui.singletable.ScrollListViewLayout;
import com.ellalin.buyer.ui.textview.PasswordTextView;
import com.ellalin.buyer.utils.ExpenseAmoEditUtils;
import com.ellalin.utils.android.ScreenUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for its own input views, adapters and keyboards, so most callbacks below
 * land on this instance and share its fields.
 */
public abstract class CartSkuQuaEditActivity extends BaseActivity implements View.OnClickListener, DisPriceInputView.OnDisPriceInputListener,
        ExcelAdapter.OnNumChangeListener, NumberKeyboard.OnShowListener, ExcelAdapter.OnNumClickListener, View.OnTouchListener,
        SingleSpecAdapter.OnNumClickListener, SingleSpecAdapter.OnNumChangeListener, QuaEditView, NumberInputView.OnInputListener {

    /**
     * Mode codes 2 and 1; this class never compares against them itself.
     */
    public static final int CART_SKU_ADD = 2;
    public static final int CART_SKU_EDIT = 1;
    /**
     * Key strings exposed for callers and subclasses; this class does not read them.
     */
    public static final String GOODS_ID = "goodsID";
    public static final String BASE = "BASE";
    public static final String SHOP_ID = "shopID";
    public static final String TYPE = "type";
    public static final String SHEET_ID = "sheetID";
    /**
     * Layout kinds numbered 0–2. setupSkuVIew chooses the layout by comparing the skus string
     * against "1" and "2", not by these constants.
     */
    protected static final int NONE_SPEC = 0;
    protected static final int SINGLE_SPEC = 1;
    protected static final int DOUBLE_SPEC = 2;
    protected Goods mGoods;
    protected SheetBizCalculator mSheetBizCalc;
    protected OrderGoodsItems mOrderGoods;
    protected NumberFormatter mNumberFormatter;
    protected NumberKeyboard mNumberKeyboard;
    /**
     * Forwarded as isReCal to setupPriceInputView on every quantity change. onNumClick and
     * onUnitPriceEdit set it true; onDiscountEdit sets it false.
     */
    protected boolean mRecalculateDiscount = false;
    /**
     * Forwarded to DisPriceInputView.setAdapter as its last argument. It is false only while
     * onUnitPriceEdit runs reCalculate, so that pass leaves the price text alone.
     */
    protected boolean mSetPriceText = true;
    protected InfinityImageLoader mImageLoader;
    protected QuaEditPresenter mPresenter;
    protected FirstLoadingView mFirstLoadingView;
    protected RelativeLayout mScrollViewRootContent;
    protected CommonTopBar mHeader;
    protected ObservableScrollView mRootScrollView;
    private TextView mTvSalType;
    protected TextView mInvalidText;
    protected ImageView mGoodsImage;
    protected TextView mGoodsIsText;
    protected TextView mGoodsNameText;
    protected TextView mGoodsModelText;
    protected ExcelTable mExcelTableView;
    protected TextView mInputTipsText;
    protected TextView mRefNumText;
    protected SkuInputExcelAdapter mExcelAdapter;
    protected CustomEditTextClear mRemarkEdit;
    protected NumberInputView mNivExpenseAmo;
    protected ViewGroup mGoodsDetailLayout;
    protected TextView mTotalCountText;
    protected TextView mPriceTipsText;
    protected TextView mStandardPrice;
    protected PasswordTextView mSalePriceText;
    protected TextView mInventoryText;
    protected TextView mLastPriceTipsText;
    protected PasswordTextView mLastPriceText;
    protected ViewGroup mLastPriceLayout;
    protected ViewGroup mNumberInputLayout;
    protected ViewGroup mExcelContent;
    protected PasswordTextView mTotalText;
    protected FrameLayout mFlContainer;
    protected LinearLayout mTotalAmoLayout;
    protected TextView mConfirmBtn;
    protected View mInputTableHint;
    protected TextView mUnitText;
    protected TextView mStatusText;
    protected DisPriceInputView mDisPriceInputView;
    protected ViewGroup mPriceLayout;
    protected NumberInputView mNumberInputView;
    /**
     * Sku list that receives copied quantities and prices (fillSkuStock) and stock balances
     * (fillBalQuaData). fillLastPrice passes it to setupView to rebuild the layout.
     */
    protected List<Sku> mSkuStockDatas;
    protected Base mBase;
    protected BaseSwitchMenuAdapter mSwitchMenuAdapter;
    protected ImageView mSwitchImg;
    protected TextView mSwitchText;
    protected ViewGroup mSwitchMenuView;
    protected List<Base> mMenuData;
    protected MenuDialog mMenuDialog;
    /**
     * isShowStock turns the whole stock UI on or off. isShowStockHabit is the user's eye toggle,
     * persisted under "isShowBalQua". Stock figures appear only when both are true.
     */
    protected boolean isShowStock;
    /**
     * Working values for the line: pack-unit price, total quantity, unit price, amount and
     * discount. They are kept in step with mOrderGoods by the calc and recalc methods.
     */
    protected BigDecimal mPUnitPrice;
    protected BigDecimal mQua;
    protected BigDecimal mPrice;
    protected ScrollListViewLayout mSingleSpecLayout;
    protected SingleSpecAdapter mSingleSpecAdapter;
    protected boolean isShowStockHabit;
    /**
     * Replaced with the adapter's current sku list on every onNumChange.
     */
    protected List<Sku> mOrderSkuDatas;
    protected BigDecimal mAmo;
    protected BigDecimal mDiscount;
    /**
     * Set true by any price or discount edit; while it stays false, fillLastPrice may replace the
     * price with the last sale price.
     */
    protected boolean isEdit;
    protected boolean mRealPriceVisible = true;

    @Override
    public void onKeyboardShow(NumberKeyboard keyboard, boolean show) {

    }

    /**
     * Every keyboard OK button goes through here, so pressing OK on a screen that
     * setupConfirmEnable has disabled does nothing.
     */
    protected void submitIfEnable() {
        if (mConfirmBtn.isEnabled()) {
            submit();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sku_edit);
    }

    /**
     * Binds all views and applies static styling. The last-price layout is shown, but its value
     * stays hidden until fillLastPrice runs.
     */
    @Override
    public void initView() {
        mHeader = getView(R.id.header);
        mFirstLoadingView = getView(R.id.flv_loading);
        mRootScrollView = getView(R.id.sv_root);
        mExcelTableView = getView(R.id.commodity_input_excel);
        mSingleSpecLayout = getView(R.id.sv_spec_sl);
        mSingleSpecLayout.setParentSv(mRootScrollView);
        mRefNumText = getView(R.id.tv_ref_num);
        mGoodsIsText = getView(R.id.commodity_input_is_goods);
        mGoodsImage = getView(R.id.commodity_input_image);
        mGoodsNameText = getView(R.id.commodity_input_title);
        mGoodsModelText = getView(R.id.commodity_input_number);
        mTvSalType = getView(R.id.tv_sal_type);
        mInvalidText = getView(R.id.tv_invalid);
        mRemarkEdit = getView(R.id.et_remark);
        mNivExpenseAmo = getView(R.id.niv_expense_amo);
        mGoodsDetailLayout = getView(R.id.ll_goods_detail);
        mTotalCountText = getView(R.id.tv_total_number);
        mInventoryText = getView(R.id.tv_inventory);
        mPriceTipsText = getView(R.id.tv_price_title);
        mLastPriceTipsText = getView(R.id.tv_last_price_title);
        mStandardPrice = getView(R.id.tv_standard_price);
        mSalePriceText = getView(R.id.tv_sale_price);
        mLastPriceText = getView(R.id.tv_last_price);
        mLastPriceLayout = getView(R.id.ll_last_price);
        mNumberInputLayout = getView(R.id.ll_number_input);
        mExcelContent = getView(R.id.commodity_input_excel_contanier);
        mTotalText = getView(R.id.tv_total);
        mFlContainer = getView(R.id.fl_container);
        mTotalAmoLayout = getView(R.id.ll_total_amo);
        mPriceLayout = getView(R.id.ll_price);
        mConfirmBtn = getView(R.id.tv_ok);
        mInputTableHint = getView(R.id.ll_spec_table_hint);
        mUnitText = getView(R.id.tv_unit);
        mInputTipsText = getView(R.id.tv_number_input_tips);
        mScrollViewRootContent = getView(R.id.root_content);
        mDisPriceInputView = getView(R.id.disprice_inputview);
        mNumberInputView = getView(R.id.number_inputview);
        mStatusText = getView(R.id.tv_status);
        mLastPriceLayout.setVisibility(View.VISIBLE);
        mLastPriceText.setVisibility(View.GONE);
        mHeader.setReturnBeforLevelVisibility(false);
        mHeader.setAfterActionVisibility(false);
        mHeader.setAfterActionImage(R.drawable.global_closeeyes_default);
        mHeader.setAfterActionTitle(R.string.inventory);
        mHeader.setTopbarTitle(R.string.commodity_input_num);
        mRemarkEdit.setSingleLine(true);
        mRemarkEdit.setMaxLines(1);
        mRemarkEdit.setFocusable(true);
        // Keeps the remark field from opening the soft keyboard as soon as the screen appears.
        mRemarkEdit.hideKeyboard();
        mNivExpenseAmo.setBackgroundColor(Color.WHITE);
        mNivExpenseAmo.setTitle(getString(R.string.expense));
        mNivExpenseAmo.setTitleColor(ContextCompat.getColor(this, R.color.grey_font_primary));
        mNivExpenseAmo.setNumberColor(ContextCompat.getColor(this, R.color.black_lighter));
        mNivExpenseAmo.setTitleSize(getResources().getDimensionPixelSize(R.dimen.normal_content_text_size));
        mNivExpenseAmo.setNumberSize(getResources().getDimensionPixelSize(R.dimen.normal_content_text_size));

        // Posted so the scroll to the top happens after the first layout pass; scroll2UP posts
        // once more itself.
        mRootScrollView.post(this::scroll2UP);

        // Replaces the plain title with the base switcher; setupInventory later decides which of
        // the two is visible.
        initMenuHeader();
    }

    /**
     * Inflates the switcher with no parent because CommonTopBar.setTitleView attaches it. The
     * header's eye action is made visible here, but setupInventory later sets it from isShowStock.
     */
    protected void initMenuHeader() {
        mHeader.setAfterActionVisibility(true);
        mSwitchMenuView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_switch_menu, null);
        mSwitchText = mSwitchMenuView.findViewById(R.id.tv_switch);
        mSwitchImg = mSwitchMenuView.findViewById(R.id.iv_switch);
        mSwitchText.setText(R.string.all_base);
        mHeader.setTitleView(mSwitchMenuView);
        mMenuDialog = new MenuDialog(this);
    }

    /**
     * Creates the calculators, the empty lists and the zero quantity and price before
     * initFromIntent and getData, so those hooks can use them. Because mQua starts at zero,
     * onNumberClick refuses amount entry until some quantity is entered.
     */
    @Override
    public void initData() {
        mImageLoader =  InfinityImageLoader.share();
        mPresenter = new QuaEditPresenter(this);
        mSheetBizCalc = new SheetBizCalculator();
        mOrderGoods = new OrderGoodsItems();
        mOrderSkuDatas = new ArrayList<>();
        mSkuStockDatas = new ArrayList<>();
        mQua = new BigDecimal(0);
        mPrice = new BigDecimal(0);
        mDiscount = new BigDecimal(100);
        // The persisted eye toggle defaults to hidden stock.
        isShowStockHabit = Remember.getBoolean("isShowBalQua", false);
        // initMenu hands its adapter to mMenuDialog only if the dialog already exists.
        initMenu();
        initFromIntent();
        getData();
    }

    @Override
    public void initEvent() {
        mHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mHeader.setOnAfterActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInventory();
            }
        });
        mGoodsDetailLayout.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        // Touching the content area or the table container closes every keyboard. onTouch returns
        // false, so the touch still scrolls or clicks normally.
        mScrollViewRootContent.setOnTouchListener(this);
        mExcelContent.setOnTouchListener(this);
        mDisPriceInputView.setOnDisPriceInputListener(this);
        mDisPriceInputView.setOnOKClickListener(keyboard ->
                submitIfEnable());
        mNumberInputView.setOnInputListener(this);
        mNumberInputView.setOnOKClickListener(keyboard ->
                submitIfEnable());

        // Each remark change is copied straight into mOrderGoods. Gaining focus closes the custom
        // number keyboards first, so only one keyboard shows at a time.
        mRemarkEdit.setOnEditAnyChangeListener(new CustomEditTextClear.OnEditAnyChangeListener() {
            @Override
            public void onChange(View view, String text) {
                if (mOrderGoods != null) {
                    mOrderGoods.setRemark(text);
                }
            }

            @Override
            public void onFocus(View view, boolean isForcus) {
                if(isForcus) {
                    hideNumberKeyboard();
                    hideInputKeyboard();
                    mRemarkEdit.showKeyboard();
                    scroll2View(view);
                } else {
                    mRemarkEdit.hideKeyboard();
                }
            }
        });

        initMenuEvent();

        // The two edit listeners are fields because each one detaches and reattaches both of them
        // around its own work.
        mDisPriceInputView.setOnDisPriceEditListener(mOnDisPriceEditListener);
        mNumberInputView.setOnPriceEditListener(mOnPriceEditListener);
        mRootScrollView.addScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Tracks the current scroll offset, which scroll2View needs to turn screen
                // positions into scroll targets.
                mScrollViewY = scrollY;
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });

        // The expense field handles its own click: it scrolls into view, closes every other input,
        // then opens its own number entry.
        mNivExpenseAmo.setOnInputListener(new NumberInputView.OnInputListener() {
            @Override
            public void onNumberClick(View view) {
                scroll2View(view);
                restoreNumberKey();
                hideAnyKeyboard();
                mRemarkEdit.hideKeyboard();
                mNivExpenseAmo.setupNumber();
            }

            @Override
            public void onKeyboardShow(NumberKeyboard mNumberKeyboard, boolean isShow) {

            }

            @Override
            public void onTextChanged(BigDecimal ret) {

            }
        });
        // Each edit registers the line's sheet ID with ExpenseAmoEditUtils and stores the expense
        // as a plain string, so 12.50 is saved as "12.50" and not in exponent form.
        mNivExpenseAmo.setOnPriceEditListener(newValue -> {
            ExpenseAmoEditUtils.addSheetID(mOrderGoods.getSheetID());
            mOrderGoods.setExpenseAmo(newValue.toPlainString());
        });
        mNivExpenseAmo.setOnOKClickListener((numberKeyboard) ->
                submitIfEnable());
    }

    /**
     * Builds the base menu with an "all bases" entry at position 0, followed by each user base in
     * order; for bases A and B it gives [All, A, B]. With no user bases the list stays empty. The
     * menu click handler indexes this list by position.
     */
    protected void initMenu() {
        mMenuData = new ArrayList<>();
        List<UserBase> userBase = GlobalVariables.share().getUserBase();
        if (userBase != null && !userBase.isEmpty()) {
            Base base = createAllBase();
            mMenuData.add(base);
            for (UserBase userBase1 : userBase) {
                Base temp = new Base();
                temp.setBaseID(userBase1.getBaseID());
                temp.setBaseCode(userBase1.getBaseCode());
                temp.setBaseName(userBase1.getBaseName());
                mMenuData.add(temp);
            }
        }
        mSwitchMenuAdapter = new BaseSwitchMenuAdapter(this, mMenuData, R.layout.item_text_select);
        if (mMenuDialog != null) {
            mMenuDialog.setMenuAdapter(mSwitchMenuAdapter);
        }
    }

    /**
     * Both listeners are guarded because the switcher view and dialog exist only after
     * initMenuHeader has run.
     */
    protected void initMenuEvent() {
        if (mSwitchMenuView != null) {
            mSwitchMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleMenuDialog();
                }
            });
        }
        if (mMenuDialog != null) {
            mMenuDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Resets the arrow on every dismissal, including taps outside the popup, which
                    // toggleMenuDialog does not see.
                    mSwitchImg.setImageResource(R.drawable.workbench_down_default);
                }
            });
            // Choosing a base selects it, forces the stock display on and asks fetchSkuStock for
            // that base's figures. fetchSkuStock does nothing here; subclasses fill it in.
            mMenuDialog.setOnMenuItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mMenuDialog.dismiss();
                    Base base = mMenuData.get(position);
                    setBase(base);
                    setShowStock(true);
                    fetchSkuStock();
                }
            });
        }
    }

    /**
     * Marks the "all bases" entry by storing Base.ALL_BASE as both its ID and its code.
     */
    protected Base createAllBase() {
        final Base base = new Base();
        base.setBaseID(Base.ALL_BASE);
        base.setBaseCode(Base.ALL_BASE);
        base.setBaseName(getString(R.string.all_base));
        return base;
    }

    /**
     * Keeps the arrow icon matched to the popup state: up while shown, down while hidden.
     */
    protected void toggleMenuDialog() {
        if (mMenuDialog.isShowing()) {
            mSwitchImg.setImageResource(R.drawable.workbench_down_default);
            mMenuDialog.dismiss();
        } else {
            mSwitchImg.setImageResource(R.drawable.workbench_up_default);
            mMenuDialog.showAsDropDown(mHeader);
        }
    }

    /**
     * Flips and persists the eye toggle. setupInventory applies it only while isShowStock is true.
     */
    protected void toggleInventory() {
        isShowStockHabit = !isShowStockHabit;
        Remember.putBoolean("isShowBalQua", isShowStockHabit);
        setupInventory();
    }

    /**
     * Updates the switcher text and the adapter's highlighted ID. Both are null-checked, so this
     * can run before the header menu exists.
     */
    protected void setBase(Base base) {
        mBase = base;
        if (mSwitchText != null) {
            mSwitchText.setText(base.getBaseName());
        }
        if (mSwitchMenuAdapter != null) {
            mSwitchMenuAdapter.setBaseID(base.getBaseID());
            mSwitchMenuAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Called from initData once the calculators and lists exist.
     */
    protected abstract void initFromIntent();

    /**
     * Called from initData right after initFromIntent.
     */
    protected abstract void getData();

    /**
     * Reached from the confirm button, from keyboard OK through submitIfEnable, and from
     * onBackPressed when the quantity is not zero.
     */
    protected abstract void submit();

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public boolean isShowStock() {
        return isShowStock;
    }

    public void setShowStock(boolean showStock) {
        isShowStock = showStock;
    }

    protected abstract String getGoodsID();

    protected abstract String getShopID();

    /**
     * Opens the goods preview only when both the goods ID and the shop ID are non-empty; otherwise
     * the tap does nothing.
     */
    protected void goGoodsPreview() {
        String goodsID = getGoodsID();
        String shopID = getShopID();
        Intent intent = null;
        if (!TextUtils.isEmpty(goodsID) && !TextUtils.isEmpty(shopID)) {
            intent = GoodsPreviewActivity.createManageIntent(this, goodsID, shopID);
        }
        if (intent != null) {
            goActivity(intent);
        }
    }

    /**
     * The confirm case calls submit directly, because a disabled button delivers no clicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                submit();
                break;
            case R.id.ll_goods_detail:
                goGoodsPreview();
                break;
            case R.id.et_remark:
                mRemarkEdit.showKeyboard();
                break;
        }
    }

    /**
     * Called by the table or list adapter after any quantity change. It recomputes the line,
     * refreshes the price views and totals, then copies the quantities into the stock list.
     */
    @Override
    public void onNumChange(CalGoods calGoods) {
        // Each refresh gets the formatter for the line's enterprise, so the number formats follow
        // that enterprise.
        mNumberFormatter = NumberFormatter.share(mOrderGoods.getEntID());
        if (calGoods != null) {
            List<Sku> data = calGoods.getOrderSkuDatas();
            //商品
            calcOrderGoods(calGoods, data);

            setupPriceInputView(mRecalculateDiscount);
            //金额
            mTotalText.setText(mNumberFormatter.formatRMBMoney(mOrderGoods.getAmo()));
            mNumberInputView.setNumber(mNumberFormatter.formatTotal(mOrderGoods.getAmo()));
            mTotalCountText.setText(mNumberFormatter.formatQuantity(mOrderGoods.getQua()));

            // Copies the list contents rather than keeping the adapter's list, so mOrderSkuDatas
            // is only changed on this path.
            if (data != null) {
                mOrderSkuDatas.clear();
                mOrderSkuDatas.addAll(data);
            }

            // Copies the new quantities and prices into mSkuStockDatas by sku ID.
            fillSkuStock(data);

        }
    }

    /**
     * Derives quantity, price, pack-unit price and amount from the adapter's totals. For example,
     * totalCount "12" and subPrice "5" give mQua 12 and mPrice 5, and an empty totalCount gives 0.
     * The ref falls back to BigDecimal.ONE. A no-sku line that has a pack unit takes its pack-unit
     * price from the first sku, or 0 when that is empty. Every other line computes it from price
     * and ref.
     */
    private void calcOrderGoods(CalGoods calGoods, List<Sku> data) {
        GoodsBizCalculator goodsBizCalculator = new GoodsBizCalculator(mGoods.getEntID());
        if (TextUtils.isEmpty(calGoods.getTotalCount())) {
            mQua = new BigDecimal(0);
        } else {
            mQua = new BigDecimal(calGoods.getTotalCount());
        }
        mPrice = goodsBizCalculator.convertPriceDecimal(calGoods.getSubPrice());

        BigDecimal ref = mSheetBizCalc.convertRefDecimal(mOrderGoods.getRef(), BigDecimal.ONE);
        if (mOrderGoods.isNoneSku() && data != null && !data.isEmpty()) {
            Sku sku = data.get(0);
            if (TextUtils.isEmpty(mOrderGoods.getPUnit())) {
                mPUnitPrice = goodsBizCalculator.calcPUnitPrice(mPrice, ref);
            } else {
                mPUnitPrice = TextUtils.isEmpty(sku.getPUnitPrice()) ? new BigDecimal(0)
                        : new BigDecimal(sku.getPUnitPrice());
            }
        } else {
            mPUnitPrice = goodsBizCalculator.calcPUnitPrice(mPrice, ref);
        }
        // The quantity must be on mOrderGoods before calcGoodsQua, which returns the object that
        // replaces mOrderGoods.
        mOrderGoods.setQua(mQua.toPlainString());

        mOrderGoods = goodsBizCalculator.calcGoodsQua(mOrderGoods);
        // The prices and amount are set after calcGoodsQua so they land on the object it returned.
        mOrderGoods.setPUnitPrice(mPUnitPrice.toPlainString());
        mOrderGoods.setPrice(mPrice.toPlainString());

        mAmo = calcGoodsAmo(data);
        mOrderGoods.setAmo(mAmo.toPlainString());
    }

    /**
     * Stamps mPrice onto every sku, which changes the caller's list, then lets SkuBizCalculator
     * total the amount. A null list gives 0.
     */
    protected BigDecimal calcGoodsAmo(List<Sku> data) {
        SkuBizCalculator skuBizCalculator = new SkuBizCalculator(mGoods.getEntID());

        BigDecimal amo = new BigDecimal(0);
        if (data != null) {
            for(Sku sku : data) {
                sku.setPrice(mPrice.toPlainString());
            }
            amo = skuBizCalculator.calcAmo(data);
        }
        return amo;
    }

    /**
     * Applies a new unit price: it becomes the goods' custPrice, then whichever adapter exists
     * rereads the goods and redraws. The single-spec adapter is checked first; the no-spec subtype
     * also gets mPrice as its pack-unit price.
     */
    protected void reCalculate() {
        mGoods.setCustPrice(mPrice.toPlainString());

        if (mSingleSpecAdapter != null) {
            if (mSingleSpecAdapter instanceof NoneSpecAdapter) {
                ((NoneSpecAdapter) mSingleSpecAdapter).setPUnitPrice(mPrice.toPlainString());
                mSingleSpecAdapter.notifyGoodsInfo();
                mSingleSpecAdapter.notifyDataSetChanged();
            } else {
                mSingleSpecAdapter.notifyGoodsInfo();
                mSingleSpecAdapter.notifyDataSetChanged();
            }
        } else if (mExcelAdapter != null) {
            mExcelAdapter.notifyGoodsInfo();
            mExcelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按金额重新计算
     */
    protected void reCalculateWithAmo() {
        // Unlike reCalculate, this keeps the amount the user typed. It skips notifyGoodsInfo,
        // works out the pack-unit price itself and refreshes the price input with recalculation
        // on.
        mGoods.setCustPrice(mPrice.toPlainString());

        if (mSingleSpecAdapter != null) {
            if (mSingleSpecAdapter instanceof NoneSpecAdapter) {
                ((NoneSpecAdapter) mSingleSpecAdapter).setPUnitPrice(mPrice.toPlainString());
                mSingleSpecAdapter.notifyDataSetChanged();
            } else {
                mSingleSpecAdapter.notifyDataSetChanged();
            }
        } else if (mExcelAdapter != null) {
            mExcelAdapter.notifyDataSetChanged();
        }
        BigDecimal ref = mSheetBizCalc.convertRefDecimal(mOrderGoods.getRef(), BigDecimal.ONE);
        mPUnitPrice = mSheetBizCalc.calcPUnitPrice(mPrice, ref);

        mOrderGoods.setPUnitPrice(mPUnitPrice.toPlainString());
        mOrderGoods.setPrice(mPrice.toPlainString());
        mOrderGoods.setAmo(mAmo.toPlainString());

        setupPriceInputView();
    }

    /**
     * Matches sku IDs in the incoming list against mSkuStockDatas and copies quantities and prices
     * onto matches; stock entries without a match are left as they were. A null or empty list
     * changes nothing.
     */
    private void fillSkuStock(List<Sku> skuList) {
        if (skuList != null && !skuList.isEmpty()) {
            Map<String, Sku> skuMap = List2MapFactory.convert(skuList, new List2MapFactory.List2MapCallback<String, Sku>() {
                @Override
                public String getKey(Sku sku) {
                    return sku.getSkuID();
                }
            });

            for (Sku sku : mSkuStockDatas) {

                Sku skuItem = skuMap.get(sku.getSkuID());
                if (skuItem != null) {
                    sku.setQua(skuItem.getQua());
                    sku.setPQua(skuItem.getPQua());
                    sku.setMQua(skuItem.getMQua());
                    sku.setPrice(skuItem.getPrice());
                    sku.setPUnitPrice(skuItem.getPUnitPrice());
                }
            }
        }
    }

    /**
     * Clears every stock balance, per sku and for the line, so stale figures are not shown after a
     * base change.
     */
    protected void resetBalQua() {
        for (Sku sku : mSkuStockDatas) {
            sku.setBalQua(null);
        }
        mOrderGoods.setBalQua(null);
    }

    /**
     * 设置上次销售价
     * @return 是否需要重新计算
     */
    protected boolean fillLastPrice(String lastPrice) {
        boolean needRecal = false;

        // Reveals the last-price value that initView left hidden.
        mLastPriceText.setVisibility(View.VISIBLE);

        mOrderGoods.setLastPrice(lastPrice);
        BigDecimal lPrice = new BigDecimal(0);
        if (!TextUtils.isEmpty(lastPrice)) {
            lPrice = new BigDecimal(lastPrice);
        }

        if (!isEdit()) {
            if (!(isSalTypeControlEnable() && mOrderGoods.isSpecialOffer()) && lPrice.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal oPrice = mPrice;

                mPrice = lPrice;
                mOrderGoods.setPrice(mPrice.toPlainString());

                reCalculate();
                setupView(mSkuStockDatas);
                // Reports a change only when the price actually moved, so callers can skip a
                // needless recalculation.
                if (oPrice == null || oPrice.compareTo(lPrice) != 0) {
                    needRecal = true;
                }
            } else {
                setupPriceView();
            }
        } else {
            setupPriceView();
        }

        return needRecal;
    }

    /**
     * Takes stock from the ERP path only when ERP is open and the AutoSyncERPBaseStock parameter
     * reads true; otherwise the stock comes from table data matched by sku ID.
     */
    protected void fillBalQuaData(GoodsEntity goodsEntity) {
        SysParams autoSyncERPBaseStockParams = GlobalVariables.share().getSysParams(SysParamsType.AutoSyncERPBaseStock);
        if (GlobalVariables.share().isErpOpen() && autoSyncERPBaseStockParams != null && autoSyncERPBaseStockParams.value2Boolean()) {
            fillBalQuaDataFromERP(goodsEntity);
        } else {
            fillBalQuaDataFromHBB(goodsEntity);
        }
    }

    /**
     * Sets each stock sku's balance from the response row with the same sku ID, or "0" when there
     * is none. The line balance comes from the first row of table1, or "0" when table1 is empty.
     */
    protected void fillBalQuaDataFromHBB(GoodsEntity goodsEntity) {
        Map<String, Sku> skuMap = List2MapFactory.convert(goodsEntity.getTable2(), new List2MapFactory.List2MapCallback<String, Sku>() {
            @Override
            public String getKey(Sku obj) {
                return obj.getSkuID();
            }
        });

        if (skuMap != null) {
            for (Sku sku : mSkuStockDatas) {
                Sku temp = skuMap.get(sku.getSkuID());
                if (temp != null) {
                    sku.setBalQua(temp.getBalQua());
                } else {
                    sku.setBalQua("0");
                }
            }
        }

        List<Goods> goodsList = goodsEntity.getTable1();
        if (goodsList != null && !goodsList.isEmpty()) {
            Goods goods = goodsList.get(0);
            mOrderGoods.setBalQua(goods.getBalQua());
        } else {
            mOrderGoods.setBalQua("0");
        }
    }

    /**
     * Response rows are keyed by lowercased sku ID and matched against each local sku's lowercased
     * code, so "AB-01" in the response matches local code "ab-01". Local skus with no code keep
     * their previous balance.
     */
    protected void fillBalQuaDataFromERP(GoodsEntity goodsEntity) {
        Map<String, Sku> skuMap = List2MapFactory.convert(goodsEntity.getTable2(), new List2MapFactory.List2MapCallback<String, Sku>() {
            @Override
            public String getKey(Sku obj) {
                return obj.getSkuID().toLowerCase();
            }
        });

        if (skuMap != null) {
            for (Sku sku : mSkuStockDatas) {
                if (sku.getSkuCode() == null) {
                    continue;
                }
                Sku temp = skuMap.get(sku.getSkuCode().toLowerCase());
                if (temp != null) {
                    sku.setBalQua(temp.getBalQua());
                } else {
                    sku.setBalQua("0");
                }
            }
        }

        List<Goods> goodsList = goodsEntity.getTable1();
        if (goodsList != null && !goodsList.isEmpty()) {
            Goods goods = goodsList.get(0);
            String balQua = goods.getBalQua();
            mOrderGoods.setBalQua(balQua);
        } else {
            mOrderGoods.setBalQua("0");
        }
    }

    /**
     * Reuses an existing table adapter with the new data. On the first build it wires listeners,
     * the shared keyboard and next-cell scrolling, then selects the first cell.
     */
    protected void setupTwoSpec(List<SpecType> specTypeList, List<Sku> data) {
        TwoDSpecSku twoDSpecSku = handleTwoSpec(specTypeList, data);
        if (mExcelAdapter != null) {
            mExcelAdapter.setNewData(twoDSpecSku, mGoods);
        } else {
            mExcelAdapter = new SkuInputExcelAdapter(this, twoDSpecSku, mGoods);
            mExcelAdapter.setShowZeroIfQuaEmpty(isShowZeroIfQuaEmpty());
            mExcelAdapter.setOnNumChangeListener(this);
            mExcelAdapter.setOnShowListener(this);
            mExcelAdapter.setOnOKClickListener(keyboard ->
                    submitIfEnable());
            // Keeps the next cell in view. Column 0 scrolls back to the start; a column past the
            // last visible one scrolls by the missing columns times the width of column 0. For
            // example, lastColumn 3, column 5 and width 120 give scrollBy(240, 0).
            mExcelAdapter.setClickNextListener((firstVisibleItemColumn, column) -> {
                int lastColumn = mExcelTableView.getLastColumn();
                if (column == 0) {
                    mExcelTableView.scrollTo(0, 0);
                } else if (column > lastColumn) {
                    int x = (column - lastColumn) * mExcelAdapter.getWidth(0);
                    mExcelTableView.scrollBy(x, 0);
                }
            });
            // This keyboard is what onNumClick measures and what hideNumberKeyboard closes.
            mNumberKeyboard = mExcelAdapter.getNumberKeyboard();
            mExcelTableView.enableInterceptYTouchEvent(false);
            mExcelTableView.setAdapter(mExcelAdapter);
            mExcelAdapter.setOnNumClickListener(this);
            mExcelAdapter.clickFirstPosition();
        }
    }

    /**
     * Expects at least two spec types (the first two supply the two axes) and a non-null data
     * list. Each sku is indexed by the unique key of its spec pair. Skus with a null key are
     * skipped, and a later sku with the same key replaces an earlier one.
     */
    protected TwoDSpecSku handleTwoSpec(List<SpecType> specTypeList, List<Sku> data) {
        TwoDSpecSku twoDSpecSku = new TwoDSpecSku();
        twoDSpecSku.setSpecTypeValueList1(specTypeList.get(0).getSpecTypeValueList());
        twoDSpecSku.setSpecTypeValueList2(specTypeList.get(1).getSpecTypeValueList());
        twoDSpecSku.setNumbers(data);
        HashMap<String, Sku> numbers = new HashMap<>();
        for (Sku sku : data) {
            String uniqueKey = Sku.getUniqueKey(sku.getSpec1(), sku.getSpec2());
            if (uniqueKey != null) {
                numbers.put(uniqueKey, sku);
            }
        }
        twoDSpecSku.setNumbersMap(numbers);
        return twoDSpecSku;
    }

    /**
     * A skus value of "1" shows the skus as they are. Any other value adds a top margin and shows
     * the derived no-spec list. The adapter is created only once; later calls pass new data, but
     * listeners and flags are set again each time.
     */
    protected void handleSingleSpec(String skus, List<Sku> data) {
        if ("1".equals(skus)) {
            if (mSingleSpecAdapter == null) {
                mSingleSpecAdapter = new SingleSpecAdapter(this, data, false, mGoods);
                mSingleSpecAdapter.setShowZeroIfQuaEmpty(isShowZeroIfQuaEmpty());
                mSingleSpecAdapter.clickFirstPosition();
            } else {
                mSingleSpecAdapter.setNewData(data, false, mGoods);
            }
        } else {
            ((ViewGroup.MarginLayoutParams) mScrollViewRootContent.getLayoutParams()).topMargin = getResources()
                    .getDimensionPixelSize(R.dimen.vertical_small_margin_padding);
            List<Sku> skuList = handleNoneSkuData(data);
            if (mSingleSpecAdapter == null) {
                mSingleSpecAdapter = new NoneSpecAdapter(this, skuList, false, mGoods);
                mSingleSpecAdapter.setShowZeroIfQuaEmpty(isShowZeroIfQuaEmpty());
                mSingleSpecAdapter.setRealPriceVisible(mRealPriceVisible);
                mSingleSpecAdapter.clickFirstPosition();
            } else {
                mSingleSpecAdapter.setNewData(skuList, false, mGoods);
            }
        }
        // The row count given to the layout comes from the original data, not from the derived
        // no-spec list.
        int skuCount = data != null ? data.size() : 0;

        mSingleSpecLayout.enableInterceptTouchEvent(false);
        mSingleSpecLayout.setVisibility(View.VISIBLE);
        mSingleSpecAdapter.setPriceEdit(getPriceEdit());
        mSingleSpecAdapter.setPriceVisible(getPriceVisible());
        mSingleSpecAdapter.setOnNumClickListener(this);
        mSingleSpecAdapter.setOnNumChangeListener(this);
        mSingleSpecAdapter.setOnShowListener(this);
        mSingleSpecAdapter.setOnOKClickListener(keyboard -> submitIfEnable());
        // No row limit, so the layout can show every sku.
        mSingleSpecLayout.setMaxNum(Integer.MAX_VALUE);
        mSingleSpecLayout.setData(mSingleSpecAdapter, skuCount);
        mSingleSpecAdapter.notifyDataSetChanged();
        // Makes onNumClick and hideNumberKeyboard work with this adapter's keyboard.
        mNumberKeyboard = mSingleSpecAdapter.getNumberKeyboard();
    }

    /**
     * Builds the rows for a line without specs from a copy of the first sku, so edits do not touch
     * the source. If the line has a non-empty package model with a ref, that model is added too
     * and the list is reversed, so [sku, package] becomes [package, sku].
     */
    protected List<Sku> handleNoneSkuData(List<Sku> data) {
        List<Sku> skuList = new ArrayList<>();
        Sku sku = null;
        if (data != null && !data.isEmpty()) {
            Sku raw = data.get(0);
            sku = new Sku();
            // If copying fails, the error is only printed and the blank Sku is still used.
            try {
                CopyUtils.copyObjAttr(raw, sku, Sku.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            skuList.add(sku);
        }
        if (sku != null) {
            BigDecimal ref = mSheetBizCalc.convertRefDecimal(mOrderGoods.getRef());
            BigDecimal qua = mSheetBizCalc.convertQuaDecimal(sku.getQua());

            BigDecimal pQua = mSheetBizCalc.calcPQua(qua, ref);
            BigDecimal mQua = mSheetBizCalc.calcMQua(qua, pQua, ref);

            // A pack-unit price is computed from mPrice only when the sku has none, so a stored
            // value is kept.
            if (TextUtils.isEmpty(sku.getPUnitPrice())) {
                BigDecimal pUnitPrice = mSheetBizCalc.calcPUnitPrice(mPrice, ref);
                sku.setPUnitPrice(pUnitPrice.toPlainString());
            }

            sku.setPref(ref.toPlainString());
            // The split into packs and remainder is written only when quantities may show; an
            // empty quantity stays empty unless zeros are shown.
            if (shouldShowOriginalQua(sku.getQua())) {

                sku.setPQua(pQua.toPlainString());
                sku.setQua(mQua.toPlainString());
            }

            PackageModel packageModel = mOrderGoods.getPackageModel();
            if (packageModel != null && !packageModel.isEmpty() && !packageModel.isRefEmpty()) {
                if (shouldShowOriginalQua(sku.getQua())) {
                    packageModel.setQua(pQua.toPlainString());
                }
                skuList.add(packageModel);
                Collections.reverse(skuList);
            }
        }
        return skuList;
    }

    /**
     * For example, an empty quantity gives false, unless isShowZeroIfQuaEmpty is overridden to
     * return true.
     */
    protected boolean shouldShowOriginalQua(String quaText) {
        return isShowZeroIfQuaEmpty() || !TextUtils.isEmpty(quaText);
    }

    /**
     * Needs both mOrderGoods and data. fillView runs first so mPrice, mNumberFormatter and
     * custPrice are ready before the adapters are built.
     */
    protected void setupView(List<Sku> data) {
        if (mOrderGoods != null && data != null) {
            fillView();
            setupSkuVIew(data);
            setupInventory();
        }
    }

    /**
     * An empty skus value builds no input list at all.
     */
    private void setupSkuVIew(List<Sku> data) {
        List<SpecType> specTypeList = mOrderGoods.getSpecTypeList();

        String skus = mOrderGoods.getSkus();
        if (!TextUtils.isEmpty(skus)) {
            if ("2".equals(skus)) {
                setupTwoSpec(specTypeList, data);
                handleTwoSpec(specTypeList, data);
            } else {
                handleSingleSpec(skus, data);
            }
        }
    }


    /**
     * The line's own price wins; otherwise salesPrice is used, which must then hold a parseable
     * number. The formatter is set first because every setup call below uses it.
     */
    protected void fillView() {
        if (mOrderGoods != null) {
            mNumberFormatter = NumberFormatter.share(mOrderGoods.getEntID());
            if (!TextUtils.isEmpty(mOrderGoods.getPrice())) {
                mPrice = new BigDecimal(mOrderGoods.getPrice());
            } else {
                mPrice = new BigDecimal(mOrderGoods.getSalesPrice());
            }
            mGoods.setCustPrice(mPrice.toPlainString());
            setupRefView();
            setupPriceInputView();
            setupNumberInputView();
            setupConfirmEnable();
            setupStockView();
            setupGoodsInfoView();
            setupPriceView();
            setupTotalView();
            setupRemark();
            setupExpenseAmoView();
        }
    }

    /**
     * Shows either the plain title or the base switcher, depending on isShowStock. When stock is
     * shown, the eye icon and the adapters' balance columns follow isShowStockHabit. The inventory
     * text is made visible only when a balance exists, and is hidden when the habit is off.
     */
    protected void setupInventory() {
        mHeader.setAfterActionVisibility(isShowStock);
        mHeader.setTopbarTitleVisibility(!isShowStock);
        mHeader.setTitleViewVisibility(isShowStock);
        if (isShowStock) {
            if (isShowStockHabit) {
                mHeader.setAfterActionImage(R.drawable.global_openeyes_default);
                if (mOrderGoods != null && !TextUtils.isEmpty(mOrderGoods.getBalQua())) {
                    mInventoryText.setVisibility(View.VISIBLE);
                }
            } else {
                mHeader.setAfterActionImage(R.drawable.global_closeeyes_default);
                mInventoryText.setVisibility(View.GONE);
            }
            if (mExcelAdapter != null) {
                mExcelAdapter.setShowBalQua(isShowStockHabit);
                mExcelAdapter.notifyDataSetChanged();
            }
            if (mSingleSpecAdapter != null) {
                mSingleSpecAdapter.setBalTitle(isShowStockHabit ? getString(R.string.inventory) : "");
                mSingleSpecAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the amount both as money text and into the amount input, alongside the total quantity
     * and unit.
     */
    protected void setupTotalView() {
        mTotalText.setText(mNumberFormatter.formatRMBMoney(mOrderGoods.getAmo()));
        mNumberInputView.setNumber(mNumberFormatter.formatTotal(mOrderGoods.getAmo()));
        mTotalCountText.setText(mNumberFormatter.formatQuantity(mOrderGoods.getQua()));
        mUnitText.setText(mOrderGoods.getUnit());
    }

    /**
     * Hides the clear icon unless the field has focus, so setting text programmatically does not
     * show it.
     */
    protected void setupRemark() {
        mRemarkEdit.setText(mOrderGoods.getRemark());
        if (!mRemarkEdit.isFocused()) {
            mRemarkEdit.setClearViewVisibility(View.GONE);
        }
    }

    protected void setupExpenseAmoView() {
        mNivExpenseAmo.setNumber(mNumberFormatter.formatTotal(mOrderGoods.getExpenseAmo()));
    }

    /**
     * Shows a "1 pack = ref units" note only for lines with no specs that have a pack unit and a
     * ref other than 1. For example, pack "box", ref "12" and unit "pc" give "1box=12pc" inside
     * the bracket format. A ref of 1, an empty pack unit or a non-empty skus value hides it.
     */
    protected void setupRefView() {
        int skuNum = TextUtils.isEmpty(mOrderGoods.getSkus()) ? 0 : mNumberFormatter.toInt(mOrderGoods.getSkus());
        BigDecimal ref = new BigDecimal(1);
        ref = TextUtils.isEmpty(mOrderGoods.getRef()) ? ref : mSheetBizCalc.convertRefDecimal(mOrderGoods.getRef());
        String valueOfRef = "1" + mOrderGoods.getPUnit() + "=" + mSheetBizCalc.convertRefDecimal(mOrderGoods.getRef()).toPlainString() + mOrderGoods.getUnit();
        String refText = String.format(getString(R.string.bracket_xx), valueOfRef);
        mRefNumText.setText(refText);
        mRefNumText.setVisibility(skuNum == 0 && !TextUtils.isEmpty(mOrderGoods.getPUnit())
                &&  ref.compareTo(new BigDecimal(1)) != 0 ? View.VISIBLE : View.GONE);
    }

    protected void setupGoodsInfoView() {
        mImageLoader.displayUserImage(mOrderGoods.getGoodsCoverImg(), mGoodsImage);
        mGoodsNameText.setText(mOrderGoods.getGoodsName());
        mGoodsModelText.setText(mOrderGoods.getGoodsCode());
        // The sal-type tag shows only when sal-type control is on (off by default here) and the
        // line is a special offer. Only type "3" gets a label text.
        mTvSalType.setVisibility(isSalTypeControlEnable() && mOrderGoods.isSpecialOffer() ? View.VISIBLE : View.GONE);
        String salType = mOrderGoods.getSalType();
        if (!TextUtils.isEmpty(salType)) {
            switch (salType) {
                // 特价
                case "3":
                    mTvSalType.setText(R.string.commodity_special_price);
                    break;
            }
        }

        // Stock goods and order goods get different labels and background colours.
        mStatusText.setText(mOrderGoods.isInventory() ? R.string.commodity_spot_goods : R.string.commodity_order_goods);
        mStatusText.setBackground(mOrderGoods.isInventory() ? new ColorDrawable(ContextCompat.getColor(this, R.color.black_gray))
                : new ColorDrawable(ContextCompat.getColor(this, R.color.blue)));
    }

    /**
     * The standard and sale-price texts both show salesPrice; the last-price text shows whatever
     * fillLastPrice stored.
     */
    protected void setupPriceView() {
        mStandardPrice.setText(getString(R.string.money_symbol_, mNumberFormatter.formatUnitPrice(mOrderGoods.getSalesPrice())));
        mSalePriceText.setText(getString(R.string.money_symbol_, mNumberFormatter.formatUnitPrice(mOrderGoods.getSalesPrice())));
        mLastPriceText.setText(getString(R.string.money_symbol_, mNumberFormatter.formatUnitPrice(mOrderGoods.getLastPrice())));
    }

    /**
     * For example, an empty balance shows "0" but stays hidden; balance "5" with isShowStock true
     * becomes visible.
     */
    protected void setupStockView() {
        boolean stockEmpty = TextUtils.isEmpty(mOrderGoods.getBalQua());
        String bal = stockEmpty ? "0" : mNumberFormatter.formatQuantity(mOrderGoods.getBalQua());
        String inventory = getString(R.string.inventory_, bal) + mOrderGoods.getUnit();
        mInventoryText.setText(inventory);
        mInventoryText.setVisibility(stockEmpty || !isShowStock() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only ever disables: a goods item not on sale shows the invalid tag and blocks confirm.
     * Nothing in this class enables the button again.
     */
    protected void setupConfirmEnable() {
        if (!mGoods.isSale()) {
            mInvalidText.setVisibility(View.VISIBLE);
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.button_not_click_bg));
        }
    }

    protected void setupPriceInputView() {
        setupPriceInputView(true);
    }

    /**
     * Feeds the discount and price input with price, minimum price, sales price and enterprise
     * from mOrderGoods. isReCal and mSetPriceText are passed through. Nothing is set when
     * mOrderGoods is null.
     */
    protected void setupPriceInputView(boolean isReCal) {
        mDisPriceInputView.setDiscountEnable(getPriceEdit());
        mDisPriceInputView.setPriceEnable(getPriceEdit());
        if (mOrderGoods != null) {
            mDisPriceInputView.setAdapter(new DataAdapter<OrderGoodsItems, DisPrice>(mOrderGoods) {
                @Override
                public DisPrice convert(OrderGoodsItems mData) {
                    DisPrice disPrice = new DisPrice();
                    disPrice.setPrice(mData.getPrice());
                    disPrice.setMinSalesPrice(mData.getMinSalesPrice());
                    disPrice.setSalesPrice(mData.getSalesPrice());
                    disPrice.setEntID(mData.getEntID());
                    return disPrice;
                }
            }, isReCal, mSetPriceText);
        }
    }

    protected void setupNumberInputView() {
        mNumberInputView.setNumberEnable(getPriceEdit());
        mNumberInputView.setNumber(mNumberFormatter.formatTotal(mOrderGoods.getAmo()));
    }

    /**
     * Hook, default true; when false, the discount, price and amount inputs are locked and the
     * single-spec adapter stops allowing price edits.
     */
    protected boolean getPriceEdit() {
        return true;
    }

    /**
     * Hook, default true, passed to the single-spec adapter.
     */
    protected boolean getPriceVisible() {
        return true;
    }

    /**
     * Closes every other input before opening unit-price entry, so two keyboards never overlap.
     */
    protected void setupUnitPrices() {
        restoreNumberKey();
        hideAmoInputKeyboard();
        hideExpenseAmoInputKeyboard();
        hideNumberKeyboard();
        mRemarkEdit.hideKeyboard();

        mDisPriceInputView.setupUnitPrices();
    }

    protected void setupDiscount() {
        restoreNumberKey();
        hideAmoInputKeyboard();
        hideExpenseAmoInputKeyboard();
        hideNumberKeyboard();
        mRemarkEdit.hideKeyboard();

        mDisPriceInputView.setupDiscount();
    }

    /**
     * Amount typed, price derived: price comes from amount and quantity, and discount from that
     * price against salesPrice. Both listeners are detached during the update so the view
     * refreshes do not re-enter this code.
     */
    private NumberInputView.OnPriceEditListener mOnPriceEditListener = new NumberInputView.OnPriceEditListener() {
        @Override
        public void onPriceEdit(BigDecimal newValue) {
            mNumberInputView.setOnPriceEditListener(null);
            mDisPriceInputView.setOnDisPriceEditListener(null);

            mAmo = newValue;
            mPrice = mSheetBizCalc.calcPriceWithAmo(mAmo, mQua);
            mDiscount = mSheetBizCalc.calcDiscount(mPrice, mSheetBizCalc.convertPriceDecimal(mOrderGoods.getSalesPrice()));
            reCalculateWithAmo();

            mNumberInputView.setOnPriceEditListener(mOnPriceEditListener);
            mDisPriceInputView.setOnDisPriceEditListener(mOnDisPriceEditListener);
        }
    };

    private DisPriceInputView.OnDisPriceEditListener mOnDisPriceEditListener = new DisPriceInputView.OnDisPriceEditListener() {
        @Override
        public void onDiscountEdit(BigDecimal price, BigDecimal discount) {
            mNumberInputView.setOnPriceEditListener(null);
            mDisPriceInputView.setOnDisPriceEditListener(null);
            // A discount edit turns off discount recalculation for the next quantity change; a
            // unit-price edit turns it on.
            mRecalculateDiscount = false;
            mPrice = price;
            mDiscount = discount;
            setEdit(true);

            reCalculate();

            mNumberInputView.setOnPriceEditListener(mOnPriceEditListener);
            mDisPriceInputView.setOnDisPriceEditListener(mOnDisPriceEditListener);
        }

        @Override
        public void onUnitPriceEdit(BigDecimal price, BigDecimal discount) {
            mNumberInputView.setOnPriceEditListener(null);
            mDisPriceInputView.setOnDisPriceEditListener(null);
            mRecalculateDiscount = true;
            // Keeps the price text the user is typing from being rewritten during the refresh,
            // then restores the default.
            mSetPriceText = false;
            mPrice = price;
            mDiscount = discount;
            setEdit(true);

            reCalculate();
            mSetPriceText = true;

            mNumberInputView.setOnPriceEditListener(mOnPriceEditListener);
            mDisPriceInputView.setOnDisPriceEditListener(mOnDisPriceEditListener);
        }
    };

    /**
     * Closes every other input before opening amount entry.
     */
    protected void setupAmo() {
        restoreNumberKey();
        hideAnyKeyboard();
        mRemarkEdit.hideKeyboard();

        mNumberInputView.setupNumber();
    }

    /**
     * Resets the key state of whichever adapters exist before another input takes over.
     */
    public void restoreNumberKey() {
        if (mExcelAdapter != null) {
            mExcelAdapter.restoreKeyExcel();
        }
        if (mSingleSpecAdapter != null) {
            mSingleSpecAdapter.restoreKeyExcel(true);
        }
    }

    /**
     * Hook, default false; turns on the special-offer tag and blocks last-price replacement for
     * special offers.
     */
    protected boolean isSalTypeControlEnable() {
        return false;
    }

    /**
     * Hook, default false; when true, empty quantities show as zero and are split into packs.
     */
    protected boolean isShowZeroIfQuaEmpty() {
        return false;
    }

    /**
     * Each scroll helper is posted so it runs after any pending layout.
     */
    protected void scroll2UP() {
        mRootScrollView.post(() -> mRootScrollView.scrollTo(0, 0));
    }

    protected void scroll2Bottom() {
        mRootScrollView.post(() -> mRootScrollView.scrollTo(0, mRootScrollView.getBottom()));
    }

    protected final void scroll2Position(final int x, final int y) {
        mRootScrollView.post(() -> mRootScrollView.scrollTo(x, y));
    }

    /**
     * Current vertical scroll, updated by the scroll callbacks in initEvent.
     */
    private int mScrollViewY;

    /**
     * Scrolls to three quarters of the view's distance below the header. For example, scroll 200,
     * view top 900, header 120 and status bar 60 give (200 + 900 - 120 - 60) * 3 / 4 = 690, using
     * integer division.
     */
    protected final void scroll2View(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int scrollY3 = (mScrollViewY + loc[1] - mHeader.getHeight() - StatusBarUtils.getStatusBarHeight(this)) * 3 / 4;
        scroll2Position(0, scrollY3);
    }

    /**
     * Scrolls only when the tapped cell sits under the top bar or lacks room below for the
     * keyboard plus the cell. For example, a screen height of 1920 with the cell top at 1500
     * leaves 420. A keyboard of 600 plus a cell of 100 needs 700, so it scrolls. With no keyboard
     * yet, it always scrolls.
     */
    @Override
    public void onNumClick(View v) {
        mRecalculateDiscount = true;
        if (mNumberKeyboard != null) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            int topY = loc[1];
            int bottomY = ScreenUtils.getScreenHeight(this) - loc[1];
            int barHeight = mHeader.getHeight() + StatusBarUtils.getStatusBarHeight(this);
            int keyboardHeight = mNumberKeyboard.getHeight() + v.getHeight();

            if (topY < barHeight || bottomY < keyboardHeight) {
                scroll2View(v);
            }
        }  else {
            scroll2View(v);
        }
        hideInputKeyboard();
        mRemarkEdit.hideKeyboard();
    }

    /**
     * Both callbacks mark the line as edited, so fillLastPrice will no longer replace the chosen
     * price.
     */
    @Override
    public void onPriceChanged(BigDecimal price, BigDecimal discount) {
        mPrice = price;
        mDiscount = discount;
        setEdit(true);
        reCalculate();
    }

    @Override
    public void onDiscountChanged(BigDecimal price, BigDecimal discount) {
        mPrice = price;
        mDiscount = discount;
        setEdit(true);
        reCalculate();
    }

    /**
     * Same amount-first recalculation as mOnPriceEditListener, but without detaching the
     * listeners.
     */
    @Override
    public void onTextChanged(BigDecimal ret) {
        mAmo = ret;
        mPrice = mSheetBizCalc.calcPriceWithAmo(mAmo, mQua);
        mDiscount = mSheetBizCalc.calcDiscount(mPrice, mSheetBizCalc.convertPriceDecimal(mOrderGoods.getSalesPrice()));
        reCalculateWithAmo();
    }

    /**
     * Returns false so closing the keyboards does not consume the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideAnyKeyboard();
        return false;
    }

    protected void hideAnyKeyboard() {
        hideNumberKeyboard();
        hideInputKeyboard();
        hideExpenseAmoInputKeyboard();
        mRemarkEdit.hideKeyboard();
    }

    /**
     * Closes only the three input-view keyboards, not the adapters' number keyboard.
     */
    protected void hideInputKeyboard() {
        hidePriceInputKeyboard();
        hideAmoInputKeyboard();
        hideExpenseAmoInputKeyboard();
    }

    protected void hidePriceInputKeyboard() {
        if (mDisPriceInputView != null && mDisPriceInputView.isShowing()) {
            mDisPriceInputView.dismissKeyboard();
        }
    }

    protected void hideAmoInputKeyboard() {
        if (mNumberInputView != null && mNumberInputView.isShowing()) {
            mNumberInputView.dismissKeyboard();
        }
    }

    protected void hideExpenseAmoInputKeyboard() {
        if (mNivExpenseAmo != null && mNivExpenseAmo.isShowing()) {
            mNivExpenseAmo.dismissKeyboard();
        }
    }

    protected void hideNumberKeyboard() {
        if (mNumberKeyboard != null && mNumberKeyboard.isShowing()) {
            mNumberKeyboard.dismiss();
        }
    }

    /**
     * Hook run after a base is chosen in the menu; empty here.
     */
    protected void fetchSkuStock() {

    }

    protected void checkSkuIsOverflow(SheetLocalDataService localDataService, String sheetID, String goodsID) {
        checkSkuIsOverflow(localDataService, sheetID, goodsID, false);
    }

    /**
     * Runs only when the goods item is not yet on the sheet. It counts the sheet's sku lines: all
     * of them when countAll is true, otherwise those with a non-zero quantity. More than 500 opens
     * the blocking dialog; for example, 501 counts trigger it and 500 do not.
     */
    protected void checkSkuIsOverflow(SheetLocalDataService localDataService, String sheetID, String goodsID, boolean countAll) {
        if (!localDataService.existOrderGoodsItems(sheetID, goodsID)) {
            List<OrderSkuItems> orderSkuItemsList = localDataService.queryOrderSkuListBySheetID(sheetID);
            int count = 0;
            if (countAll) {
                count = orderSkuItemsList.size();
            } else {
                for (OrderSkuItems orderSkuItems : orderSkuItemsList) {
                    if (Double.valueOf(orderSkuItems.getQua()) != 0) {
                        count++;
                    }
                }
            }
            if (count > 500) {
                showSkuOverflowDialog();
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so its OK button, which
     * finishes the screen, is the only way out.
     */
    protected void showSkuOverflowDialog() {
        TipsDialog tipsDialog = new TipsDialog.Builder(this)
                .setTips("当前单据的商品清单过长，不能再添加商品了")
                .setShowOnlyOk(true)
                .setOkTitle(R.string.known)
                .setPositiveButton(dialog -> finish())
                .create();
        tipsDialog.setCancelable(false);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }

    @Override
    public void onUnitPriceClick(View view) {
        scroll2View(view);
        setupUnitPrices();
    }

    @Override
    public void onDiscountClick(View view) {
        scroll2View(view);
        setupDiscount();
    }

    /**
     * Amount entry needs a non-zero total quantity, negative included through abs; otherwise a
     * toast asks for quantities first.
     */
    @Override
    public void onNumberClick(View view) {
        if (mQua.abs().compareTo(BigDecimal.ZERO) > 0) {
            scroll2View(view);
            setupAmo();
        } else {
            Toastor.showShort(this, R.string.please_input_sku);
        }
    }

    /**
     * Back leaves directly when confirm is disabled or the quantity is zero; otherwise it saves
     * through submit instead of leaving.
     */
    @Override
    public void onBackPressed() {
        mRemarkEdit.hideKeyboard();
        if (!mConfirmBtn.isEnabled() || BigDecimal.ZERO.compareTo(mQua) == 0) {
            super.onBackPressed();
        } else {
            submit();
        }
    }

    @Override
    public void onShow(NumberKeyboard keyboard, boolean isShow) {

    }
}
