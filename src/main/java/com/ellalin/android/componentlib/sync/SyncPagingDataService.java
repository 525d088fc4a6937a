/*
 * Base for paged syncs. Subclasses track the page number and counts in these fields, call
 * resetPageParam to return to page 1 with zero counts, and implement sync() to continue, which
 * SyncAssistant.continueSync calls.
 */
package com.ellalin.android.componentlib.sync;

/**
 * 同步分页数据服务
 */
public abstract class SyncPagingDataService extends SyncDataService {
    /**
     * 标准网络数据每页200条
     */
    protected static final int PAGE_SIZE = 200;
    /**
     * 同步页数
     */
    protected int mPageIndex = 1;


    /**
     * 同步总数
     */
    protected float allCount;
    /**
     * 离线数据总数
     */
    protected float count;

    /**
     * 重置分页参数
     */
    protected void resetPageParam() {
        count = 0;
        allCount = 0;
        mPageIndex = 1;
    }


    /**
     * 接着加载
     */
    public abstract void sync();
}
