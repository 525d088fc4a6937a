/*
 * Builds discount calculators whose decimal digits come from the DiscountPoint system parameter in
 * GlobalVariables, or 0 when it is not configured, so discounts default to whole numbers. Every
 * share call creates a new instance, and share(int) skips the parameter lookup.
 */
package com.ellalin.buyer.common.calcbase;

import com.ellalin.android.common.calculate.Calculator;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

public class DiscountCalculator extends Calculator {
    private static final int DISCOUNT_DIGITS = 0;

    private DiscountCalculator(int digits) {
        super(digits);
    }

    public static DiscountCalculator share() {
        return new DiscountCalculator(createDigits());
    }

    /**
     *自定义小数点后面的位数
     */
    public static DiscountCalculator share(int digits){
        return new DiscountCalculator(digits);
    }

    public static int createDigits() {
        GlobalVariables var=GlobalVariables.share();
        SysParams sysParams = var.getSysParams(SysParamsType.DiscountPoint);
        if (sysParams != null) {
            return sysParams.value2Int();
        } else {
            return DISCOUNT_DIGITS;
        }
    }

}
