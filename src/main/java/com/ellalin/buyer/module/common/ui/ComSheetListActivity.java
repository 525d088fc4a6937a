/*
 * Base screen for paged sheet lists, with a header that has back and scan buttons, a filter bar, a
 * statistics header above a pull-to-refresh RecyclerView, and page-by-page loading. Subclasses
 * provide the adapter, the filter action and requestContentData. initView must run before initData
 * and initEvent, because both use the views and adapter that initView sets up. A pull or
 * autoRefresh goes through getFirstIndexData, which resets mPageIndex to 1 before calling
 * requestContentData, and a load-more swipe calls requestContentData with the current index. The
 * subclass reports back through refreshContent or addMoreContent, followed by
 * autoManagerLoadSuccess, which advances the page, or autoManagerLoadError.
 */
package com.ellalin.buyer.module.common.ui;

import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.widget.smartrefresh.SmartRefreshLayout;
import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;
import com.ellalin.android.widget.smartrefresh.constant.RefreshState;
import com.ellalin.android.widget.smartrefresh.listener.OnLoadmoreListener;
import com.ellalin.android.widget.smartrefresh.listener.OnRefreshListener;
import com.ellalin.barcode.app.Capture;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.bean.common.Screen;
import com.ellalin.buyer.module.common.adapter.SheetStatisticAdapter;
import com.ellalin.buyer.ui.common.FilterBar;
import com.ellalin.buyer.ui.common.StatisticsBar;
import com.ellalin.buyer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class ComSheetListActivity<QuickAdapter extends BaseQuickAdapter> extends BaseActivity {

    protected static final int FILTER_REQUEST_CODE = 0x11;

    /**
     * 顶部状态栏
     */
    protected CommonTopBar mCtbHeader;

    /**
     * 筛选状态栏
     */
    private FilterBar mFilterBar;

    /**
     * 订单数量统计状态栏
     */
    protected SheetStatisticAdapter mStatisticAdapter;

    /**
     * Found inside the inflated header in initView, so refreshSheetStatisticBar can only be called
     * after initView.
     */
    private StatisticsBar mStatisticsBar;

    /**
     * 下拉刷新控件
     */
    private SmartRefreshLayout mSrlRefresh;

    /**
     * 主内容控件
     */
    protected RecyclerView mRvContent;

    /**
     * 主内容适配器
     */
    protected QuickAdapter mRvContentAdapter;

    /**
     * 主内容布局管理器
     */
    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * 筛选条件
     */
    protected Screen mScreen;

    /**
     * 原始筛选条件
     */
    protected Screen mOriginScreen;

    /**
     * 当前加载的页码
     */
    protected int mPageIndex = 1;

    /**
     * 每一页加载的数据数量
     */
    protected int mPageSize = 20;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_sheet_list);
    }

    @CallSuper
    @Override
    public void initView() {
        mCtbHeader = getView(R.id.ctb_header);
        mFilterBar = getView(R.id.filter_bar);
        mSrlRefresh = getView(R.id.srl_refresh);
        mRvContent = getView(R.id.rv_content);

        mCtbHeader.setRightImgVisibility(true);
        mCtbHeader.setRightImgResource(R.drawable.business_scanning_default);

        mRvContent.setHasFixedSize(true);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRvContent.setLayoutManager(mLinearLayoutManager);

        // The subclass adapter must be non-null. setHeaderAndEmpty(true) keeps the statistics
        // header visible while the empty view is shown, and the header and empty view are attached
        // before the adapter is bound.
        mRvContentAdapter = getRvContentAdapter();

        mRvContentAdapter.setHeaderAndEmpty(true);

        View statuesBarView = LayoutInflater.from(this).inflate(R.layout.layout_statistics_bar, null);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_order, null);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mStatisticsBar = statuesBarView.findViewById(R.id.sb_sheet);
        mRvContentAdapter.setHeaderView(statuesBarView);
        mRvContentAdapter.setEmptyView(emptyView);
        mRvContentAdapter.bindToRecyclerView(mRvContent);
    }

    @NonNull
    protected abstract QuickAdapter getRvContentAdapter();

    @CallSuper
    @Override
    public void initData() {
        // The default filter covers today only. mOriginScreen records this starting filter, and
        // the filter bar is updated before the first load.
        mScreen = createDefaultScreen();
        mOriginScreen = mScreen;
        refreshFilterStatus(mScreen);
        fetchData();
    }

    @Override
    public void initEvent() {
        mCtbHeader.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCtbHeader.setRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goScanActivity();
            }
        });

        mFilterBar.setOnFilterBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFilterButton();
            }
        });

        // A pull restarts from page one, while load-more asks for the page in mPageIndex, which
        // autoManagerLoadSuccess has already advanced.
        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFirstIndexData();
            }
        });

        mSrlRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestContentData();
            }
        });
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        getFirstIndexData();
    }

    protected void setTopBarTitle(@StringRes int idRes) {
        mCtbHeader.setTopbarTitle(idRes);
    }

    protected Screen createDefaultScreen() {
        Screen screen = new Screen();
        // Begin and end are both today, so the first request covers a single day.
        screen.setBeginDate(TimeUtils.today());
        screen.setEndDate(TimeUtils.today());
        return screen;
    }

    protected abstract void onClickFilterButton();

    protected void goScanActivity() {
        // The scan result comes back through onActivityResult to handlerScanResult.
        Capture.startScanWithFeature(this, 1);
    }

    protected void getFirstIndexData() {
        // Re-enables load-more and clears any no-more-data mark left by an earlier short page, so
        // the fresh list can page again.
        mPageIndex = 1;
        mSrlRefresh.setEnableLoadmore(true);
        mSrlRefresh.resetNoMoreData();
        requestContentData();
    }

    protected abstract void requestContentData();

    protected void refreshFilterStatus(Screen screen) {
        // A null screen clears the dates and shows the filter as inactive; otherwise the active
        // state comes from isExistScreen.
        if (screen != null) {
            mFilterBar.refreshFilterStatus(isExistScreen(screen));
            mFilterBar.setFilterDate(screen.getBeginDate(), screen.getEndDate());
        } else {
            mFilterBar.refreshFilterStatus(false);
            mFilterBar.setFilterDate("", "");
        }
    }

    protected boolean isExistScreen(Screen screen) {
        return screen.isScreen();
    }

    protected final void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }

    /**
     * 刷新订单状态Bar是否显示金额与明细
     *
     * @param allItemList
     * @param isShowPriceAndAmo
     */
    protected void refreshSheetStatisticBar(List<Item> allItemList, boolean isShowPriceAndAmo) {
        if (isShowPriceAndAmo) {
            refreshSheetStatisticBar(allItemList);
        } else {
            // When price and amount are hidden, items whose format type is AmoPoint or PricePoint
            // are collected as the hide list, while all items are still passed as data; for the
            // items [count, AmoPoint], only the second is hidden.
            List<Item> priceItemList = new ArrayList<>();
            for (int i = 0; i < allItemList.size(); i++) {
                Item item = allItemList.get(i);
                String formatType = item.getFormatType();
                if ("AmoPoint".equals(formatType) || "PricePoint".equals(formatType)) {
                    priceItemList.add(item);
                }
            }
            refreshSheetStatisticBar(allItemList, priceItemList);
        }
    }

    /**
     * 刷新订单状态Bar数据
     *
     * @param allItemList
     */
    protected void refreshSheetStatisticBar(List<Item> allItemList) {
        refreshSheetStatisticBar(allItemList, null);
    }

    /**
     * 刷新订单状态Bar数据
     *
     * @param allItemList
     * @param priceItemList
     */
    protected void refreshSheetStatisticBar(List<Item> allItemList, List<Item> priceItemList) {
        // The adapter is created once and sized to the number of items the bar shows at a time;
        // later calls reuse it and swap in the new hide list and data.
        if (mStatisticAdapter == null) {
            mStatisticAdapter = new SheetStatisticAdapter(R.layout.item_sheet_statistic, allItemList);
            mStatisticAdapter.setHideItemList(priceItemList);
            int itemCount2Show = mStatisticsBar.getItemCountToShow();
            mStatisticAdapter.setDefaultItemWidth(this.getContext(), itemCount2Show);
            mStatisticsBar.setAdapter(mStatisticAdapter);
        } else {
            mStatisticAdapter.setHideItemList(priceItemList);
            mStatisticAdapter.setNewData(allItemList);
        }
    }

    protected void refreshContent(@NonNull List newData) {
        // Scrolls to the top before replacing the data, so a reloaded first page starts at its
        // beginning.
        mLinearLayoutManager.scrollToPosition(0);
        mRvContentAdapter.setNewData(newData);
    }

    protected void addMoreContent(@NonNull List moreData) {
        if (!moreData.isEmpty()) {
            mRvContentAdapter.addData(moreData);
        }
    }

    protected void autoManagerLoadSuccess(int size) {
        // Ends a pull-refresh if one is running. With mPageSize 20, a page of 20 finishes the
        // load-more normally. A first page of 0 disables load-more. A first page of 5 marks
        // loading finished and shows no more data. A page of 5 on page 3 only shows no more data.
        // In every case mPageIndex is incremented, so the next requestContentData sees the
        // following page.
        if (mSrlRefresh.getState() == RefreshState.Refreshing) {
            mSrlRefresh.finishRefresh();
        }
        if (size < mPageSize) {
            if (mPageIndex == 1 && size == 0)
                mSrlRefresh.setEnableLoadmore(false);
            else if (mPageIndex == 1)
                mSrlRefresh.setLoadmoreFinished(true);
            mSrlRefresh.finishLoadmoreWithNoMoreData();
        } else {
            mSrlRefresh.finishLoadmore(0, true);
        }
        mPageIndex += 1;
    }

    protected void autoManagerLoadError(int errorCode, String errorMsg) {
        // A running refresh or load-more is ended as failed. The error is shown through
        // handleError and logged, with the content state restored, only when neither is in
        // progress.
        RefreshState state = mSrlRefresh.getState();
        if (state == RefreshState.Refreshing) {
            mSrlRefresh.finishRefresh(false);
        } else if (state == RefreshState.Loading) {
            mSrlRefresh.finishLoadmore(false);
        } else {
            showStateContent();
            handleError(errorCode, errorMsg);
            logInfo("Http请求失败，errorCode: " + errorCode + " errorMsg:" + errorMsg);
        }
    }

    protected boolean isShowPriceAndAmo() {
        return true;
    }

    protected void handlerScanResult(int requestCode, int resultCode, Intent data) {
        String scanResult = Capture.scanForResult(requestCode, resultCode, data);
        // Only a non-empty scan result changes anything here, so other activity results pass
        // through unaffected.
        if (!TextUtils.isEmpty(scanResult)) {
            // The scanned sheet ID replaces the whole filter with a new Screen holding only that
            // ID, so the date range is dropped; autoRefresh then reloads from page one through the
            // refresh listener.
            mScreen = new Screen();
            mScreen.setSheetID(scanResult);
            refreshFilterStatus(mScreen);
            autoRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handlerScanResult(requestCode, resultCode, data);
    }
}
