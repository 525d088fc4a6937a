/*
 * Builds money-amount calculators whose digits come from the AmoPoint system parameter in
 * GlobalVariables, or 2 when it is absent. Every share call creates a new instance, and share(int)
 * skips the lookup.
 */
package com.ellalin.buyer.common.calcbase;

import com.ellalin.android.common.calculate.Calculator;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

public class AmoCalculator extends Calculator {
    private static final int AMO_DIGITS = 2;

    private AmoCalculator(int digits){
        super(digits);
    }

    public static AmoCalculator share() {

        return new AmoCalculator(createDigits());
    }

    /**
     *自定义小数点后面的位数
     */
    public static AmoCalculator share(int digits){
        return new AmoCalculator(digits);
    }

    public static int createDigits() {
        GlobalVariables var=GlobalVariables.share();
        SysParams sysParams = var.getSysParams(SysParamsType.AmoPoint);
        if (sysParams != null) {
            return sysParams.value2Int();
        } else {
            return AMO_DIGITS;
        }
    }

}
