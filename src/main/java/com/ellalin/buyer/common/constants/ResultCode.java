package com.ellalin.buyer.common.constants;

/**
 * Baseresult 代码
 * 0成功 其他见对应错误码
 */

public interface ResultCode {
    //成功
    int SUCCESS_CODE = 0;

}
