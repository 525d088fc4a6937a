/*
 * Builds unit-price calculators whose decimal digits come from the PricePoint system parameter in
 * GlobalVariables, defaulting to 2 places when unset. share() repeats that lookup on every call
 * and returns a new instance, while share(int) uses the given digit count as is.
 */
package com.ellalin.buyer.common.calcbase;

import com.ellalin.android.common.calculate.Calculator;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

/**
 *单价计算，默认保留两位小数
 */
public class UnitPriceCalculator extends Calculator {
    private static final int UNIT_PRICE_DIGITS = 2;

    private UnitPriceCalculator(int digits) {
        super(digits);
    }

    public static UnitPriceCalculator share() {
        return new UnitPriceCalculator(createDigits());
    }

    /**
     *自定义小数点后面的位数
     */
    public static UnitPriceCalculator share(int digits){
        return new UnitPriceCalculator(digits);
    }

    public static int createDigits() {
        GlobalVariables var=GlobalVariables.share();
        SysParams sysParams=var.getSysParams(SysParamsType.PricePoint);
        if(sysParams!=null){
            return sysParams.value2Int();
        }
        else {
            return UNIT_PRICE_DIGITS;
        }
    }

}
