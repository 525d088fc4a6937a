/*
 * Configures MoneyTextWatcher with six integer digits. The decimal count is read from the
 * PricePoint system parameter.
 */
package com.ellalin.buyer.impl;

import android.widget.EditText;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

/**
 *  单价输入限制
 *
 */
public class UnitPriceTextWatcher extends MoneyTextWatcher {
    static final int UNITPRICE = 6;//最大整数位长度
    public UnitPriceTextWatcher( EditText editText) {
        super( editText, UNITPRICE, GlobalVariables.share().getSysParams(SysParamsType.PricePoint).value2Int());
    }

    /**
     * Reads PricePoint from the given enterprise's parameters instead of the global ones.
     */
    public UnitPriceTextWatcher( String entId,EditText editText) {
        super( editText, UNITPRICE, GlobalVariables.share().getEntSysParams(entId,SysParamsType.PricePoint).value2Int());
    }
}
