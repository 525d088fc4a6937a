/*
 * Configures MoneyTextWatcher with six integer digits. The decimal count comes from the QuaPoint
 * system parameter in GlobalVariables, or from the caller.
 */
package com.ellalin.buyer.impl;

import android.widget.EditText;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

public class QuaTextWatcher extends MoneyTextWatcher{

    private final static int QUA = 6 ;
    public QuaTextWatcher(EditText editText) {
        this(editText,QUA,GlobalVariables.share().getSysParams(SysParamsType.QuaPoint).value2Int());
    }

    /**
     * The int argument is passed as the decimal count; the integer count stays at six.
     */
    public QuaTextWatcher(EditText editText,int money) {
        this(editText,QUA,money);
    }

    public QuaTextWatcher(EditText editText, int integerCount, int decimalCount) {
        super(editText, integerCount, decimalCount);
    }
}
