/*
 * Buffers paged JSON goods responses during a sync and later writes them to the local goods tables
 * in bounded batches. cacheData parses a page straight into in-memory Goods and Sku lists when the
 * rest of the data fits in one group. Otherwise it writes the raw JSON to a per-enterprise temp
 * file and records the page index. saveCache expects every page to have gone through cacheData
 * first: inside one DAO transaction it stores the in-memory lists, then reloads the file pages and
 * flushes them one group at a time. recycler empties the lists, the page-index set and the cache
 * directory.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.syncservice;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.dao.DaoException;
import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataEntity2;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.buyer.BuyerApplication;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.dbservice.dao.common.GoodsDao;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.logger.Logger;
import com.ellalin.utils.java.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 缓存策略：
 * - 将JSON 格式数据缓存到txt
 * - 考虑到OOM问题：
 *                - 当服务器返回商品总数太大，进行分组：
 *                   1、因为缓存需要占用内存空间，先根据内存大小计算每组可缓存的页数 mGroupPageCapacity；
 *                   2、将接口的返回的所有数据进行分组，分组的单组大小为  mGroupDataCapacity
 *                           return : mPageSize * mGroupPageCapacity ，
 *                                       mPageSize : 服务器接口返回单页数据
 *                                       mGroupPageCapacity : 每组能承受的入库单页数据
 *                   3、每组进行缓存+落库操作
 */
public class GoodsSyncTxtCacheStrategy implements GoodsSyncStrategy {
    private static final String TAG = "GoodsSyncTxtCacheStrategy";

    private static final int GROUP_PAGE_CAPACITY = 30; // 分组中的页数
    private static final int MAX_PAGE_SIZE = 300; // 最大分页数据大小
    /**
     * Goods parsed from pages kept in memory; created lazily by getGoodsCache and emptied after
     * each database flush.
     */
    private List<Goods> mGoodsCache;
    private List<Sku> mSkuCache;
    private int mPageSize;
    private int mGroupPageCapacity; // 分组中的页数
    private int mGoodsTotalCount;
    private int mGroupDataCapacity; // 分组数据单位大小
    private String mEntID;
    /**
     * save2Local reloads exactly these pages, in HashSet order rather than page order.
     */
    private Set<Integer> mCachePageIndexSet; // 已经缓存页码容器
    private GoodsLocalDataService mGoodsLocalService;

    public GoodsSyncTxtCacheStrategy(@NonNull String entID, int goodsTotalCount, int pageSize) {
        mEntID = entID;
        mPageSize = pageSize;
        mGoodsTotalCount = goodsTotalCount;
        // Example: a 256 MB memory class gives a factor of 256/128/3.0 + 1 ≈ 1.67, so 30 pages
        // become 50; at the 128 MB floor the factor is about 1.33, giving 40.
        mGroupPageCapacity = (int) (GROUP_PAGE_CAPACITY * getMemoryCapability());
        // Number of items one group holds, e.g. 200 per page × 40 pages = 8000 goods.
        mGroupDataCapacity = mPageSize * mGroupPageCapacity;
        mGoodsLocalService = new GoodsLocalDataService();
        mCachePageIndexSet = new HashSet<>();
    }

    /**
     * 数据处理：
     * 1、缓存数据：到内存或保存为 txt
     * 2、保存为 txt 的页码记录下来，落库时再读取
     *
     * @param curDataPageIndex
     * @param data
     * @param callback
     */
    @Override
    public void cacheData(final int curDataPageIndex, @NonNull final String data, final OnResponseListener callback) {
        TaskScheduler.execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // 分组数据大小 >= 商品总数时直接内存缓存
                boolean saveResult = true;
                // When the whole sync fits in one group, every page is parsed into memory and no
                // file is written.
                if (mGroupDataCapacity < mGoodsTotalCount) {
                    // 检测剩余数据是否能放进一组：
                    // 1、放不下就缓存 Json 到文件
                    // 2、放得下就 json --> 内存
                    int pageCountCanCache = (mGoodsTotalCount - mCachePageIndexSet.size() * mPageSize);
                    // The value compared counts items, not pages: the total minus the pages
                    // already on disk times the page size. Example: with 20000 goods, 200 per page
                    // and a group of 8000, pages go to files until 60 are stored (20000 − 12000 =
                    // 8000), and the remaining 40 pages stay in memory.
                    if (pageCountCanCache <= mGroupDataCapacity) {
                        insertToCache(data);
                    } else {
                        saveResult = writeJson2File(data, curDataPageIndex);
                        if (saveResult) {
                            // Only a successful write is recorded, so a failed write is not read
                            // back later in save2Local.
                            mCachePageIndexSet.add(curDataPageIndex);
                        }
                    }
                } else {
                    insertToCache(data);
                }
                // False only when the file write failed; a parse exception is not caught here and
                // reaches onFail instead.
                return saveResult;
            }

            @Override
            public void onSuccess(Boolean saveResult) {
                if (saveResult) {
                    Logger.t(TAG).i("the " + curDataPageIndex + " page cache success");
                    callback.success(null);
                } else {
                    String errorMsg = getErrorMsg();
                    Logger.t(TAG).e("cache fail:" + errorMsg);
                    callback.error(-1, errorMsg);
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                callback.error(-1, "数据保存失败");
            }


            @NonNull
            private String getErrorMsg() {
                // Usable external-storage space is converted from bytes to MB; 2 MB or less is
                // reported as a storage-full error rather than a generic failure.
                boolean hasSpaceLeft = Environment.getExternalStorageDirectory().getUsableSpace() / 1024 / 1024 > 2;
                return hasSpaceLeft ? "数据保存失败" : "商品同步失败，存储空间不足";
            }
        });
    }

    @Override
    public void saveCache(@Nullable final SaveCallBack callback) {
        // The 0% update is posted to the UI thread before the background save starts.
        notifySaveProgress(callback, 0);
        TaskScheduler.execute(new Task<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                save2Local(callback);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                Logger.t(TAG).i("save success");
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                if (callback != null) {
                    // A DaoException comes from saveGoodsAndSkuData when the local service reports
                    // failure and maps to code -4; other failures, such as an empty cache file,
                    // map to -1.
                    if (t instanceof DaoException) {
                        callback.onError(-4, "保存商品档案到本地失败");
                    } else {
                        callback.onError(-1, "保存商品档案到本地失败");
                    }
                }
            }
        });
    }

    private void save2Local(@Nullable final SaveCallBack back) throws Exception {
        GoodsDao goodsDao = new GoodsDao();
        // Every batch runs inside one non-exclusive transaction, so an exception from any batch
        // propagates out of save2Local to the task's onFail.
        goodsDao.callInTxNonExclusive(() -> {
            // 本地是否已存在该企业的商品数据
            boolean delAllTable = goodsDao.getCountByEntID(mEntID) > 0;
            // The in-memory pages, the last ones received, are saved first; the same delAllTable
            // flag, computed once from existing rows for this enterprise, is passed to every
            // batch.
            Logger.t(TAG).i("exist Db goods data = " + delAllTable);

            // 第一次批次缓存数据落库
            saveGoodsAndSkuData(delAllTable);
            Logger.t(TAG).i("The first batch of data cached successfully");
            // Progress divides by this count only inside the loop, so having no file pages causes
            // no division by zero.
            int totalSize = mCachePageIndexSet.size();
            int curFinishOper = 0;
            for (Integer cachePageIndex : mCachePageIndexSet) {
                curFinishOper++;
                String json = readJsonFromFile(cachePageIndex);
                if (TextUtils.isEmpty(json)) {
                    // An empty or unreadable page file stops the save, and the error reaches the
                    // caller as -1.
                    throw new NullPointerException("the " + cachePageIndex + " page data is empty");
                }
                insertToCache(json);
                notifySaveProgress(back, curFinishOper * 100 / totalSize);
                // Flushes after every mGroupPageCapacity pages and after the last page, so memory
                // holds at most one group; e.g. 60 file pages with a group of 40 flush after page
                // 40 and page 60.
                if (curFinishOper % mGroupPageCapacity == 0 || curFinishOper == totalSize) {
                    saveGoodsAndSkuData(delAllTable);
                    Logger.t(TAG).i("Successful data caching before the " + curFinishOper + " page");
                }
            }
            return null;
        });
    }

    @Override
    public void recycler() {
        clearCacheData();
        mSkuCache = null;
        mGoodsCache = null;
        mCachePageIndexSet.clear();
        // Removes the per-enterprise directory that holds the .hbb page files.
        FileUtils.deleteDir(getCacheDir());
    }

    private void notifySaveProgress(@Nullable SaveCallBack back, int progress) {
        if (back != null) {
            // Progress goes to the UI thread because save2Local calls this from the background
            // task.
            TaskScheduler.runOnUIThread(() -> {
                back.onProgress(progress);
            });
        }
    }

    private void saveGoodsAndSkuData(boolean delAllTable) throws Exception {
        boolean saveResult = mGoodsLocalService.saveGoodsArchives(delAllTable, getGoodsCache(), getSkuCache());
        // The lists are cleared whether or not the save succeeded, so the next batch starts empty.
        clearCacheData();
        if (!saveResult) {
            throw new DaoException("save data fail");
        }
    }

    private List<Sku> getSkuCache() {
        if (mSkuCache == null) {
            // The clamp writes back into mPageSize, so later cacheData calls also count at most
            // 300 items per page.
            mPageSize = mPageSize <= MAX_PAGE_SIZE ? mPageSize : MAX_PAGE_SIZE;
            // Sku capacity is three times the goods capacity, e.g. 200 × 40 × 3 = 24000.
            mSkuCache = new ArrayList<>(mPageSize * mGroupPageCapacity * 3);
        }
        return mSkuCache;
    }

    private List<Goods> getGoodsCache() {
        if (mGoodsCache == null) {
            mPageSize = mPageSize <= MAX_PAGE_SIZE ? mPageSize : MAX_PAGE_SIZE;
            mGoodsCache = new ArrayList<>(mPageSize * mGroupPageCapacity);
        }
        return mGoodsCache;
    }


    private void insertToCache(String data) {
        // Each page is a Result whose DataEntity2 carries goods in table1 and skus in table2.
        Result<DataEntity2<Goods, Sku>> result = GsonUtils.fromJson(data, new TypeToken<Result<DataEntity2<Goods, Sku>>>() {
        }.getType());
        DataEntity2<Goods, Sku> dataEntity = result.getData();
        cacheGoodsAndSku(dataEntity);
    }

    private void cacheGoodsAndSku(DataEntity2<Goods, Sku> dataEntity) {
        List<Goods> goodsList = dataEntity.getTable1();
        List<Sku> skuList = dataEntity.getTable2();
        // Null or empty tables are skipped, so an empty page does not create the lists.
        if (goodsList != null && !goodsList.isEmpty()) {
            getGoodsCache().addAll(goodsList);
        }

        if (skuList != null && !skuList.isEmpty()) {
            getSkuCache().addAll(skuList);
        }
    }

    private void clearCacheData() {
        if (mGoodsCache != null) mGoodsCache.clear();
        if (mSkuCache != null) mSkuCache.clear();
    }

    /**
     * 根据应用可用内存计算每组缓存页数的系数，最小为 1
     */
    private float getMemoryCapability() {
        ActivityManager activityManager = (ActivityManager) BuyerApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        int maxMemory = 128;
        if (activityManager != null) {
            maxMemory = activityManager.getMemoryClass();
        }
        maxMemory = maxMemory < 128 ? 128 : maxMemory;
        // maxMemory / 128 is integer division, so the factor changes only at whole multiples of
        // 128 MB: 128–255 give about 1.33 and 256–383 give about 1.67.
        return maxMemory / 128 / 3.0F + 1.0F;
    }

    private boolean writeJson2File(String json, int curDataPageIndex) {
        // One file per page, named by its index; readJsonFromFile builds the same name to load it
        // back.
        File file = new File(getCacheDir(), curDataPageIndex + ".hbb");
        return FileUtils.writeFileFromString(file, json, false);
    }

    @Nullable
    private String readJsonFromFile(int cachePageIndex) {
        File file = new File(getCacheDir(), cachePageIndex + ".hbb");
        return FileUtils.readFile2String(file, "UTF-8");
    }

    /**
     * The path includes the enterprise ID, so each enterprise has its own cache and recycler
     * removes only this one's.
     */
    private String getCacheDir() {
        return new FileDirBuilder()
                .root()
                .temp()
                .file("GoodsSyncCache")
                .file(mEntID)
                .build();
    }
}
