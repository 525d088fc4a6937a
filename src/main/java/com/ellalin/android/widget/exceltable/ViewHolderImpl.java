/*
 * Holds the view a table cell shows together with the row, column and view type it was last set
 * to, so an adapter can tell what a reused view showed before.
 */
package com.ellalin.android.widget.exceltable;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A ViewHolder keeping its item view and the cell it was bound to last.
 */
public class ViewHolderImpl implements ViewHolder {
    /**
     * The view is fixed at construction; the indices and type read 0 until they are set.
     */
    private final View mItemView;
    private int mRowIndex;
    private int mColumnIndex;
    private int mItemType;

    public ViewHolderImpl(@NonNull View itemView) {
        mItemView = itemView;
    }

    @NonNull
    @Override
    public View getItemView() {
        return mItemView;
    }

    @Override
    public void setColumnIndex(int column) {
        mColumnIndex = column;
    }

    @Override
    public int getColumnIndex() {
        return mColumnIndex;
    }

    @Override
    public void setRowIndex(int row) {
        mRowIndex = row;
    }

    @Override
    public int getRowIndex() {
        return mRowIndex;
    }

    @Override
    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
