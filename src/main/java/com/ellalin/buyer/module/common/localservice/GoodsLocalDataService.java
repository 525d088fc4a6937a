/*
 * Reads and writes goods and SKU records in the local database, mostly by wrapping DAO calls in
 * TaskScheduler Tasks. In each Task, doInBackground runs the query, and onSuccess or onFail turns
 * its outcome into an OnResponseCallback or OnResponseListener call. Barcode lookups search the
 * SKU table (PCode, then SKU code) before the goods table (GB code, then goods code), and they
 * attach a SKU list to the Goods they return. Bulk save and delete group their goods and SKU work
 * inside callInTxNonExclusive blocks on the goods DAO. Enterprise IDs come either from arguments
 * or from the current user in GlobalVariables.
 */
package com.ellalin.buyer.module.common.localservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellalin.android.common.dao.DaoException;
import com.ellalin.android.common.factory.IterableFactory;
import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.dbservice.LocalDataService;
import com.ellalin.buyer.dbservice.dao.common.GoodsDao;
import com.ellalin.buyer.dbservice.dao.common.SkuDao;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 本地数据操作接口
 * @Description: 商品资料增删查改[sku,goods]
 */
public class GoodsLocalDataService extends LocalDataService {
    /** 商品管理Dao对象 */
    protected GoodsDao mGoodsDao = new GoodsDao();
    /** sku管理Dao对象 */
    protected SkuDao   mSkuDao   = new SkuDao();

    public void getLastGoods(String entID, @NonNull OnResponseCallback<Goods> onResponseCallback) {
        TaskScheduler.execute(new Task<Goods>() {
            @Override
            public Goods doInBackground() {
                return mGoodsDao.getLastOrderByDate(entID);
            }

            @Override
            public void onSuccess(Goods goods) {
                // A null Goods from the query is reported as an error rather than as a success
                // with null.
                if (goods != null) {
                    onResponseCallback.success(goods);
                } else {
                    onResponseCallback.error(-1, "获取最后更新的商品失败");
                }
            }
        });
    }

    /**
     * 获取本地商品总数
     * @param entID       公司ID
     * @param responseCallback 结果回调
     */
    public void getGoodsCount(String entID, OnResponseCallback<Long> responseCallback) {
        TaskScheduler.execute(new Task<Long>() {
            @Override
            public Long doInBackground() {
                return mGoodsDao.getCountByEntID(entID);
            }

            @Override
            public void onSuccess(Long integer) {
                // There is no error branch: whatever count the DAO returns is passed on, and a
                // null callback simply drops it.
                if (responseCallback != null) {
                    responseCallback.success(integer);
                }
            }
        });
    }

    /**
     * 通过条码查询商品
     * <p>
     * 会优先查询商品是否有SKU，如果通过SKU没查到，再次搜索商品表
     * </p>
     * @param data             Goods条码，或者Sku条码
     * @param responseCallback 返回结果
     */
    public void searchGoodsByBarcode(String data, OnResponseCallback<Goods> responseCallback) {
        TaskScheduler.execute(new Task<Goods>() {
            @Override
            public Goods doInBackground() {
                // This delegates to the synchronous overload below, so the whole SKU-then-goods
                // search runs inside the background step.
                return searchGoodsByBarcode(data);
            }

            @Override
            public void onSuccess(Goods goods) {
                if (goods != null) {
                    responseCallback.success(goods);
                } else {
                    responseCallback.error(-1, "查询不到该条码");
                }
            }
        });
    }

    /**
     * 先查询SKU表，后查询商品表
     * @param data 商品条码或Sku条码
     * @return 查询的Goods对象
     */
    @Nullable
    public Goods searchGoodsByBarcode(String data) {
        // Every lookup below is limited to the current user's enterprise ID.
        User user = GlobalVariables.share().getMyUser();
        Goods goods;
        // Example: a barcode that is not a PCode but is a SKU code is found by the second query,
        // while a barcode in neither SKU column goes straight to the goods-table search.
        Sku sku = mSkuDao.getByPCode(data, user.getEntID());
        if (sku == null) {
            //按PCode查询不到，再按Sku编码查询
            sku = mSkuDao.getBySkuCode(data, user.getEntID());
        }
        if (sku != null) {
            //SKU表能找到商品数据
            goods = mGoodsDao.getByIDNotDelete(sku.getGoodsID());
            // When no goods is returned for the SKU's goods ID, the same barcode is searched again
            // in the goods table.
            if (goods != null) {
                //根据Goods的ID，查询到Goods对象
                List<Sku> skuList = new ArrayList<>();
                // Only the matched SKU is attached, not every SKU of the goods, and type is forced
                // to 1 to match that single entry.
                skuList.add(sku);
                goods.setType(1); //查询Sku表，必然为单规格
                goods.setSkuList(skuList);
            } else {
                //查询商品表
                goods = getByGBCodeOrGoodsCode(data, user.getEntID());
            }
        } else {
            goods = getByGBCodeOrGoodsCode(data, user.getEntID());
        }
        return goods;
    }

    @Nullable
    public Sku searchSkuByBarcode(String data) {
        User user = GlobalVariables.share().getMyUser();
        // The order is the same as in searchGoodsByBarcode but stops at the SKU table, so null
        // means neither the PCode nor the SKU code matched.
        Sku sku = mSkuDao.getByPCode(data, user.getEntID());
        if (sku == null) {
            sku = mSkuDao.getBySkuCode(data, user.getEntID());
        }
        return sku;
    }

    private Goods getByGBCodeOrGoodsCode(String data, String entID) {
        Goods goods;
        // The GB code takes precedence; the goods code is tried only when it finds nothing, and of
        // several goods-code matches only the first is used.
        goods = mGoodsDao.getByGBCode(data, entID);
        if (goods != null) {
            List<Sku> skuList = mSkuDao.getByGoodsID(goods.getGoodsID());
            // Unlike the SKU path, the full SKU list of the goods is attached, and type comes from
            // isNoneSku: 1 when it is true, otherwise 0.
            goods.setType(goods.isNoneSku() ? 1 : 0);
            goods.setSkuList(skuList);
        } else {
            List<Goods> goodsList = mGoodsDao.getByGoodsCode(data, entID);
            if (goodsList != null && !goodsList.isEmpty()) {
                goods = goodsList.get(0);
                List<Sku> skuList = mSkuDao.getByGoodsID(goods.getGoodsID());
                goods.setType(goods.isNoneSku() ? 1 : 0);
                goods.setSkuList(skuList);
            }
        }
        return goods;
    }

    /**
     * 查询本地商品资料根据编码/名称模糊查询
     * @param pageIndex 页索引
     * @param pageSize 每页数量
     * @param data 搜索条件
     * @param responseCallback 回调接口
     */
    public Task<List<Goods>> searchGoodsListByCodeOrName(int pageIndex, int pageSize, String data, OnResponseCallback<List<Goods>> responseCallback) {
        Task<List<Goods>> task = new Task<List<Goods>>() {
            @Override
            public List<Goods> doInBackground() throws InterruptedException {
                User user = GlobalVariables.share().getMyUser();
                // A null list becomes an error while an empty page is a success.
                return mGoodsDao.getLikeByCodeOrName(pageIndex, pageSize, data, user.getEntID());
            }

            @Override
            public void onSuccess(List<Goods> list) {
                if (list != null) {
                    responseCallback.success(list);
                } else {
                    responseCallback.error(-1, "查询商品失败");
                }
            }
        };
        TaskScheduler.execute(task);
        // The task is returned after it is scheduled, so the caller keeps a reference to the
        // running search.
        return task;
    }

    /**
     * 根据商品id查询商品详细资料
     * @param goodsID    商品id
     * @param callback 结果回调
     */
    public void getGoods(String goodsID, OnResponseCallback<Goods> callback) {
        TaskScheduler.execute(new Task<Goods>() {
            @Override
            public Goods doInBackground() {
                Goods goods = mGoodsDao.getByID(goodsID);
                // SKUs are loaded even when the goods row is missing.
                List<Sku> skuList = mSkuDao.getByGoodsID(goodsID);
                if (goods != null) {
                    goods.setSkuList(skuList);
                }
                boolean resultGoods = goods != null;
                boolean resultSkuList = (skuList != null && !skuList.isEmpty());
                // Both parts are required: a goods record with no SKUs, or SKUs without a goods
                // record, gives null and so the error callback.
                return (resultGoods && resultSkuList) ? goods : null;
            }

            @Override
            public void onSuccess(Goods goods) {
                if (goods != null) {
                    callback.success(goods);
                } else {
                    callback.error(-1, "获取商品规格失败");
                }
            }
        });
    }

    /**
     * 根据传入的商品列表的商品ID 获取商品档案
     * @param entID     公司ID
     * @param goodsList 商品列表
     * @param callback  回调查询结果
     */
    public void getLocalGoodsAsync(String entID, List<Goods> goodsList, OnResponseCallback<List<Goods>> callback) {
        Task<List<Goods>> task = new Task<List<Goods>>() {
            @Override
            public List<Goods> doInBackground() throws Exception {
                // All per-item reads run inside one callInTxNonExclusive block.
                return mGoodsDao.callInTxNonExclusive(() -> {
                    List<Goods> list = new ArrayList<>();
                    for (Goods goods : goodsList) {
                        String goodsID = goods.getGoodsID();
                        Goods result   = mGoodsDao.getByID(entID, goodsID);
                        List<Sku> skuList = mSkuDao.getByID(entID, goodsID);

                        // Goods not found locally are dropped, so the result can be shorter than
                        // goodsList, and an empty input gives an empty success list.
                        if (result != null) {
                            result.setSkuList(skuList);
                            list.add(result);
                        }
                    }
                    return list;
                });
            }

            @Override
            public void onSuccess(List<Goods> list) {
                callback.success(list);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Any exception from doInBackground ends here and is reported as -1 with a generic
                // message.
                super.onFail(throwable);
                callback.error(-1, "异常错误");
            }
        };

        TaskScheduler.execute(task);
    }

    /**
     * 删除本地商品档案
     * @param entID              公司ID
     * @param responseListener 结果回调
     */
    public void deleteGoodsArchives(String entID, @NonNull OnResponseListener responseListener) {
        TaskScheduler.execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Exception {
                return mGoodsDao.callInTxNonExclusive(() -> {
                    // Goods and SKUs of the enterprise are removed in the same block; onSuccess
                    // ignores the returned value and always reports success.
                    mGoodsDao.deleteByEntID(entID);
                    mSkuDao.deleteByEntID(entID);
                    return true;
                });
            }

            @Override
            public void onSuccess(Boolean result) {
                Logger.t(GoodsLocalDataService.TAG).i("删除商品资料成功");
                responseListener.success("删除商品资料成功");
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                responseListener.error(-1, "删除商品资料失败");
                Logger.t(GoodsLocalDataService.TAG).e("删除商品资料失败 throwable:" + throwable.getMessage());
            }
        });
    }

    /**
     * 删除本地商品档案
     * @param responseListener 结果回调
     */
    public void deleteGoodsArchives(@NonNull OnResponseListener responseListener) {
        // A current user must be set in GlobalVariables to supply the enterprise ID.
        deleteGoodsArchives(GlobalVariables.share().getMyUser().getEntID(), responseListener);
    }

    /**
     * 异步保存商品档案到本地
     * @param entID              公司ID
     * @param goodsList        goods对象列表
     * @param skuList          sku对象列表
     * @param responseListener 结果回调
     */
    public void saveGoodsArchivesAsync(String entID, List<Goods> goodsList, List<Sku> skuList, OnResponseListener responseListener) {
        Task<Boolean> task = new Task<Boolean>() {

            @Override
            public Boolean doInBackground() throws Exception {
                Logger.t(GoodsLocalDataService.TAG).i("开始保存商品资料到数据库...");
                return mGoodsDao.callInTxNonExclusive(() -> {
                    // A false result is turned into a DaoException so that it leaves
                    // callInTxNonExclusive as a failure and reaches onFail rather than onSuccess.
                    boolean result = saveGoodsArchives(entID, goodsList, skuList);
                    if (!result) {
                        throw new DaoException("save data fail");
                    }
                    return true;
                });
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    Logger.t(GoodsLocalDataService.TAG).i("保存商品资料成功");
                    responseListener.success("保存商品资料成功");
                } else {
                    Logger.t(GoodsLocalDataService.TAG).e("保存商品资料失败");
                    responseListener.error(-1, "保存商品资料失败");
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                Logger.t(GoodsLocalDataService.TAG).e("保存商品资料失败:" + throwable.getMessage());
                // A DaoException, that is a save that returned false, maps to -4, and any other
                // exception maps to -1, so the listener can tell the two apart.
                if (throwable instanceof DaoException) {
                    responseListener.error(-4, "保存商品档案到本地失败");
                } else {
                    responseListener.error(-1, "保存商品档案到本地失败");
                }
            }
        };

        TaskScheduler.execute(task);
    }

    /**
     * 保存商品档案到本地
     * @param entID       公司ID
     * @param goodsList goods对象列表
     * @param skuList   sku对象列表
     * @return 保存成功 = true，失败 = false
     */
    public boolean saveGoodsArchives(String entID, @NonNull List<Goods> goodsList, @NonNull List<Sku> skuList) {
        // 查询是否存在商品档案
        long count = mGoodsDao.getCountByEntID(entID);
        // Any existing goods row for the enterprise, for example a count of 12, makes exist true
        // and triggers removal of old SKUs first; a count of 0 skips that step.
        return saveGoodsArchives(count > 0, goodsList, skuList);
    }

    /**
     * 保存商品档案到本地
     * @param exist     数据库是否已经存在数据
     * @param goodsList goods对象列表
     * @param skuList   sku对象列表
     * @return 保存成功 = true，失败 = false
     */
    public boolean saveGoodsArchives(boolean exist, @NonNull List<Goods> goodsList, @NonNull List<Sku> skuList) {
        if (exist) {
            // 存在数据则先删除这些商品的旧sku
            String[] strings = IterableFactory.<Goods>toStringArray(
                    goodsList, Goods::getGoodsID);

            // This deletion happens before the goods save and does not depend on its outcome.
            mSkuDao.deleteBatch(strings);
        }

        boolean goodsFileResult = true;
        // An empty list counts as success without calling the DAO.
        if (!goodsList.isEmpty()) {
            goodsFileResult = mGoodsDao.save(goodsList);
        }

        boolean skuFileResult = true;
        if (!skuList.isEmpty()) {
            // The SKU save is attempted even when the goods save failed, and each failure is
            // logged on its own.
            skuFileResult = mSkuDao.save(skuList);
        }

        if (!goodsFileResult) {
            Logger.t(TAG).e("Goods保存失败 size = " + goodsList.size());
        }

        if (!skuFileResult) {
            Logger.t(TAG).e("Sku保存失败 size = " + skuList.size());
        }

        // Example: 3 goods and no SKUs with exist true deletes those goods' SKUs, saves the goods,
        // skips the SKU save and returns only the goods result.
        return goodsFileResult && skuFileResult;
    }
}
