/*
 * Fixed message strings for a generic exception and a failed data fetch.
 */
package com.ellalin.buyer.common.constants;

public interface ErrorMsg {
    //异常错误
    String THROWABLE = "异常错误";

    //数据获取失败
    String DATA_NULL = "数据获取失败";
}
