package com.ellalin.android.common.adapter;

/**
 * Picks the row layout and view type of each item for a CommonAdapter with several row kinds.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
