/*
 * Puts a ListView inside a SwipeRefreshLayout and adds load-more, through a vertical LinearLayout
 * that can stack more content under the list. On each scroll event, this view enables
 * pull-to-refresh only while the list sits exactly at its top. The same handler calls loadMore()
 * once the last row, the footer, comes into view and the list is not at its first item.
 * isLoadingMore blocks repeat load requests until stopLoadMore() is called. Scroll and click
 * events from the inner list are handled here first, then passed to the extra scroll listener or
 * to a simpler position-only click listener.
 */
package com.ellalin.buyer.ui.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellalin.buyer.R;

/**
 * 在SwipeRefreshLayout中添加ListView,并附带加载更多功能
 */
public class SwipeRefreshListView extends SwipeRefreshLayout implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    protected ListView mListView;
    protected SwipeFooterView mLoadMoreLayout;
    protected boolean isLoadingMore;
    protected OnLoadMoreListener onLoadMoreListener;
    protected OnItemClickListener onItemClickListener;
    protected AbsListView.OnScrollListener onScrollListener;
    protected boolean mEnablePullLoad = true;
    protected LinearLayout mContentLayout;
    protected int mDividerHeight = 0;
    protected Drawable mDivider = null;

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The divider values must be read before initView, because createListView applies them
            // to the new list.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshListView);
            // styleable index 1: divider height, index 0: divider drawable
            mDividerHeight = array.getDimensionPixelSize(1, 0);
            mDivider = array.getDrawable(0);
            array.recycle();
        }
        initView(context);
    }

    public SwipeRefreshListView(Context context) {
        // With no attributes the divider keeps its defaults: a null drawable and a height of 0.
        this(context, null);
    }

    private void initView(Context context) {
        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mListView = createListView(context);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list wraps its content height, so views added later through addContent sit directly
        // below it inside the layout.
        mContentLayout.addView(mListView, layoutParams);
        ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mContentLayout, contentLayoutParams);

        mLoadMoreLayout = new SwipeFooterView(context);
        // The footer is added after the list exists and is collapsed at once, so it only takes
        // space once loading begins.
        mListView.addFooterView(mLoadMoreLayout);
        mLoadMoreLayout.hide();

        setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * Subclasses may override this, but the returned list must still report scroll events to this
     * view, or refresh gating and load-more stop working.
     */
    protected ListView createListView(Context context) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setDivider(mDivider);
        listView.setDividerHeight(mDividerHeight);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return listView;
    }

    public void setAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // 停止刷新时隐藏 footer
        if (!refreshing && null != mLoadMoreLayout) {
            mLoadMoreLayout.hide();
        }
        super.setRefreshing(refreshing);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad)
            mLoadMoreLayout.hide();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onItemClickListener = onClickListener;
    }

    public void stopLoadMore() {
        isLoadingMore = false;
        mLoadMoreLayout.hide();
    }

    public void setEmptyView(View view) {
        mListView.setEmptyView(view);
    }

    public ListView getListView() {
        return mListView;
    }

    public void addContent(View content) {
        mContentLayout.addView(content);
    }

    public void setDivider(Drawable divider) {
        if (mListView != null) {
            mListView.setDivider(divider);
        }
    }

    public void setDividerHeight(int height) {
        if (mListView != null) {
            mListView.setDividerHeight(height);
        }
    }

    public void setOnExtraScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        View child = view.getChildAt(0);
        // Refresh is allowed only when the first row is at position 0 with its top at 0, or when
        // the list has no children. A list scrolled by 5 pixels has a first child top of -5, so
        // the pull gesture is turned off.
        if (firstVisibleItem == 0 && (child == null || child.getTop() == 0)) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }

        // Because this check runs on every scroll event, isLoadingMore is what stops repeated
        // calls. Requiring firstVisibleItem != 0 means a list short enough to show its footer
        // without scrolling never loads more.
        if (firstVisibleItem != 0
                && view.getLastVisiblePosition() == view.getCount() - 1
                && mEnablePullLoad && !isLoadingMore) {
            loadMore();
        }

        if (null != onScrollListener)
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private void loadMore() {
        // The flag and footer are set before the enable check, so stopLoadMore() is needed to
        // clear them even when loading is disabled.
        isLoadingMore = true;
        mLoadMoreLayout.show();
        if (mEnablePullLoad) {
            if (null != onLoadMoreListener) {
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != onScrollListener)
            onScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            // Only the position is passed on, and it counts header views, so callers may need to
            // subtract getHeaderViewsCount().
            onItemClickListener.onItemClick(position);
        }
    }

    public void smoothScrollToPosition(int position) {
        mListView.smoothScrollToPosition(position);
    }

    public void addHeaderView(View header) {
        mListView.addHeaderView(header);
    }

    public void removeHeaderView(View header) {
        mListView.removeHeaderView(header);
    }

    public int getHeaderViewsCount() {
        return mListView.getHeaderViewsCount();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
