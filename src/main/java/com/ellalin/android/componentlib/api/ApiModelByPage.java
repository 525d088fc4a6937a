/*
 * Extends ApiModel to describe a paged query: an order list, a condition list, a selected-field
 * string, a page size and a page index. The fields start at Java defaults, meaning null lists and
 * a size and index of zero, so callers must set the page values themselves. The constants give a
 * one-based first page and some size presets, but nothing in this class applies or checks them.
 */
package com.ellalin.android.componentlib.api;

import java.util.List;

public class ApiModelByPage<T> extends ApiModel{
    /**
     * PAGE_FIRST equals PAGE_MIN, so page numbering starts at 1, not 0.
     */
    public static final int PAGE_MIN = 1;
    public static final int PAGE_FIRST = PAGE_MIN;
    public static final int PAGE_MAX = 1000;
    public static final int PAGE_SIZE = 10;
    public static final int PAGE_DEFAULT_SIZE = 20;

    private List<T> Order;

    private List<T> ConditionField;

    /**
     * No range check is applied, so zero or values above PAGE_MAX are stored as given.
     */
    private int PageSize;

    private String SelectField;

    private int PageIndex;

    public List<T> getOrder() {
        return Order;
    }

    public void setOrder(List<T> order) {
        Order = order;
    }

    public List<T> getConditionField() {
        return ConditionField;
    }

    public void setConditionField(List<T> conditionField) {
        ConditionField = conditionField;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public String getSelectField() {
        return SelectField;
    }

    public void setSelectField(String selectField) {
        SelectField = selectField;
    }


}
