/*
 * Carries the data for one single-spec SKU table: a goods id, the corner title, the row and column
 * title arrays, and cell values in a nested SparseArray indexed by row, then column. Arrays and
 * the cache are kept by reference. The adapter reads the title arrays on every call but copies the
 * cache reference. So setItemsCache alone is not seen by an adapter until this source is passed to
 * it again.
 */
package com.ellalin.buyer.module.common.adapter.singlespecskuexcel;

import android.util.SparseArray;

public class SingleSpecSkuSourceImp {

    private String goodsID;
    private String leftTopTitle;
    private String[] columnTitleArray;
    private String[] rowTitleArray;
    private SparseArray<SparseArray<SingleSpecSkuExcel>> mItemsCache;

    /**
     * Row titles come before column titles here, the reverse of the field order.
     */
    public SingleSpecSkuSourceImp(String goodsID, String leftTopTitle, String[] rowTitleArray, String[] columnTitleArray, SparseArray<SparseArray<SingleSpecSkuExcel>> itemsCache) {
        this.goodsID = goodsID;
        this.leftTopTitle = leftTopTitle;
        this.rowTitleArray = rowTitleArray;
        this.columnTitleArray = columnTitleArray;
        this.mItemsCache = itemsCache;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getLeftTopTitle() {
        return leftTopTitle;
    }

    public void setLeftTopTitle(String leftTopTitle) {
        this.leftTopTitle = leftTopTitle;
    }

    public String[] getColumnTitleArray() {
        return columnTitleArray;
    }

    public void setColumnTitleArray(String[] columnTitleArray) {
        this.columnTitleArray = columnTitleArray;
    }

    public String[] getRowTitleArray() {
        return rowTitleArray;
    }

    public void setRowTitleArray(String[] rowTitleArray) {
        this.rowTitleArray = rowTitleArray;
    }

    public SparseArray<SparseArray<SingleSpecSkuExcel>> getItemsCache() {
        return mItemsCache;
    }

    public void setItemsCache(SparseArray<SparseArray<SingleSpecSkuExcel>> itemsCache) {
        this.mItemsCache = itemsCache;
    }
}
