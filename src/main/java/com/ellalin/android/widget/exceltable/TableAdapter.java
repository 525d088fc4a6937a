package com.ellalin.android.widget.exceltable;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Contract between the table and its data source. Index -1 addresses header rows and columns in
 * getWidth, getHeight and getView. Types from getItemViewType must stay within
 * 0..getViewTypeCount()-1, because Recycler indexes an array by type. IGNORE_ITEM_VIEW_TYPE (-1)
 * would throw if it were passed to Recycler.
 */
public interface TableAdapter {

    /**
     * Indicates that the specified item can't be recycled,
     * and can't be used again by the table.
     */
    int IGNORE_ITEM_VIEW_TYPE = -1;

    /**
     * See the documentation of {@link android.widget.Adapter#registerDataSetObserver}.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * See the documentation of {@link android.widget.Adapter#unregisterDataSetObserver}.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * How many rows of the table.
     */
    int getRowCount();

    /**
     * How wide it will be for each row.
     */
    int getColumnCount();

    /**
     * Get the width of the column of the table specified by position.
     * The views returned by getView should have the same widths.
     */
    int getWidth(int column);

    /**
     * Get the height of the row specified by position. For the column header, position == -1.
     * The views returned by getView should have the same heights.
     */
    int getHeight(int row);

    /**
     * Populate cells with views.
     */
    View getView(int row, int column, View convertView, ViewGroup parent);

    /**
     * How many item view types this table adapter has. View types are populated by adapter
     */
    int getViewTypeCount();

    /**
     * Get the type of View that will be created by {@link #getView(int, int, View, ViewGroup)}
     * for the specified item.
     *
     * @param row The row of the item for which to return the item type.
     * @param column The column of the item for which to return the item type.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView(int, int, View, ViewGroup)}. Note: Integers
     * must be in the range 0 to {@link #getViewTypeCount()} - 1. {@link #IGNORE_ITEM_VIEW_TYPE}
     * can also be returned.
     * @see #getViewTypeCount()
     */
    int getItemViewType(int row, int column);
}
