package com.ellalin.buyer.common.calcbiz;

import com.ellalin.buyer.common.format.NumberFormatter;

import java.math.BigDecimal;

/**
 * @description 用于财务相关计算
 * <p>
 * 用于简化金额的计算
 * 示例:
 * <p>
 * FinancialBizCalculator finBizCal = new
 * <p>
 * FinancialBizCalculator();
 * <p>
 * finBizCal.uncollectedAmo(finBill.getRecAmo(),
 * <p>
 * finBill.getRecdAmo())
 */

public class FinancialBizCalculator extends BizCalculator {
    /**
     * BigDecimal.compareTo returns exactly -1, 0 or 1, so comparing against these constants is
     * reliable.
     */
    public static final int ONE = 1;
    public static final int ZERO = 0;
    public static final int NEGATE_ONE = -1;

    /**
     * 计算未回款金额 recAmo-recdAmo
     *
     * @param recAmo  计算未回款金额
     * @param recdAmo 已回款金额
     * @return 返回
     */
    @SuppressWarnings("static-access")
    public BigDecimal uncollectedAmo(String recAmo, String recdAmo) {
        // Inputs may carry display formatting; they are unformatted before parsing, and the
        // difference uses amount digits.
        BigDecimal recAmoBig = notNullDecimal(recAmo);
        BigDecimal recdAmoBig = notNullDecimal(recdAmo);
        return getAmoCalculator().subtract(recAmoBig, recdAmoBig);
    }

    /**
     * 新增ar/ap单据，计算单据未回款金额 |SumRecAmo| - (|UnColRecAmo| + |UnColRecYAmo|)
     *
     * @param sumRecAmo     总金额
     * @param unColRecAmo   未回款金额
     * @param unColRecYAmo  未核销回款金额
     */
    public static BigDecimal uncollectedSheetAmo(String sumRecAmo, String unColRecAmo, String unColRecYAmo) {
        BigDecimal ret;

        // Signs are ignored: sum -100, uncollected 30 and unverified 20 give 50. Being static,
        // this uses no calculator, so the result keeps the scale of the inputs.
        BigDecimal sumRecAmoBig = new BigDecimal(NumberFormatter.share().unFormat(sumRecAmo)).abs();
        BigDecimal unColRecAmoBig = new BigDecimal(NumberFormatter.share().unFormat(unColRecAmo)).abs();
        BigDecimal unColRecYAmoBig = new BigDecimal(NumberFormatter.share().unFormat(unColRecYAmo)).abs();

        ret = sumRecAmoBig.subtract(unColRecAmoBig.add(unColRecYAmoBig));

        return ret;
    }

    /**
     * 计算回款合计
     *
     * @param recdAmo  从页面取得已收金额
     * @param dcdAmo   从页面取得已核销金额(历史回款 核销金额)
     * @param olDcdAmo 从页面取得老版用友已核销金额(用友回款 核销金额)
     * @return 三者绝对值之和
     */
    public static BigDecimal recTotalAmo(String recdAmo, String dcdAmo, String olDcdAmo) {
        // Signs are ignored: "-50", "20" and "-5" give 75. No rounding to amount digits is
        // applied.
        return absAmo(recdAmo).add(absAmo(dcdAmo)).add(absAmo(olDcdAmo));
    }

    /**
     * 四则运算-减
     *
     * @param amo1
     * @param amo2
     * @return
     */
    public BigDecimal subtractAmo(BigDecimal amo1, BigDecimal amo2) {
        return getAmoCalculator().subtract(amo1, amo2);
    }

    /**
     * 四则运算-加
     */
    public BigDecimal addAmo(BigDecimal amo1, BigDecimal amo2) {
        return getAmoCalculator().add(amo1, amo2);
    }


    /**
     * return param.abs()
     *
     * @param param
     * @return
     */
    public static BigDecimal absAmo(String param) {
        return notNullDecimal(param).abs();
    }

    /**
     * param.negate()
     *
     * @param param
     * @return
     */
    public static BigDecimal negateAmo(String param) {
        return notNullDecimal(param).negate();
    }

    /**
     * 去掉格式后转换为BigDecimal
     *
     * @param param
     * @return
     */
    @SuppressWarnings("unused")
    public static BigDecimal notNullDecimal(String param) {
        // Whatever unFormat returns must be numeric text, or the constructor throws
        // NumberFormatException.
        return new BigDecimal(NumberFormatter.share().unFormat(param));
    }

    /**
     * @param param1
     * @param param2
     * @return param1.compareTo(param2)
     */
    public static int compareToAmo(String param1, String param2) {
        return notNullDecimal(param1).compareTo(notNullDecimal(param2));
    }

    /**
     * return param1.compareTo(param2) == 1;
     *
     * @param param1
     * @param param2
     * @return
     */
    public static boolean compareToAmoIsOneNotAbs(String param1, String param2) {
        // Signed comparison: "-120" against "100" is false.
        return notNullDecimal(param1).compareTo(notNullDecimal(param2)) == ONE;
    }

    /**
     * @param param1
     * @param param2
     * @return return param1.abs().compareTo(param2.abs()) == 1;
     */
    public static boolean compareToAmoIsOne(String param1, String param2) {
        // Compares magnitudes: "-120" against "100" is true.
        return notNullDecimal(param1).abs().compareTo(notNullDecimal(param2).abs()) == ONE;
    }

    /**
     * @param param1
     * @param param2
     * @return return param1.compareTo(param2) == 1;
     */
    public static boolean compareToAmoIsOne(BigDecimal param1, BigDecimal param2) {
        return param1.compareTo(param2) == ONE;
    }

    /**
     * @param param1
     * @return return param1.compareTo(BigDecimal.ZERO);
     */
    public static int compareToZeroAmo(BigDecimal param1) {
        return param1.compareTo(BigDecimal.ZERO);
    }


    /**
     * @param param1
     * @return return notNullDecimal(param1).compareTo(BigDecimal.ZERO);
     */
    public static int compareToZeroAmo(String param1) {
        return notNullDecimal(param1).compareTo(BigDecimal.ZERO);
    }


    /**
     * @param param1
     * @param param2
     * @return return param1.abs().compareTo(param2.abs()) == 0;
     */
    public boolean compareToAmoIsZero(String param1, String param2) {
        // Magnitudes are compared ignoring scale, so "-50" and "50.00" count as equal.
        return notNullDecimal(param1).abs().compareTo(notNullDecimal(param2).abs()) == ZERO;
    }

    /**
     * @param param1
     * @param param2
     * @return return param1.abs().compareTo(param2.abs()) == -1;
     */
    public static boolean compareToAmoIsNegateONE(String param1, String param2) {
        // Compares magnitudes: "-50" against "80" is true.
        return notNullDecimal(param1).abs().compareTo(notNullDecimal(param2).abs()) == NEGATE_ONE;
    }

    /**
     * @param param1
     * @param param2
     * @return  return param1.compareTo(param2) == -1;
     */
    public boolean compareToAmoIsNegateONE(BigDecimal param1, BigDecimal param2) {
        return param1.compareTo(param2) == NEGATE_ONE;
    }
}
