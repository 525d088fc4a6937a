package com.ellalin.android.widget.exceltable;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Holders are reused from cell to cell. MoreTypeTableAdapter resets row, column and type before
 * each bind, so these values always describe the cell that was bound last.
 */
public interface ViewHolder {

    /**
     * Get the View holder item view
     * @return the item view
     */
    @NonNull View getItemView();

    /**
     * Set the column index of view holder
     * @param column column
     */
    void setColumnIndex(int column);

    /**
     * Get to the column index of view holder
     * @return column
     */
    int getColumnIndex();

    /**
     * Set the row index of view holder
     * @param row row
     */
    void setRowIndex(int row);

    /**
     * Get to the row index of view holder
     * @return row
     */
    int getRowIndex();

    /**
     * Set view holder type
     * @param itemType view type
     */
    void setItemType(int itemType);

    /**
     * Get to the view holder type
     * @return set view holder type
     */
    int getItemType();

}
