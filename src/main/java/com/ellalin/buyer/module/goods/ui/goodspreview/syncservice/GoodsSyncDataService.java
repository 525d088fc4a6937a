/*
 * Runs a paged download of a shop's goods and SKUs and stores them locally, reporting progress up
 * to 100 through the callback registered with the paging base class. startSync reads the date of
 * the last locally stored goods, asks GoodsDataService whether the server has ordered a data reset
 * since then (deleting local archives if so), and only then calls sync. Each page response goes to
 * a GoodsSyncStrategy chosen on page 1 from the total count, memory capacity and external storage;
 * full pages trigger the next request and a short page triggers saveToLocal, which ends in
 * saveDone or an error report. resetGoodsSyncParam runs at start, at finish and on some errors.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.syncservice;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataEntity1;
import com.ellalin.android.componentlib.api.ItemAmount;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.sync.SyncPagingDataService;
import com.ellalin.buyer.BuyerApplication;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.common.InitRecord;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.buyer.module.goods.ui.goodspreview.dataservice.GoodsDataService;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品资料同步逻辑
 */

public class GoodsSyncDataService extends SyncPagingDataService {

    private static final String TAG = "GoodsSyncDataService";


    /**
     * 进度处理最大值
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * 缓存数据最大进度，缓存到本地的进度
     */
    private static final int CACHE_DATA_BASE_MAX_PROGRESS = 90;
    /**
     * 默认大数据临界点
     */
    private static final int DATA_LARGE_LIMIT = 10000;


    /**
     * 内存所能处理的最大数据量
     */
    private int mMemoryDataCapacity = DATA_LARGE_LIMIT;

    /**
     * Created only when page 1 arrives, so it is null until the first page of the first sync;
     * later pages and saveToLocal depend on it.
     */
    private GoodsSyncStrategy mGoodsSyncStrategy;
    /**
     * 获取最后一次同步至数据库的时间，获取不到数据时该值为 ""
     */
    protected String mModifyDate;
    /**
     * 店铺id
     */
    private String mEntID;


    /**
     * 缓存到本地数据占总进度的最大值
     */
    private int mCacheDataMaxProgress = CACHE_DATA_BASE_MAX_PROGRESS;

    /**
     * Scales the in-memory row limit by device memory: with the minimum factor of about 1.333 the
     * limit is 13333 rows. The shop id is then handed to setKey.
     */
    public GoodsSyncDataService(String entID) {
        mMemoryDataCapacity = (int) (DATA_LARGE_LIMIT * getMemoryCapability());
        mEntID = entID;
        setKey(mEntID);
    }

    /**
     * Defaults to the shop of the currently logged-in user held in GlobalVariables.
     */
    public GoodsSyncDataService() {
        this(GlobalVariables.share().getMyUser().getEntID());
    }

    public String getEntID() {
        return mEntID;
    }

    /**
     * Resets paging and strategy buffers before registering the new callback; whether the local
     * lookup succeeds or fails, the flow moves on to the reset check, using an empty date when no
     * local goods could be read.
     */
    @Override
    public synchronized void startSync(OnSyncResultCallback callback) {
        resetGoodsSyncParam();
        setCurrentSyncCallback(callback);
        GoodsLocalDataService service = new GoodsLocalDataService();
        service.getLastGoods(mEntID, new OnResponseCallback<Goods>() {
            @Override
            public void success(Goods goods) {
                mModifyDate = goods.getCurrentDate();
                requestCustSysEntClearData();
            }

            @Override
            public void error(int errCode, String errMsg) {
                mModifyDate = "";
                requestCustSysEntClearData();
            }
        });
    }

    /**
     * Asks for the newest init record between mModifyDate and now; when it says goods must be
     * cleared, this shop's local archives are deleted before paging begins. Every branch,
     * including a failed lookup or a failed delete, ends in sync, so the reset check never blocks
     * the download.
     */
    private void requestCustSysEntClearData() {
        GoodsDataService.requestCustSysEntClearData(mEntID, mModifyDate, new OnResponseCallback<InitRecord>() {
            @Override
            public void success(InitRecord initRecord) {
                if (null != initRecord && initRecord.isClearGoods()) {
                    // 删除本地商品资料
                    GoodsLocalDataService localDataService = new GoodsLocalDataService();
                    localDataService.deleteGoodsArchives(mEntID, new OnResponseListener() {
                        @Override
                        public void success(String json) {
                            sync();
                        }

                        @Override
                        public void error(int errCode, String errMsg) {
                            sync();
                        }
                    });
                } else {
                    sync();
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                Logger.t(TAG).e("数据初始化记录列表获取失败  errorMsg = " + errMsg);
                sync();
            }
        });
    }

    @Override
    public void sync() {
        OnWebServiceListener listener = createGoodsSyncCallback(mPageIndex);
        CommonDataService.requestGoodsByPage(mModifyDate, mPageIndex, PAGE_SIZE, listener);
    }


    @Override
    protected void saveToLocal() {
        super.saveToLocal();
        mGoodsSyncStrategy.saveCache(new GoodsSyncStrategy.SaveCallBack() {
            @Override
            public void onSuccess() {
                saveDone();
            }

            @Override
            public void onProgress(int progress) {
                // Maps the strategy's 0 to 100 save progress onto the band left above the cache
                // phase: with mCacheDataMaxProgress at 90 and progress 50, value is 10 * 50 / 100
                // = 5 and 95 is reported.
                int value = (MAX_PROGRESS - mCacheDataMaxProgress) * progress / 100;
                notifyProgress(mCacheDataMaxProgress + value);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Code -4 also wipes the local goods archives before reporting, code -1 resets
                // paging and buffers before reporting, and any other code is reported with no
                // reset.
                Logger.t(TAG).e("errorCode = " + errorCode + " 保存商品资料失败：" + errorMsg);
                //数据更新，需要删除本地已经保存数据，重新同步本地数据
                if (errorCode == -4) {
                    //删除已保存的商品资料
                    notifyErrorAfterClearLocalGoodsArchives(errorCode, errorMsg);
                } else if (errorCode == -1) {
                    resetGoodsSyncParam();
                    notifyError(errorCode, errorMsg);
                } else {
                    notifyError(errorCode, errorMsg);
                }
            }

            // Uses the deleteGoodsArchives overload without a shop id; on success the original
            // save error is reported, but if the delete fails, its own code and message are
            // reported instead.
            private void notifyErrorAfterClearLocalGoodsArchives(final int errorCode, final String errorMsg) {
                GoodsLocalDataService localDataService = new GoodsLocalDataService();
                localDataService.deleteGoodsArchives(new OnResponseListener() {
                    @Override
                    public void success(String json) {
                        resetGoodsSyncParam();
                        notifyError(errorCode, errorMsg);
                    }

                    @Override
                    public void error(int errCode, String errMsg) {
                        resetGoodsSyncParam();
                        notifyError(errCode, errMsg);
                    }
                });
            }
        });
    }

    @Override
    protected void saveDone() {
        // Forces progress to 100 before resetting and reporting success; this is also the exit
        // taken when page 1 has no goods, where the null check in resetGoodsSyncParam covers a
        // strategy that was never created.
        super.saveDone();
        notifyProgress(MAX_PROGRESS);
        resetGoodsSyncParam();
        notifySuccess();
    }

    @NonNull
    protected OnWebServiceListener createGoodsSyncCallback(final int pageIndex) {
        OnWebServiceListener listener = new OnWebServiceListener() {
            @Override
            public void success(String json) {
                //记录一页的商品数量
                final int count = getGoodsRowCountFromJson(json);

                // Only page 1 parses the goods list: an empty list ends the sync at once, and the
                // first row's getAllCount supplies the total that picks the strategy and scales
                // progress.
                if (pageIndex == 1) {
                    List<Goods> goodsSkus = parseGoodsAndSku(json);
                    //没有需要同步的商品时直接结束
                    if (null == goodsSkus || goodsSkus.isEmpty()) {
                        saveDone();
                        return;
                    }
                    allCount = goodsSkus.get(0).getAllCount();
                    //初始化获取到同步商品总数，初始化对应的同步本地数据策略，并且判断商品进度分布进行调整
                    initSyncStrategyByGoodsCount(allCount);
                    cacheGoodsSkuData(json, count);
                    Logger.t(TAG).i("需要同步商品总数 ：" + allCount);
                } else {
                    cacheGoodsSkuData(json, count);
                }
            }

            private void cacheGoodsSkuData(String json, final int count) {
                // A page shorter than PAGE_SIZE counts as the last one; a full page advances
                // mPageIndex and requests the next. When the total is an exact multiple of
                // PAGE_SIZE, the save therefore waits for one further request whose row count
                // falls below PAGE_SIZE.
                mGoodsSyncStrategy.cacheData(pageIndex, json, new OnResponseListener() {
                    @Override
                    public void success(String json) {
                        //判断当前请求获得的行数,如果少于一页的行数就保存数据到本地
                        if (count < PAGE_SIZE) {
                            //已经是最后一页，保存数据到本地
                            saveToLocal();
                        } else {
                            //按照缓存行数累加,修改缓存进度
                            notifyCacheProgress(count);
                            //继续按分页同步商品,直到最后一页
                            mPageIndex++;
                            sync();
                        }
                    }

                    @Override
                    public void error(int errorCode, String errMsg) {
                        Logger.t(TAG).e("数据缓存发生错误 errorMsg = " + errMsg);
                        notifyError(errorCode, errMsg);
                    }
                });
            }

            /**
             * 根据商品总数决定同步本地数据的缓存策略
             * @param goodsAmount 商品总数
             */
            private void initSyncStrategyByGoodsCount(float goodsAmount) {
                // The text-file strategy is chosen only when the total exceeds mMemoryDataCapacity
                // and external storage is usable; otherwise all pages are buffered in memory.
                boolean isOverDataLarge = mMemoryDataCapacity < goodsAmount;
                boolean isUsableExternalStorage = isUsableExternalStorage();
                mGoodsSyncStrategy = isOverDataLarge && isUsableExternalStorage ?
                        new GoodsSyncTxtCacheStrategy(mEntID, (int) goodsAmount, PAGE_SIZE)
                        : new GoodsSyncMemoryStrategy(mEntID, (int) goodsAmount);
                // Shrinks the cache phase's share of progress as the total nears capacity: with
                // capacity 13333 and 3333 goods, value is about 0.75 and mCacheDataMaxProgress
                // becomes 90 + 7 = 97, while any total at or above capacity clamps value to 0 and
                // leaves 90.
                float value = 1 - goodsAmount / mMemoryDataCapacity;
                value = value > 1.f ? 1.f : value < 0.f ? 0.f : value;
                //调整进度分配，数据量越小，缓存阶段所占进度越大
                mCacheDataMaxProgress = CACHE_DATA_BASE_MAX_PROGRESS + (int) (value * (MAX_PROGRESS - CACHE_DATA_BASE_MAX_PROGRESS));
                Logger.t(TAG).i("数据是否到达大数据临界线: " + isOverDataLarge);
                Logger.t(TAG).i("存储设备是否可用: " + isUsableExternalStorage);
                Logger.t(TAG).i("同步商品策略: " + (isOverDataLarge && isUsableExternalStorage ? "文本" : "内存"));

            }


            /**
             *  根据json获取当前页商品行数
             * @param json 返回的json
             * @return 当前页商品行数
             */
            private int getGoodsRowCountFromJson(String json) {
                // Parses the same response a second time, as ItemAmount, just to read
                // table1_rowCount, the number of goods rows on this page.
                Result<ItemAmount> result = GsonUtils.fromJson(json, new TypeToken<Result<ItemAmount>>() {
                }.getType());
                ItemAmount itemAmount = result.getData();
                return itemAmount.table1_rowCount;
            }

            /**
             * 解析获取返回的商品集合
             *
             * @param json 返回的json
             * @return 商品集合
             */
            private List<Goods> parseGoodsAndSku(String json) {
                Result<DataEntity1<Goods>> result = GsonUtils.fromJson(json, new TypeToken<Result<DataEntity1<Goods>>>() {
                }.getType());
                DataEntity1<Goods> dataEntity = result.getData();
                return dataEntity.getTable1();
            }

            /**
             * 判断存储设备是否可用 ，可用空间大于10M
             *
             * @return true:可用  false：不可用
             */
            private boolean isUsableExternalStorage() {
                // Requires a mounted external storage state and more than 10 MB of usable space,
                // with the byte count reduced to whole megabytes by two integer divisions.
                return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                        Environment.getExternalStorageDirectory().getUsableSpace() / 1024 / 1024 > 10;
            }

            /**
             * 根据缓存的行数计算新的进度
             *
             * @param count 缓存商品行数
             */
            private void notifyCacheProgress(int count) {
                // Adds this page's rows to the running count kept in the outer service and scales
                // it against allCount into the band up to mCacheDataMaxProgress. When allCount is
                // not positive it reports MAX_PROGRESS, and the result is capped at 100.
                GoodsSyncDataService.this.count += count;
                int progress = allCount > 0 ? (int) (GoodsSyncDataService.this.count / allCount * mCacheDataMaxProgress) : MAX_PROGRESS;
                progress = progress > MAX_PROGRESS ? MAX_PROGRESS : progress;
                notifyProgress(progress);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                //网络请求错误的情况下,不需要清除已经保存的商品数据
                notifyError(errorCode, errorMsg);
                Logger.t(TAG).e("同步失败 errorMsg:" + errorMsg + "同步时间:" + mModifyDate);
            }
        };
        return listener;
    }

    /**
     * 获取内存能力
     *
     * @return 当前数据能力
     */
    private float getMemoryCapability() {
        // Starts from 128 MB when no ActivityManager is available and never goes below 128; the
        // factor is appMemory / 128 in integer division, divided by 3, plus 1, so 128 MB gives
        // about 1.333, 256 MB about 1.667, and 200 MB still 1.333.
        int appMemory = 128;
        ActivityManager activityManager = (ActivityManager) BuyerApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            //"只能确保应用得到这些内存"
            appMemory = activityManager.getMemoryClass();
        }
        Logger.t(TAG).i("分配给Hbb App内存大小：" + appMemory + "M");
        appMemory = appMemory < 128 ? 128 : appMemory;
        return appMemory / 128 / 3.f + 1;
    }

    /**
     * Recycling empties the strategy's buffers but keeps the reference, so the same object stays
     * in mGoodsSyncStrategy until page 1 of a later sync replaces it.
     */
    private void resetGoodsSyncParam() {
        resetPageParam();
        if (null != mGoodsSyncStrategy) {
            mGoodsSyncStrategy.recycler();
        }
    }

    /**
     * 同步单个商品资料
     *
     * @param goods    需要同步的商品
     * @param listener 同步回调
     */
    public void syncSingleGoods(Goods goods, final OnResponseListener listener) {
        // Stores one goods item and its SKU list directly through GoodsLocalDataService under this
        // service's shop id, outside the paging flow and without progress reports.
        List<Sku> skuList = goods.getSkuList();
        List<Goods> goodsList = new ArrayList<>(1);
        goodsList.add(goods);
        GoodsLocalDataService goodsLocalDataService = new GoodsLocalDataService();
        goodsLocalDataService.saveGoodsArchivesAsync(mEntID, goodsList, skuList, new OnResponseListener() {
            @Override
            public void success(String json) {
                listener.success(json);
            }

            @Override
            public void error(int errCode, String errMsg) {
                listener.error(errCode, errMsg);
            }
        });
    }

}
