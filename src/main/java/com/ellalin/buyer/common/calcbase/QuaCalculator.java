/*
 * Builds quantity calculators whose digits come from the QuaPoint system parameter, defaulting to
 * 0, and overrides division so that quotients are floored and a zero divisor gives 0.
 */
package com.ellalin.buyer.common.calcbase;

import com.ellalin.android.common.calculate.Calculator;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

import java.math.BigDecimal;

public class QuaCalculator extends Calculator {
    private static final int QUA_DIGITS = 0;

    private QuaCalculator(int digits) {
        super(digits);
    }

    public static QuaCalculator share() {
        return new QuaCalculator(createDigits());
    }

    /**
     * 自定义小数点后面的位数
     */
    public static QuaCalculator share(int digits) {
        return new QuaCalculator(digits);
    }

    public static int createDigits() {
        GlobalVariables var = GlobalVariables.share();
        SysParams sysParams = var.getSysParams(SysParamsType.QuaPoint);
        if (sysParams != null) {
            return sysParams.value2Int();
        } else {
            return QUA_DIGITS;
        }
    }

    /**
     * A null operand or a zero divisor returns 0 instead of throwing. ROUND_FLOOR rounds toward
     * negative infinity, so with 0 digits 7/2 gives 3 and -7/2 gives -4. The zero test uses
     * floatValue, so a divisor too small for a float, such as 1E-50, also gives 0.
     */
    @Override
    public BigDecimal divide(BigDecimal v1, BigDecimal v2) {
        BigDecimal value = new BigDecimal(0);
        if (v1 == null || v2 == null || v2.floatValue() == 0) {
            return value;
        }
        return v1.divide(v2, digits, BigDecimal.ROUND_FLOOR);
    }

    @Override
    public String divide(String s1, String s2) {
        BigDecimal v1;
        BigDecimal v2;
        // Null or empty text counts as 0, while non-numeric text makes the BigDecimal constructor
        // throw NumberFormatException.
        if (s1 == null || s1.length() == 0) {
            v1 = new BigDecimal(0);
        } else {
            v1 = new BigDecimal(s1);
        }
        if (s2 == null || s2.length() == 0) {
            v2 = new BigDecimal(0);
        } else {
            v2 = new BigDecimal(s2);
        }
        // The BigDecimal overload floors the quotient at digits places and returns 0 when the
        // divisor is 0.
        return divide(v1, v2).toPlainString();
    }

}
