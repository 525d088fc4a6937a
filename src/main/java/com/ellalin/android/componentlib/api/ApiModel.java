/*
 * Outer object of a request's json. TableData holds the rows, and subclasses add their own fields
 * next to it.
 */
package com.ellalin.android.componentlib.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请求 json 的外层：TableData 只有一行，即 ApiParams 合并好的公共参数与业务参数；
 * 子类再加上自己的字段（Item1、Order、PageIndex...）。
 */
public class ApiModel {

    /**
     * The field name matches the json key, since Gson writes field names as they are.
     */
    private List<?> TableData;

    public void setTableData(List<?> tableData) {
        TableData = tableData;
    }

    /**
     * 在 TableData 末尾再加一行
     */
    public void addApiParams(Map<String, Object> params) {
        // Adds to a fresh copy, so a list passed to setTableData is never modified, even if it
        // cannot be changed.
        List<Object> rows = TableData == null ? new ArrayList<>() : new ArrayList<>(TableData);
        rows.add(params);
        TableData = rows;
    }
}
