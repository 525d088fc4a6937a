/*
 * Buffers every synced page of goods and SKUs in two in-memory lists and writes them to the local
 * database in one asynchronous call at the end. cacheData parses a page's table1 as goods and
 * table2 as SKUs, appends them and reports success at once. saveCache is meant to follow once all
 * pages are cached, and recycler drops both lists so the next cacheData starts fresh ones.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.syncservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataEntity2;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品同步操作，能够将单页的商品数据缓存到内存中，并且完成全部缓存后，写入数据库
 */

public class GoodsSyncMemoryStrategy implements GoodsSyncStrategy {

    private static final String TAG = "GoodsSyncMemoryStrategy";
    /**
     * 商品缓存数据集合，缓存到内存中
     */
    private List<Goods> mGoodsData;
    /**
     * sku集合,缓存到内存中
     */
    private List<Sku> mSkuData;
    /**
     * 商品总数，用于初始化集合大小
     */
    private int mGoodsTotalCount;
    /**
     * 数据库操作对象
     */
    private GoodsLocalDataService mGoodsLocalService;
    /**
     * 店铺id
     */
    private String mEntID;


    public GoodsSyncMemoryStrategy(@NonNull String entID, int goodsTotalCount) {
        mEntID = entID;
        mGoodsTotalCount = goodsTotalCount;
        mGoodsLocalService = new GoodsLocalDataService();
    }

    @Override
    public void cacheData(int pageIndex, @NonNull String json, @Nullable final com.ellalin.android.componentlib.callback.OnResponseListener listener) {
        // Parsing and appending happen synchronously on the caller's thread, so the listener's
        // success(null) fires before this method returns.
        Result<DataEntity2<Goods, Sku>> result = GsonUtils.fromJson(json, new TypeToken<Result<DataEntity2<Goods, Sku>>>() {
        }.getType());
        DataEntity2<Goods, Sku> goodsSkuDataEntity = result.getData();
        insertToCache(goodsSkuDataEntity.getTable1(), goodsSkuDataEntity.getTable2());
        Logger.t(TAG).i("the " + pageIndex + " page cache success");
        if (null != listener) {
            listener.success(null);
        }
    }

    @Override
    public void saveCache(@Nullable final SaveCallBack callback) {
        // When there are no goods, nothing is written and the callback is told the save succeeded.
        if (null == mGoodsData || mGoodsData.isEmpty()) {
            recycler();
            if (null != callback) {
                callback.onProgress(100);
                callback.onSuccess();
            }
            return;
        }
        //数据保存至数据库需要一定时间，异步保存
        if (null != callback) {
            // Reports 0 before the write and 100 only after it succeeds; no intermediate values
            // are sent.
            callback.onProgress(0);
        }
        mGoodsLocalService.saveGoodsArchivesAsync(mEntID, mGoodsData, mSkuData, new OnResponseListener() {
            @Override
            public void success(String json) {
                //主要进行资源回收
                recycler();
                if (null != callback) {
                    callback.onProgress(100);
                    callback.onSuccess();
                }

            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // On failure the buffers are left in place; freeing them is left to the caller
                // through recycler.
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 将单页的商品和sku数据加入内存缓存
     *
     * @param goodsTable 商品数据
     * @param skuTable   sku数据
     */
    private void insertToCache(List<Goods> goodsTable, List<Sku> skuTable) {
        // Lists are created lazily on the first page and sized from the total: 2000 goods give
        // initial capacities of 2000 goods and 6000 SKUs.
        if (mGoodsData == null) {
            mGoodsData = new ArrayList<>(mGoodsTotalCount);
        }
        if (mSkuData == null) {
            mSkuData = new ArrayList<>(mGoodsTotalCount * 3);
        }
        // Null or empty tables are skipped, so a page without rows still leaves both lists
        // created.
        if (null != goodsTable && !goodsTable.isEmpty()) {
            mGoodsData.addAll(goodsTable);
        }
        if (null != skuTable && !skuTable.isEmpty()) {
            mSkuData.addAll(skuTable);
        }
    }

    /**
     * 回收缓存资源
     */
    @Override
    public void recycler() {
        // Clearing and nulling both lists lets the next cacheData rebuild them through
        // insertToCache.
        if (null != mGoodsData) {
            mGoodsData.clear();
            mGoodsData = null;
        }
        if (null != mSkuData) {
            mSkuData.clear();
            mSkuData = null;
        }
    }
}
