/*
 * Parses and formats decimal strings with BigDecimal after removing thousands separators.
 * formatINT reports bad input as a checked FormatException, while formatBigDecimal lets
 * NumberFormatException through.
 */
package com.ellalin.buyer.utils;

import android.nfc.FormatException;
import android.text.TextUtils;

import java.math.BigDecimal;

//数字工具类
public class NumberUtils {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * 去掉千分位逗号，例如 "1,234.5" 得 "1234.5"；null 原样返回
     */
    public static String delComma(String num) {
        return num == null ? null : num.replace(",", "");
    }

    /**
     * 转成 BigDecimal，逗号先去掉；null 或空串为 0
     */
    public static BigDecimal formatBigDecimal(String num) {
        if (TextUtils.isEmpty(num)) {
            return BigDecimal.ZERO;
        }
        // Unlike formatINT, non-numeric text such as "abc" throws an unchecked
        // NumberFormatException here.
        return new BigDecimal(delComma(num));
    }

    /**
     * 取整数部分，例如 "10.000" 得 "10"，"2.5" 得 "2"
     *
     * @throws FormatException 空串或不是数字
     */
    public static String formatINT(String num) throws FormatException {
        if (TextUtils.isEmpty(num)) {
            throw new FormatException("empty number");
        }
        try {
            // ROUND_DOWN truncates toward zero, so "-2.5" gives "-2". toPlainString keeps the
            // result out of exponent notation.
            return new BigDecimal(delComma(num)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
        } catch (NumberFormatException e) {
            throw new FormatException(num + " is not a number");
        }
    }

    /**
     * num 占 total 的百分比：先按 scale 位小数求比值（四舍五入），再乘 100 保留 percentScale 位。
     * 例如 accuracy(8.5, 10, 4, 2) 得 "85.00"；total 为 0 时得 "0"。
     */
    public static String accuracy(double num, double total, int scale, int percentScale) {
        // Returning early avoids the ArithmeticException that BigDecimal.divide throws for a zero
        // divisor.
        if (total == 0) {
            return "0";
        }
        // Rounding happens twice. Example: accuracy(1, 3, 4, 2) gives a ratio of 0.3333, which
        // times 100 is 33.3300 and is then set to "33.33".
        BigDecimal ratio = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(total), scale, BigDecimal.ROUND_HALF_UP);
        return ratio.multiply(HUNDRED).setScale(percentScale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
