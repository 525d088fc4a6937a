package com.ellalin.buyer.module.goods.ui.goodspreview.syncservice;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.ellalin.android.componentlib.callback.OnResponseListener;

/**
 * 数据同步策略
 */

public interface GoodsSyncStrategy {


    /**
     * 通过json缓存数据，根据策略可能不会真正缓存至本地
     *
     * @param pageIndex 同步商品的页码，便于管理
     * @param json      服务器返回商品json
     * @param listener  同步回调
     */
    void cacheData(int pageIndex, @NonNull String json, final OnResponseListener listener);

    /**
     * 保存数据至本地
     *
     * @param callBack 本地化回调，保存耗时
     */
    void saveCache(SaveCallBack callBack);

    /**
     * 回收缓存资源
     */
    void recycler();

    /**
     * cacheData is called once per page in page order, then saveCache once. onProgress stays
     * within 0–100 and precedes onSuccess. recycler() may be called at any point to drop cached
     * data.
     */
    interface SaveCallBack {

        /**
         * 数据保存成功
         */
        void onSuccess();

        /**
         * 数据保存失败
         *
         * @param errorCode 错误码
         * @param errorMsg  错误描述
         */
        void onError(int errorCode, String errorMsg);

        /**
         * 保存数据进度
         *
         * @param progress 保存进度
         */
        void onProgress(@IntRange(from = 0, to = 100) int progress);

    }

}
