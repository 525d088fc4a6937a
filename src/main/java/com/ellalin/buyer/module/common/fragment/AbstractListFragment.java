/*
 * Base fragment for paged lists shown in a RecyclerView inside a SmartRefreshLayout. afterCreate
 * runs initView, initData and initEvent in that order; initView finds the views and binds the
 * subclass's adapter. fetchData and pull-to-refresh both go through requestFirstPageIndexData,
 * which resets mPageIndex to 1. Load-more increments mPageIndex before calling the subclass's
 * requestContentData. After a response, the subclass fills the list with refreshContent or
 * addMoreContent and calls autoManagerRequestSuccess or autoManagerRequestError, which set the
 * refresh and load-more state and roll the page index back on failure.
 */
package com.ellalin.buyer.module.common.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.android.widget.smartrefresh.SmartRefreshLayout;
import com.ellalin.android.widget.smartrefresh.constant.RefreshState;
import com.ellalin.buyer.R;

import java.util.List;

/********
 * 功    能: 通用的列表页面基类
 */
public abstract class AbstractListFragment<QuickAdapter extends BaseQuickAdapter> extends BaseFragment {

    /**
     * Created by createRvContentAdapter in initView and bound to the RecyclerView there, so it is
     * null before afterCreate.
     */
    protected QuickAdapter mRvContentAdapter;
    private RecyclerView mRvContent;
    private SmartRefreshLayout mSrlRefresh;

    private LinearLayout mLlRootView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page last requested, starting at 1; load-more pre-increments it and autoManagerRequestError
     * rolls it back.
     */
    private int mPageIndex =  1;
    /**
     * Expected rows per page: autoManagerRequestSuccess treats any page with fewer rows than this
     * as the last one.
     */
    protected int mPageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must exist before subclasses load data or attach listeners, which is why these
        // three steps run in this order.
        initView();
        initData(savedInstanceState);
        initEvent();
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @CallSuper
    protected void initData(Bundle savedInstanceState) {

    }

    @CallSuper
    protected void initView() {
        mSrlRefresh = (SmartRefreshLayout) getView(R.id.srl_refresh);
        mRvContent = (RecyclerView) getView(R.id.rv_content);
        mLlRootView = (LinearLayout) getView(R.id.ll_root);

        // Pull-to-refresh is enabled only when the subclass's isOpenRefresh allows it.
        mSrlRefresh.setEnableRefresh(isOpenRefresh());
        //初始化Rv
        initRecyclerView();
    }

    @CallSuper
    protected void initEvent() {
        if (isOpenRefresh()) {
            mSrlRefresh.setOnRefreshListener((refreshLayout) -> refreshFragmentData());
        }
        if (isOpenLoadMore()) {
            // Pre-increment, so if page 1 is loaded, the next request asks for page 2.
            mSrlRefresh.setOnLoadmoreListener((refreshLayout) -> requestContentData(++mPageIndex));
        }
    }

    /**
     * 是否开启加载更多
     *
     * @return
     */
    protected boolean isOpenLoadMore() {
        return true;
    }

    /**
     * 是否开启下拉刷新
     *
     * @return
     */
    protected boolean isOpenRefresh() {
        return true;
    }


    @Override
    public void fetchData() {
        // Requests only while attached, since the refresh layout and adapter belong to the created
        // view.
        if (isAdded()) {
            super.fetchData();
            // Every fetch restarts from page 1 instead of continuing from mPageIndex.
            requestFirstPageIndexData();
        }
    }

    /*****
     * 初始化内容RecycleView
     */
    private void initRecyclerView() {
        mRvContent.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRvContent.setLayoutManager(mLinearLayoutManager);
        mRvContentAdapter = createRvContentAdapter();
        // Binding lets the adapter manage the empty view and the adapter wiring of mRvContent.
        mRvContentAdapter.bindToRecyclerView(mRvContent);
        initRvEmptyView();
    }

    @NonNull
    protected abstract QuickAdapter createRvContentAdapter();


    /**
     * 初始化Rv数据为空情况下的显示内容
     */
    protected void initRvEmptyView() {
        // Inflated without a parent, so width and height layout params are set by hand on the next
        // line.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        mRvContentAdapter.setEmptyView(emptyView);
        // Keeps the empty view visible even when the adapter has a header.
        mRvContentAdapter.setHeaderAndEmpty(true);
    }

    protected final void addViewToTopOfContent(View view) {
        // Index 0 places the view above every existing child of the root layout.
        mLlRootView.addView(view, 0);
    }

    protected final void addViewToTopOfContent(@LayoutRes int layoutResId) {
        addViewToTopOfContent(getLayoutInflater().inflate(layoutResId, null));
    }

    protected final void addViewToBottomOfContent(View view) {
        // The current child count is the append index, which puts the view after the last child.
        int childCount = mLlRootView.getChildCount();
        mLlRootView.addView(view, childCount);
    }

    protected final void addViewToBottomOfContent(@LayoutRes int layoutResId) {
        addViewToBottomOfContent(getLayoutInflater().inflate(layoutResId, null));
    }

    protected final void addItemDecoration2Rv(RecyclerView.ItemDecoration itemDecoration) {
        mRvContent.addItemDecoration(itemDecoration);
    }

    protected void closeRvItemAnimator() {
        // Disabling change animations lets item updates redraw in place without a cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mRvContent.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    protected final RefreshState getRefreshStatus() {
        return mSrlRefresh.getState();
    }

    protected final void finishRefresh(boolean success) {
        // Finishes the refresh animation after a 500 ms delay, marked as succeeded or failed.
        mSrlRefresh.finishRefresh(500, success);
    }

    @CallSuper
    protected void autoRefresh() {
        mSrlRefresh.autoRefresh();
    }


    /**
     * 刷新页面
     */
    @CallSuper
    protected void refreshFragmentData() {
        requestFirstPageIndexData();
    }


    /*****
     * 默认读取第一页的数据
     */
    protected final void requestFirstPageIndexData() {
        // Disables load-more and clears any earlier no-more-data flag while page 1 loads;
        // autoManagerRequestSuccess turns load-more back on.
        resetDataStatus();
        mPageIndex = 1;
        requestContentData(mPageIndex);
    }

    @CallSuper
    protected void resetDataStatus() {
        if (isOpenLoadMore()) {
            mSrlRefresh.setEnableLoadmore(false);
            mSrlRefresh.resetNoMoreData();
        }
    }

    /**
     * 请求数据，默认读取第一页的数据
     *
     * @param pageIndex 第几页
     */
    protected abstract void requestContentData(int pageIndex);


    /**
     * 刷新当前数据
     *
     * @param newData
     */
    protected final void refreshContent(@Nullable List newData) {
        // Jumps to the top before the list is replaced, so a new first page is not shown at an old
        // scroll offset.
        mLinearLayoutManager.scrollToPosition(0);
        mRvContentAdapter.setNewData(newData);
    }

    /**
     * 显示数据
     *
     * @param data
     */
    protected final void addMoreContent(@NonNull List data) {
        // An empty page adds nothing to the adapter.
        if (!data.isEmpty()) {
            mRvContentAdapter.addData(data);
        }
    }

    /*****
     * 自动管理加载成功情况下，刷新页面状态和已加载状态的改变
     *
     * @param pageIndex 页码
     * @param rows      row数
     */
    protected final void autoManagerRequestSuccess(int pageIndex, int rows) {
        // Only a first-page reply ends a pull-to-refresh in progress.
        if (pageIndex == 1 && mSrlRefresh.getState() == RefreshState.Refreshing) {
            mSrlRefresh.finishRefresh(500);
        }
        if (isOpenLoadMore()) {
            // With mPageSize 20: 20 rows means more pages may follow, 7 rows means this is the
            // last page, and 0 rows on page 1 also disables load-more.
            boolean isNoMoreData = rows < mPageSize;
            if (pageIndex == 1) {
                if (isNoMoreData) {
                    //如果初始化数据没有满，则显示'NoMoreData'
                    mSrlRefresh.setEnableLoadmore(rows != 0);
                    mSrlRefresh.setLoadmoreFinished(true);
                } else {
                    mSrlRefresh.setEnableLoadmore(true);
                }
            } else if (!isNoMoreData) {
                // A full later page ends the load-more spinner at once, without a delay, and keeps
                // loading enabled.
                mSrlRefresh.finishLoadmore(0, true);
            }
            if (isNoMoreData) {
                // A short page, whatever its index, shows the no-more-data footer.
                mSrlRefresh.finishLoadmoreWithNoMoreData();
            }
        }
    }


    /**
     * 自动管理加载失败情况下，加载请求相关页面状态和已加载状态的改变
     *
     * @param pageIndex 页码
     * @param errorCode 错误码
     * @param message   描述
     */
    protected final void autoManagerRequestError(int pageIndex, int errorCode, String message) {
        logInfo("Http请求失败，errorCode: " + errorCode + " errorMsg:" + message);
        RefreshState refreshStatus = mSrlRefresh.getState();
        // Pull-to-refresh and load-more failures just end their gesture and show a toast; any
        // other failure, such as a first fetch, goes to showStateContent and handleError.
        if (refreshStatus == RefreshState.Refreshing) {
            mSrlRefresh.finishRefresh(false);
            showErrorToast(errorCode, message);
        } else if (refreshStatus == RefreshState.Loading) {
            mSrlRefresh.finishLoadmore(false);
            showErrorToast(errorCode, message);
        } else {
            showStateContent();
            handleError(errorCode, message);
        }
        // Rolls back a failed page, so failing page 3 leaves mPageIndex at 2 and the next
        // load-more asks for 3 again; failing page 1 stays at 1.
        mPageIndex = pageIndex > 1 ? --pageIndex : 1;
    }

}
