package com.ellalin.android.common.calculate;

import com.ellalin.buyer.common.calcbase.AmoCalculator;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/**
 * What the sheet calculators' tests (BizCalculatorTest) leave out: text operands and a divide at a
 * scale of its own.
 */
public class CalculatorTest {

    @Test
    public void textOperandsCountNullOrEmptyAsZeroAndRoundHalfUp() {
        AmoCalculator amo = AmoCalculator.share(2);
        // a sheet without freight: total = amount + nothing
        assertEquals("12.50", amo.add("12.5", null));
        assertEquals("-0.13", amo.subtract("", "0.125"));
        assertEquals("0.00", amo.divide("3", ""));
        assertEquals("0.33", amo.divide("1", "3"));
    }

    @Test
    public void divideAtAnExplicitScale() {
        // the discount of a price: 8.5 of 9.99 at four places
        assertEquals("0.8509", Calculator.share().divide(new BigDecimal("8.5"), new BigDecimal("9.99"), 4,
                BigDecimal.ROUND_HALF_UP).toPlainString());
        assertEquals("0.0000", Calculator.share().divide(new BigDecimal("8.5"), BigDecimal.ZERO, 4,
                BigDecimal.ROUND_HALF_UP).toPlainString());
    }
}
