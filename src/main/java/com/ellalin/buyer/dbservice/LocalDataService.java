/*
 * Holds shared constants for local data code: a log tag, zero as the success code and minus one as
 * the error code.
 */
package com.ellalin.buyer.dbservice;

/**
 * @file LocalDataService.java
 * @brief 本地数据服务
 */

public class LocalDataService {
    protected final static String TAG = "LocalDataService";
    protected final static int SUCCESS_CODE = 0;
    protected final static int ERROR_CODE = -1;
}
