/*
 * Builds the live-room goods list dialog and keeps its rows in step with the shop's local purchase
 * order. A goods tap opens the goods preview screen and a cart tap opens the cart SKU edit screen,
 * both for the same live room and shop. Goods are fetched from the live API in pages of 10:
 * refresh resets mPageIndex to 1, load-more advances it, and a failed load-more steps it back.
 * Quantities come from the shop's local purchase order sheet, kept as a map from goods ID to item.
 * Each fetched page and updateLocalGoodsCount copy those quantities onto the list rows.
 */
package com.ellalin.buyer.module.live.util.livegoodslisthelper;

import android.content.Context;
import android.content.Intent;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.dataentity.OrderEntity;
import com.ellalin.buyer.module.goods.ui.goodspreview.GoodsPreviewActivity;
import com.ellalin.buyer.module.live.apiservice.LiveApiService;
import com.ellalin.buyer.module.live.widget.livegoodslistdialog.LiveGoodsListDialog;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;
import com.ellalin.buyer.module.purchase.ui.PurCartSkuEditActivity;
import com.ellalin.buyer.utils.NumberUtils;
import com.ellalin.logger.Logger;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 直播间商品列表dialog
 *
 */
public class LiveGoodsListHelper {
    private static final int PAGE_FIRST = 1;
    private static final int PAGE_SIZE = 10;

    private final Context mContext;
    private final String mEntID;
    private final String mShopID;
    private final String mLiveRoomID;
    private final LiveApiService mLiveApiService;
    private final PurchaseLocalDataService mPurchaseLocalService;

    private LiveGoodsListDialog mLiveGoodsListDialog;
    private int mPageIndex = PAGE_FIRST;
    /**
     * Local order goods keyed by goods ID, built from the order's table2. It stays null until a
     * load succeeds, and while null bindLocalGoodsQua leaves items untouched.
     */
    private Map<String, OrderGoodsItems> mPurchaseShoppingCarMap;

    public LiveGoodsListHelper(Context context, String entID, String shopID, String liveRoomID) {
        mContext = context;
        mEntID = entID;
        mShopID = shopID;
        mLiveRoomID = liveRoomID;
        mLiveApiService = new LiveApiService();
        mPurchaseLocalService = new PurchaseLocalDataService();

        // initView must run first because initEvent attaches listeners to the dialog it creates;
        // initData then starts the first load.
        initView(context);
        initEvent();
        initData();
    }

    private void initView(Context context) {
        mLiveGoodsListDialog = new LiveGoodsListDialog(context);
    }

    private void initEvent() {
        mLiveGoodsListDialog.setOnGoodsClickListener(data -> {
            Intent intent = GoodsPreviewActivity.createLiveIntent(mContext, data.getGoodsID(), mLiveRoomID, mShopID);
            mContext.startActivity(intent);
        });

        mLiveGoodsListDialog.setOnShoppingCartClickListener(data -> {
            Intent intent = PurCartSkuEditActivity.createLiveIntent(mContext, data.getGoodsID(), mLiveRoomID, mEntID, mShopID);
            mContext.startActivity(intent);
        });

        mLiveGoodsListDialog.setOnRefreshLoadMoreListener(new LiveGoodsListDialog.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLiveRoomGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreLiveRoomGoodsList();
            }
        });
    }

    /**
     * Looks up the shop's purchase order sheet, starts loading its goods map, then requests page
     * 1. If there is no sheet, page 1 is still requested, and rows keep whatever qua the API sent.
     */
    private void initData() {
        getLocalOrderSheet(new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet response) {
                setLocalOrderGoodsMap(response.getSheetID());
                refreshLiveRoomGoodsList();
            }

            @Override
            public void error(int code, String message) {
                Logger.d("没有该店铺的外采订单");
                refreshLiveRoomGoodsList();
            }
        });
    }

    /**
     * Meant to be called when the cart may have changed. It rebuilds the goods map, then rewrites
     * qua on the rows already shown without fetching them again.
     */
    public void updateLocalGoodsCount() {
        getLocalOrderSheet(new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet response) {
                update(response.getSheetID());
            }

            @Override
            public void error(int code, String message) {
                update(null);
            }

            // The same list is read, changed in place and passed back to setData, so the adapter
            // redraws every badge.
            private void update(String sheetID) {
                setLocalOrderGoodsMap(sheetID);
                List<OrderGoodsItems> data = mLiveGoodsListDialog.getData();
                bindLocalGoodsQua(data);
                mLiveGoodsListDialog.setData(data);
            }
        });
    }

    private void getLocalOrderSheet(OnResponseCallback<OrderSheet> callback) {
        mPurchaseLocalService.getOrderSheetBySuppShopID(OrderType.Purchase, mShopID, callback);
    }

    private void setLocalOrderGoodsMap(String sheetID) {
        mPurchaseLocalService.getOrderGoodsList(sheetID, new OnResponseCallback<OrderEntity>() {
            @Override
            public void success(OrderEntity response) {
                List<OrderGoodsItems> table2 = response.getTable2();
                mPurchaseShoppingCarMap = List2MapFactory.convert(table2, OrderGoodsItems::getGoodsID);
            }

            @Override
            public void error(int code, String message) {
                Logger.d("该店铺外采订单没有商品");
            }
        });
    }

    /**
     * Any refresh goes back to page 1, so its result replaces the whole list.
     */
    private void refreshLiveRoomGoodsList() {
        mPageIndex = PAGE_FIRST;
        requestLiveRoomGoodsList(mPageIndex);
    }

    private void loadMoreLiveRoomGoodsList() {
        mPageIndex += 1;
        requestLiveRoomGoodsList(mPageIndex);
    }

    /**
     * pageIndex decides whether the result replaces or extends the list and which finish call ends
     * the spinner.
     */
    private void requestLiveRoomGoodsList(int pageIndex) {
        mLiveApiService.requestLiveRoomGoodsList(mPageIndex, PAGE_SIZE, mEntID, mLiveRoomID, new OnResponseCallback<List<OrderGoodsItems>>() {
            @Override
            public void success(List<OrderGoodsItems> response) {
                // Quantities are bound before the rows are handed to the dialog, so badges appear
                // in the first draw.
                bindLocalGoodsQua(response);

                if (pageIndex == PAGE_FIRST) {
                    mLiveGoodsListDialog.setData(response);
                    mLiveGoodsListDialog.finishRefresh();
                } else {
                    mLiveGoodsListDialog.addData(response);

                    // A short page means the end of the list. For example, 7 items with PAGE_SIZE
                    // 10 switches load-more into no-more-data, while a full page of 10 leaves it
                    // on.
                    if (response.size() < PAGE_SIZE) {
                        mLiveGoodsListDialog.finishLoadMoreWithNoMoreData();
                    } else {
                        mLiveGoodsListDialog.finishLoadMore();
                    }
                }

                // Runs after both set and add, so the count always reflects the full list.
                setDialogTitle();
            }

            @Override
            public void error(int code, String message) {
                // After a failed load-more, the page number is rolled back, so the next attempt
                // asks for the same page again. For example, page 3 fails and the index returns to
                // 2. A failure at page 1 only ends the refresh as failed.
                if (mPageIndex > 1) {
                    mPageIndex--;
                    mLiveGoodsListDialog.finishLoadMore(false);
                } else {
                    mLiveGoodsListDialog.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Sets qua on each row from the local order by goods ID. A local qua of "3" gives "3", "0"
     * gives null, and a goods ID not in the order gives null. A null qua later hides the badge.
     */
    private void bindLocalGoodsQua(List<OrderGoodsItems> data) {
        if (mPurchaseShoppingCarMap != null) {
            for (OrderGoodsItems onlineItem : data) {
                OrderGoodsItems localItem = mPurchaseShoppingCarMap.get(onlineItem.getGoodsID());
                if (localItem != null) {
                    String qua = localItem.getQua();
                    // Compared through BigDecimal, so "0" and "0.00" both count as zero.
                    if (NumberUtils.formatBigDecimal(qua).compareTo(BigDecimal.ZERO) == 0) {
                        onlineItem.setQua(null);
                    } else {
                        onlineItem.setQua(qua);
                    }
                } else {
                    onlineItem.setQua(null);
                }
            }
        }
    }

    private void setDialogTitle() {
        List<OrderGoodsItems> allData = mLiveGoodsListDialog.getData();
        // With 12 rows loaded, the title reads 商品列表（12）.
        mLiveGoodsListDialog.setTitle(String.format("商品列表（%s）", allData.size()));
    }

    public void showDialog() {
        mLiveGoodsListDialog.show();
    }

    public void dismissDialog() {
        mLiveGoodsListDialog.dismiss();
    }
}
