/*
 * A ScrollView whose single vertical LinearLayout holds rows produced by a BaseAdapter, capped at
 * a row count the caller chooses. setData registers a data observer, so later notifyDataSetChanged
 * calls rerun fillRows, which reuses existing row views where the adapter returns them. onMeasure
 * makes the view exactly as tall as its first maxNum rows, so longer lists scroll inside it. Touch
 * handling depends on a flag. When it is enabled, a touch down asks the outer ScrollView not to
 * intercept so this view can scroll; when it is disabled, touches pass through.
 */
package com.ellalin.buyer.ui.singletable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 放在外层 ScrollView 里的列表：每行由 adapter 生成，至多显示 maxNum 行的高度，多出的行在本视图内滚动。
 * 允许拦截触摸时本视图自己滚动，并让外层 ScrollView 不拦截；否则触摸全部交给外层。
 */
public class ScrollListViewLayout extends ScrollView {

    private final LinearLayout mContent;
    private ScrollView mParentSv;
    private BaseAdapter mAdapter;
    private int mCount;
    /**
     * No cap by default, so the view grows to show every row.
     */
    private int mMaxNum = Integer.MAX_VALUE;
    private boolean mInterceptEnabled = true;

    /**
     * Registered only with the current adapter; setData moves it when the adapter changes.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }
    };

    public ScrollListViewLayout(Context context) {
        this(context, null);
    }

    public ScrollListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setParentSv(ScrollView parentSv) {
        mParentSv = parentSv;
    }

    public void enableInterceptTouchEvent(boolean enable) {
        mInterceptEnabled = enable;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
        requestLayout();
    }

    /**
     * Shows the first count rows of the adapter and refreshes them on every notifyDataSetChanged.
     */
    public void setData(BaseAdapter adapter, int count) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mCount = count;
        // Rows from the previous adapter are dropped, so they are never passed to the new one as
        // convert views.
        mContent.removeAllViews();
        adapter.registerDataSetObserver(mObserver);
        fillRows();
    }

    /**
     * Each existing row is handed back to the adapter as its convert view, so rows are re-bound
     * rather than rebuilt while the adapter keeps them.
     */
    private void fillRows() {
        // Example: count 5 with an adapter holding 3 items shows 3 rows; a later data change up to
        // 8 items shows 5.
        int count = Math.min(mCount, mAdapter.getCount());
        for (int i = 0; i < count; i++) {
            View old = i < mContent.getChildCount() ? mContent.getChildAt(i) : null;
            View row = mAdapter.getView(i, old, mContent);
            // A different view returned for index i replaces the old one in place; a returned old
            // view is left where it is.
            if (row != old) {
                if (old != null) {
                    mContent.removeViewAt(i);
                }
                mContent.addView(row, i);
            }
        }
        // Rows beyond the new count are removed from the end.
        while (mContent.getChildCount() > count) {
            mContent.removeViewAt(count);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Heights are measured unbounded so each row reports its full height; the final height is
        // then replaced by the capped sum.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = 0;
        // Example: maxNum 3 with rows of 40, 60, 50 and 70 px gives 150 px plus padding, and the
        // fourth row is reached by scrolling.
        int rows = Math.min(mMaxNum, mContent.getChildCount());
        for (int i = 0; i < rows; i++) {
            height += mContent.getChildAt(i).getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the view never intercepts and onTouchEvent also returns false, so
        // gestures go to children and the outer scroller.
        if (!mInterceptEnabled) {
            return false;
        }
        if (mParentSv != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Set on each down, so the outer ScrollView leaves the whole gesture to this view.
            mParentSv.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mInterceptEnabled && super.onTouchEvent(ev);
    }
}
