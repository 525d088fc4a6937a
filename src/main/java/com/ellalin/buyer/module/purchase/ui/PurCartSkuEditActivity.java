/*
 * Edits the per-SKU purchase quantities of one live-room supplier goods item and saves them into a
 * purchase order sheet. getData first syncs the live room's supplier goods, then getSheetData
 * finds the sheet, either by supplier shop ID (creating a new sheet when the lookup fails) or by
 * sheet ID. getSkuData then loads SKUs from the sheet's existing goods line, or falls back to
 * local goods data. mOrderSheet, mSheetBizCalc and mNum are set in every sheet callback before
 * getSkuData, because the SKU callbacks read them. submit writes the filled SKUs back and returns
 * the goods ID.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.ellalin.android.common.utils.CopyUtils;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.sync.SyncManager;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.goods.BaseGoods;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.calcbiz.SheetBizCalculator;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.dataentity.GoodsEntity;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.buyer.module.goods.ui.cartskuquaedit.CartSkuQuaEditActivity;
import com.ellalin.buyer.module.purchase.bizservice.PurchaseBizService;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;
import com.ellalin.buyer.module.purchase.syncservice.LiveRoomSuppGoodsSyncDataService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Specialises the generic SKU quantity editor for purchasing: stock and the last price are hidden,
 * the discount input is hidden and price editing is turned off.
 */
public class PurCartSkuEditActivity extends CartSkuQuaEditActivity {
    /**
     * createLiveIntent stores shop and goods IDs under the literal keys "shopID" and "goodsID",
     * and initFromIntent reads them back under the same keys.
     */
    public static final String ENT_ID = "ENT_ID";
    public static final String LIVE_ROOM_ID = "LIVE_ROOM_ID";

    private String mEntID;
    private String mLiveRoomID;
    private String mShopID;
    private String mGoodsID;
    private String mSheetID;
    /**
     * Read from the "type" extra with a default of 2; only 1 selects getOrderGoodsSku, and any
     * other value loads through the sheet.
     */
    private int mType;
    /**
     * Sign passed to mSheetBizCalc.exchange: 1 when the sheet is a ship sheet, otherwise -1.
     */
    private int mNum;

    private PurchaseBizService mPurchaseBizService;
    private PurchaseLocalDataService mPurchaseLocalDataService;
    private GoodsLocalDataService mGoodsLocalService;

    private OrderSheet mOrderSheet;

    /**
     * Sets neither "sheetID" nor "type", so a screen opened this way always takes the shop lookup
     * in getSheetData and the sheet-based SKU path.
     */
    public static Intent createLiveIntent(Context context,
                                          @NonNull String goodsID,
                                          @NonNull String liveRoomID,
                                          @NonNull String entID,
                                          @NonNull String shopID) {
        Intent intent = new Intent(context, PurCartSkuEditActivity.class);
        intent.putExtra(ENT_ID, entID);
        intent.putExtra(LIVE_ROOM_ID, liveRoomID);
        intent.putExtra("shopID", shopID);
        intent.putExtra("goodsID", goodsID);
        return intent;
    }

    @Override
    protected void initFromIntent() {
        mType = getIntent().getIntExtra("type", 2);
        mEntID = getIntent().getStringExtra(ENT_ID);
        mShopID = getIntent().getStringExtra("shopID");
        mSheetID = getIntent().getStringExtra("sheetID");
        mGoodsID = getIntent().getStringExtra("goodsID");
        mLiveRoomID = getIntent().getStringExtra(LIVE_ROOM_ID);
        // createLiveIntent does not put a "BASE" extra, so mBase is null for screens started
        // through it.
        mBase = (Base) getIntent().getParcelableExtra("BASE");
        mPurchaseBizService = new PurchaseBizService();
        mPurchaseLocalDataService = new PurchaseLocalDataService();
        mGoodsLocalService = new GoodsLocalDataService();

        setShowStock(false);
    }

    @Override
    public void initView() {
        super.initView();
        mHeader.setTopbarTitle("选规格");
        mDisPriceInputView.setDiscountGone(true);
    }

    @Override
    protected void getData() {
        syncGoodsData();
    }

    /**
     * The sheet and SKU lookups run only after the sync succeeds. Retry reuses the same service
     * and callback, so a later success still continues into getSheetData.
     */
    private void syncGoodsData() {
        LiveRoomSuppGoodsSyncDataService service = new LiveRoomSuppGoodsSyncDataService(mEntID, mLiveRoomID);
        OnSyncResultCallback callback = new OnSyncResultCallback() {
            @Override
            public void onSuccess() {
                mFirstLoadingView.setVisibility(View.GONE);
                getSheetData();
            }

            @Override
            public void onProgress(int progress) {
                mFirstLoadingView.setPercent(progress);
            }

            @Override
            public void onError(int step, String errMsg) {
                mFirstLoadingView.showErrorText(errMsg);
            }
        };
        mFirstLoadingView.setVisibility(View.VISIBLE);
        mFirstLoadingView.setOnRetryClickListener(view -> SyncManager.share().retrySyncData(service, callback));
        SyncManager.share().startSync4Singleton(service, callback);
    }

    /**
     * Shop lookup needs both mShopID and mEntID. Otherwise it falls back to mSheetID. If all of
     * these are empty, no sheet is loaded and no SKUs are shown.
     */
    private void getSheetData() {
        if (!TextUtils.isEmpty(mShopID) && !TextUtils.isEmpty(mEntID)) {
            mPurchaseLocalDataService.getOrderSheetBySuppShopID(OrderType.Purchase, mShopID, new OnResponseCallback<OrderSheet>() {
                @Override
                public void success(OrderSheet orderSheet) {
                    mOrderSheet = orderSheet;
                    mSheetBizCalc = new SheetBizCalculator(mOrderSheet.getLinkEntID());
                    // mSheetID must be set here because getOrderGoodsSkuBySheet queries with it.
                    mSheetID = orderSheet.getSheetID();

                    // For example, a ship sheet gives mNum = 1 and any other sheet gives -1.
                    mNum = mOrderSheet.isShip() ? 1 : -1;
                    getSkuData();
                }

                @Override
                public void error(int code, String msg) {
                    logError(msg);
                    // A failed lookup is treated as "no sheet yet for this supplier", so a new
                    // purchase sheet is created for the live room.
                    createPurOrderSheet();
                }
            });
        } else if (!TextUtils.isEmpty(mSheetID)) {
            mPurchaseLocalDataService.getOrderSheet(mSheetID, new OnResponseCallback<OrderSheet>() {
                @Override
                public void success(OrderSheet orderSheet) {
                    mOrderSheet = orderSheet;
                    mSheetBizCalc = new SheetBizCalculator(mOrderSheet.getLinkEntID());
                    mNum = mOrderSheet.isShip() ? 1 : -1;
                    getSkuData();
                }

                @Override
                public void error(int code, String msg) {
                    logError(msg);
                    // Unlike the shop lookup, a missing sheet here only shows an error, and no
                    // sheet is created.
                    showErrorToast(msg);
                }
            });
        }
    }

    /**
     * Shows a loading dialog until the web call returns. On error it only dismisses the dialog, so
     * no SKUs are loaded.
     */
    private void createPurOrderSheet() {
        showLoadingDialog();
        mPurchaseBizService.createNewSheet(mLiveRoomID, mShopID, mEntID, new BaseActivity.OnWebResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet orderSheet) {
                super.success(orderSheet);
                dismissLoadingDialog();

                mOrderSheet = orderSheet;
                mSheetID = orderSheet.getSheetID();
                mSheetBizCalc = new SheetBizCalculator(mOrderSheet.getLinkEntID());
                mNum = mOrderSheet.isShip() ? 1 : -1;
                getSkuData();
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                dismissLoadingDialog();
            }
        });
    }

    protected void getSkuData() {
        if (mType == 1) {
            getOrderGoodsSku();
        } else {
            getOrderGoodsSkuBySheet();
        }
    }

    /**
     * On success this path does not call fetchData, unlike getOrderGoodsSku and getGoodsSku.
     */
    protected void getOrderGoodsSkuBySheet() {
        // 采购单获取
        mPurchaseLocalDataService.getOrderGoods(mSheetID, mGoodsID, new OnResponseCallback<OrderGoodsItems>() {
            @Override
            public void success(OrderGoodsItems orderGoods) {
                // mOrderSheet is non-null here because getSkuData runs only after a sheet callback
                // has set it.
                checkSkuIsOverflow(mPurchaseLocalDataService, mOrderSheet.getSheetID(), orderGoods.getGoodsID());
                setEdit(true);
                handleResult(orderGoods);
            }

            @Override
            public void error(int code, String msg) {
                // 单据中没有该商品时从商品资料获取
                getGoodsSku();
            }
        });
    }

    /**
     * Looks the goods line up by goods ID alone, without mSheetID. An error only shows a toast and
     * does not fall back to goods data.
     */
    protected void getOrderGoodsSku() {
        mPurchaseLocalDataService.getOrderGoods(mGoodsID, new OnResponseCallback<OrderGoodsItems>() {
            @Override
            public void success(OrderGoodsItems orderGoods) {
                checkSkuIsOverflow(mPurchaseLocalDataService, mOrderSheet.getSheetID(), orderGoods.getGoodsID());
                setEdit(true);
                handleResult(orderGoods);

                fetchData();
            }

            @Override
            public void error(int code, String msg) {
                logError(msg);
                showErrorToast(msg);
            }
        });
    }

    /**
     * Builds a new order line from local goods data. Its price comes from the sheet's default
     * price type and the sheet discount.
     */
    protected void getGoodsSku() {
        mGoodsLocalService.getGoods(mGoodsID, new OnResponseCallback<Goods>() {
            @Override
            public void success(Goods goods) {
                checkSkuIsOverflow(mPurchaseLocalDataService, mOrderSheet.getSheetID(), goods.getGoodsID());
                List<Sku> list = goods.getSkuList();

                mGoods = goods;
                BaseGoods.DefPriceType defPriceType = BaseGoods.DefPriceType.type(mOrderSheet.getDefPriceID());
                // Float.toString keeps the short decimal form: a 0.9f discount becomes BigDecimal
                // 0.9, rather than the exact binary value 0.89999997615814208984375.
                BigDecimal price = mGoods.priceForType(defPriceType, new BigDecimal(Float.toString(mOrderSheet.getDiscount())));
                try {
                    // A copy failure is only printed, and the line keeps whatever fields were
                    // copied. Price, sheet ID and goods ID are set explicitly below in any case.
                    CopyUtils.copyObjAttr(mGoods, mOrderGoods, BaseGoods.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mOrderGoods.setPrice(price.toPlainString());
                mOrderGoods.setSheetID(mOrderSheet.getSheetID());
                mOrderGoods.setGoodsID(mGoods.getGoodsID());

                // Goods-master SKUs go into mSkuStockDatas, while order-line SKUs in handleResult
                // go into mOrderSkuDatas.
                mSkuStockDatas.addAll(list);
                fetchData();
                setupView(list);
            }

            @Override
            public void error(int code, String msg) {
                logError(msg);
                showErrorToast(msg);
            }
        });
    }

    private void handleResult(OrderGoodsItems orderGoods) {
        // exchange runs with the sheet's sign before the line is stored and copied into mGoods, so
        // both hold the converted values.
        mSheetBizCalc.exchange(mNum, orderGoods, orderGoods.getSkuDatas());
        mOrderGoods = orderGoods;
        mGoods = new Goods();
        try {
            CopyUtils.copyObjAttr(orderGoods, mGoods, OrderGoodsItems.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty quantity string becomes 0, so "" gives 0 and "3.5" gives 3.5. resetBalQua runs
        // only after mQua is set.
        if (TextUtils.isEmpty(mOrderGoods.getQua()))
            mQua = new BigDecimal(0);
        else
            mQua = new BigDecimal(mOrderGoods.getQua());
        resetBalQua();
        mOrderSkuDatas.addAll(orderGoods.getSkuDatas());

        setupView(orderGoods.getSkuDatas());
    }

    @Override
    protected void fetchData() {
        fetchSkuStock();
        fetchLastPrice();
    }

    private void fetchLastPrice() {
        // The last purchase price is never fetched for this screen and its row stays hidden.
        mLastPriceLayout.setVisibility(View.GONE);
    }

    @Override
    public void showStock(GoodsEntity stock) {

    }

    @Override
    protected void submit() {
        // Removes from a copy while iterating the original, which avoids a
        // ConcurrentModificationException. SKUs with an empty quantity are dropped, and SKUs with
        // quantity "0" are kept.
        List<Sku> list = new ArrayList<>(mOrderSkuDatas);
        for (Sku sku : mOrderSkuDatas) {
            if (TextUtils.isEmpty(sku.getQua())) {
                list.remove(sku);
            }
        }

        // mPrice and mQua are the editor's current totals. They are written onto the line just
        // before saving so the sheet stores them.
        mOrderGoods.setPrice(mPrice.toPlainString());
        mOrderGoods.setQua(mQua.toPlainString());
        mPurchaseLocalDataService.saveGoodsAndSku2Sheet(mOrderGoods, list, new OnWebResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet orderSheet) {
                // The caller receives the saved goods ID under "data" with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("data", mOrderGoods.getGoodsID());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected String getGoodsID() {
        // Valid only after mOrderGoods has been loaded by one of the SKU paths.
        return mOrderGoods.getGoodsID();
    }

    @Override
    protected boolean getPriceEdit() {
        // Always false, so the price cannot be edited on this screen.
        return false;
    }

    @Override
    protected String getShopID() {
        return mShopID;
    }

    @Override
    protected void goGoodsPreview() {

    }

    @Override
    protected void initMenu() {

    }

    @Override
    protected void initMenuHeader() {

    }
}
