/*
 * Does decimal arithmetic with BigDecimal. The BigDecimal overloads do the work and round each
 * result half up to digits places. The String overloads convert the text, call them and return
 * plain, non-scientific text. share returns a new instance on every call.
 */
package com.ellalin.android.common.calculate;

import java.math.BigDecimal;

/**
 * Decimal arithmetic at a fixed number of decimal places (digits), rounded half up. Null or empty
 * operands count as 0; dividing by 0 gives 0.
 */
public class Calculator {
    private static final int DEFAULT_DIGITS = 2;
    protected int digits;

    public Calculator(int digits) {
        this.digits = digits;
    }

    public static Calculator share() {
        return new Calculator(DEFAULT_DIGITS);
    }

    public static Calculator share(int digits) {
        return new Calculator(digits);
    }

    public int getDigits() {
        return digits;
    }

    public BigDecimal add(BigDecimal v1, BigDecimal v2) {
        // Rounding happens after the exact sum: with 2 digits, 1.005 + 0 gives 1.01.
        return scale(value(v1).add(value(v2)));
    }

    public BigDecimal subtract(BigDecimal v1, BigDecimal v2) {
        return scale(value(v1).subtract(value(v2)));
    }

    public BigDecimal multiply(BigDecimal v1, BigDecimal v2) {
        return scale(value(v1).multiply(value(v2)));
    }

    public BigDecimal divide(BigDecimal v1, BigDecimal v2) {
        return divide(v1, v2, digits, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal divide(BigDecimal v1, BigDecimal v2, int scale, int roundingMode) {
        // The result takes the requested scale, so a zero divisor at scale 2 gives 0.00.
        if (v1 == null || v2 == null || v2.signum() == 0) {
            return BigDecimal.ZERO.setScale(scale);
        }
        // For example, 2 / 3 at scale 2 with half-up rounding gives 0.67.
        return v1.divide(v2, scale, roundingMode);
    }

    public String add(String s1, String s2) {
        return add(value(s1), value(s2)).toPlainString();
    }

    public String subtract(String s1, String s2) {
        return subtract(value(s1), value(s2)).toPlainString();
    }

    public String multiply(String s1, String s2) {
        return multiply(value(s1), value(s2)).toPlainString();
    }

    public String divide(String s1, String s2) {
        return divide(value(s1), value(s2)).toPlainString();
    }

    private BigDecimal scale(BigDecimal value) {
        return value.setScale(digits, BigDecimal.ROUND_HALF_UP);
    }

    private static BigDecimal value(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    private static BigDecimal value(String s) {
        // new BigDecimal throws NumberFormatException on text that is not a number, such as "abc".
        return s == null || s.length() == 0 ? BigDecimal.ZERO : new BigDecimal(s);
    }
}
