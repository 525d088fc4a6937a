/*
 * Lays out one child per ListAdapter item in a LinearLayout, with no scrolling and no view reuse.
 * setAdapter and every change or invalidation the adapter reports remake all children through
 * setupChildren, which also binds the click listener to each child by position.
 */
package com.ellalin.android.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout (vertical by default) holding one child per adapter item, for short lists
 * inside a scrolling page.
 * The children are made again whenever the adapter's data changes.
 */
public class LinearListView extends LinearLayout {
    private ListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a list runs down unless the layout says otherwise
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        setupChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Setting the listener rebinds every current child, so it takes effect whether it is set
        // before or after the adapter.
        mOnItemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    private void setupChildren() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            addView(child);
            bindClick(child, i);
        }
    }

    private void bindClick(View child, final int position) {
        // With no listener nothing is bound. A child bound earlier keeps its click handler, but
        // that handler checks the current listener and adapter when clicked and does nothing if
        // either is null.
        if (mOnItemClickListener == null) {
            return;
        }
        child.setOnClickListener(v -> {
            if (mOnItemClickListener != null && mAdapter != null) {
                // The item is read from the adapter at click time, using the position captured
                // when the child was bound.
                mOnItemClickListener.onItemClick(mAdapter.getItem(position), v, position);
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * @param item the adapter's item at position
         */
        void onItemClick(Object item, View view, int position);
    }
}
