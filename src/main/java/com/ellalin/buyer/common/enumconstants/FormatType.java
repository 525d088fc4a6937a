/*
 * Format kinds checked by lint through @StringDef; AMO_POINT, PRICE_POINT and QUA_POINT share
 * their strings with SysParamsType keys, while COUNT_POINT has no counterpart there.
 */
package com.ellalin.buyer.common.enumconstants;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 格式化字符串类型
 */

@StringDef({FormatType.COUNT_POINT,
        FormatType.PRICE_POINT,
        FormatType.AMO_POINT,
        FormatType.QUA_POINT,
})
@Retention(RetentionPolicy.SOURCE)
public @interface FormatType {

    String COUNT_POINT = "CountPoint";
    String PRICE_POINT = "PricePoint";
    String AMO_POINT = "AmoPoint";
    String QUA_POINT = "QuaPoint";

}
