/*
 * Extends ListView so that it asks for more data by itself when the user stops scrolling with the
 * last row on screen. A footer row is added on creation and kept collapsed until loading starts.
 * isLoadingMore blocks repeat requests until stopLoadMore() clears it. The view is its own scroll
 * listener, so other listeners must be attached through setOnExtraScrollListener, which receives
 * every event after the load check.
 */
package com.ellalin.buyer.ui.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 自带onLoadMore的ListView
 */
public class SwipeLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    protected SwipeFooterView mLoadMoreLayout;
    protected boolean isLoadingMore;
    protected OnLoadMoreListener onLoadMoreListener;
    protected AbsListView.OnScrollListener onScrollListener;

    /**
     * Load-more is on by default.
     */
    protected boolean mEnablePullLoad = true;

    public SwipeLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public SwipeLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mLoadMoreLayout = new SwipeFooterView(context);
        addFooterView(mLoadMoreLayout);
        mLoadMoreLayout.hide();
        // Replacing this listener with setOnScrollListener elsewhere would stop automatic loading.
        setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Disabling only collapses the footer and leaves isLoadingMore as it is.
        if (!mEnablePullLoad)
            mLoadMoreLayout.hide();
    }

    public boolean getPullLoadEnable() {
        return mEnablePullLoad;
    }

    public void stopLoadMore() {
        this.isLoadingMore = false;
        mLoadMoreLayout.hide();
    }

    public void loadMore() {
        // The flag and footer are set even when loading is disabled. The listener is then skipped,
        // and the flag stays set until stopLoadMore() is called.
        this.isLoadingMore = true;
        mLoadMoreLayout.show();
        if (mEnablePullLoad) {
            if (null != onLoadMoreListener) {
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnExtraScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count includes the footer, so with 20 items getCount() is 21, and loading starts
        // only when position 20, the footer row, is visible while scrolling is idle.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && mEnablePullLoad && !isLoadingMore) {
            loadMore();
        }
        if (null != onScrollListener)
            onScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != onScrollListener)
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
