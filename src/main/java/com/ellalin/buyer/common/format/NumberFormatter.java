/*
 * Formats prices, totals, quantities, percentages and coordinates as grouped decimal strings. Each
 * public formatter picks a digit count, usually from the enterprise's system parameters loaded in
 * the constructor, falling back to a fixed default. It then passes the text to numberFormat, which
 * strips display symbols with unFormat, rounds half-up and applies a pattern from
 * createDigitsPattern. Instances are built fresh by share, so parameters are read at that moment
 * rather than cached across calls.
 */
package com.ellalin.buyer.common.format;

import android.text.TextUtils;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 数字格式化<br/>
 * 功能描述：对金额，数量格式化<br/>
 */
public class NumberFormatter {
    private static final int QUA_DIGITS_LENGTH = 0;
    private static final int MONEY_DIGITS_LENGTH = 2;
    private static final int TOTAL_DIGITS_LENGTH = 2;
    private static final int PRICE_DIGITS_LENGTH = 2;
    private static final int LAT_LNG_DIGITS_LENGTH = 4;
    private static final String NUMBER_PATTERN = "-?[0-9]+\\.?[0-9]*";
    private static final String PERCENT = "0%";
    /**
     * Parameters for one enterprise, keyed by parameter type string; filled once per instance.
     */
    private HashMap<String, SysParams> sysParamsMap;

    private NumberFormatter(String entId) {
        sysParamsMap = GlobalVariables.share().getEntSysParams(entId);
    }

    /**
     * Returns a new formatter on each call, bound to the logged-in user's enterprise.
     */
    public static NumberFormatter share() {
        return new NumberFormatter(GlobalVariables.share().getMyUser().getEntID());
    }

    public static NumberFormatter share(String entId) {
        // An empty id falls back to the logged-in user's enterprise, the same as share().
        if (TextUtils.isEmpty(entId))
            entId = GlobalVariables.share().getMyUser().getEntID();
        return new NumberFormatter(entId);
    }

    /**
     * 格式化单价
     *
     * @param unitPrice 单价
     * @return 返回根绝系统参数格式化后的结果
     */
    public String formatUnitPrice(String unitPrice) {
        SysParams params = getSysParams(SysParamsType.PricePoint);
        // Without a PricePoint parameter two decimals are used, e.g. "1234.5" becomes "1,234.50".
        int pricePoint = params != null ? params.value2Int() : PRICE_DIGITS_LENGTH;
        return numberFormat(unitPrice, pricePoint);
    }

    public String formatRMBUnitPrice(String number) {
        return String.format("¥%s", formatUnitPrice(number));
    }

    /**
     * 格式化总额
     *
     * @param total 总额
     * @return 返回根绝系统参数格式化后的结果
     */
    public String formatTotal(String total) {
        SysParams params = getSysParams(SysParamsType.AmoPoint);
        int totalPoint = params != null ? params.value2Int() : TOTAL_DIGITS_LENGTH;
        return numberFormat(total, totalPoint);
    }

    /**
     * 格式化数量
     *
     * @param quantity 数量
     * @return 返回根绝系统参数格式化后的结果
     */
    public String formatQuantity(String quantity) {
        SysParams params = getSysParams(SysParamsType.QuaPoint);
        // Quantities default to no decimals, so "3.5" becomes "4" when QuaPoint is absent.
        int quaPoint = params != null ? params.value2Int() : QUA_DIGITS_LENGTH;
        return formatQuantity(quantity, quaPoint);
    }

    /**
     * 格式化数量
     *
     * @param quantity 数量
     * @return 返回按照指定条件格式化后的结果
     */
    public String formatQuantity(String quantity, int quaPoint) {
        return numberFormat(quantity, quaPoint);
    }

    /**
     * 格式化金额
     *
     * @param money 金额
     * @return 返回格式化后的结果
     */
    public String formatMoney(String money) {
        // Always two decimals, unlike formatRMBMoney, which follows the AmoPoint parameter.
        return numberFormat(money, MONEY_DIGITS_LENGTH);
    }

    /**
     * 格式化金额
     *
     * @param number 金额
     * @return 返回格式化后的结果
     */
    public String formatRMBMoney(String number) {
        return String.format("¥%s", formatTotal(number));
    }

    /**
     * 格式化百分比
     *
     * @param number
     * @return
     */
    public String formatPercent(String number) {
        SysParams params = GlobalVariables.share().getSysParams(SysParamsType.DiscountPoint);
        int digit = params != null ? params.value2Int() : QUA_DIGITS_LENGTH;
        // unFormat strips "%", so the stripped text can be empty, e.g. "%" alone, which yields
        // "0%".
        String num = this.unFormat(number);
        BigDecimal b = null;
        String result;
        if (TextUtils.isEmpty(num)) {
            result = PERCENT;
        } else {
            b = new BigDecimal(num);
            // The "0%" pattern multiplies by 100 and shows no decimals, e.g. "0.256" becomes
            // "26%".
            DecimalFormat format = new DecimalFormat(PERCENT);
            result = format.format(b);
        }
        return result;
    }

    /**
     * 格式化地址经纬度
     *
     * @param number
     * @return
     */
    public String formatLatLng(String number) {
        // There is no setScale here, so rounding to four decimals is left to DecimalFormat's
        // default half-even mode rather than half-up.
        if (TextUtils.isEmpty(number)) number = "0";
        String num = this.unFormat(number);
        BigDecimal b;
        b = new BigDecimal(num);
        DecimalFormat format = new DecimalFormat(createDigitsPattern(LAT_LNG_DIGITS_LENGTH));
        return format.format(b);
    }

    /**
     * 根据参数类型格式化数字
     *
     * @param number
     * @param type
     * @return
     */
    public String numFormatByType(String number, String type) {
        // type is the raw parameter key; a missing parameter means zero decimals.
        SysParams params = sysParamsMap.get(type);
        int digit = params != null ? params.value2Int() : QUA_DIGITS_LENGTH;
        return formatQuantity(number, digit);
    }

    /**
     * 格式化订单号或商品id数字
     *
     * @param id
     * @return
     */
    public String formatInt(String id) {
        return this.numberFormat(id, 0);
    }

    /**
     * 去除数字当前格式
     *
     * @param number
     * @return
     */
    public String unFormat(String number) {
        // Null, empty and a lone "." all become "0", because BigDecimal would reject them.
        if (number == null || number.length() <= 0) {
            number = "0";
        } else {
            if (".".equals(number)) {
                number = "0";
            } else {
                // Removes grouping commas, percent and yuan signs so the text can be parsed; any
                // other character stays and makes BigDecimal throw.
                number = number.replaceAll(",", "");
                number = number.replace("%", "");
                number = number.replace("¥", "");
            }
        }
        return number;
    }

    public SysParams getSysParams(SysParamsType paramsType) {
        return sysParamsMap.get(paramsType.getType());
    }

    public String format(String str,String fmt){
        // fmt is any DecimalFormat pattern; str must be plain numeric text, as it is not passed
        // through unFormat.
        DecimalFormat df = new DecimalFormat();
        df.applyPattern(fmt);
        return df.format(new BigDecimal(str));
    }
    
    // 内部方法
    private String numberFormat(String number, int digits) {
        if (TextUtils.isEmpty(number)) number = "0";
        String num = this.unFormat(number);
        BigDecimal b;
        b = new BigDecimal(num);
        // Half-up rounding happens before formatting, e.g. "1,234.565" with 2 digits gives 1234.57
        // and then "1,234.57".
        b = b.setScale(digits, BigDecimal.ROUND_HALF_UP);
        DecimalFormat format = new DecimalFormat(createDigitsPattern(digits));
        return format.format(b);
    }

    //四舍五入取整
    public int toInt(String number) {
        // Not passed through unFormat, so "1,000" throws; "2.5" gives 3 and "-2.5" gives -3, since
        // half-up rounds away from zero.
        BigDecimal b;
        b = new BigDecimal(number);
        b = b.setScale(0, BigDecimal.ROUND_HALF_UP);
        return b.intValue();
    }

    /**
     * 判断字符串是否全部为数字
     *
     * @param str
     * @return
     */
    public boolean isNumeric(String str) {
        // BigDecimal first rejects non-numbers, null included, through the caught exception. The
        // pattern then rejects values that BigDecimal prints in exponent form, e.g. "1e3" prints
        // as "1E+3" and returns false.
        Pattern pattern = Pattern.compile(NUMBER_PATTERN);
        String number;
        try {
            // 如果字符串中还有非数字字符，则会报异常
            number = new BigDecimal(str).toString();
        } catch (Exception e) {
            // 如果报异常，说明str还有非数字字符
            return false;
        }
        return pattern.matcher(number).matches();
    }

    private String createDigitsPattern(int digits) {
        String pattern = "";
        // Zero digits give "###,##0" and three give "###,##0.000", with grouping every three
        // integer digits.
        if (digits == 0) {
            pattern = "###,##0";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("###,##0.");
            for (int i = 0; i < digits; i++) {
                builder.append("0");
            }
            pattern = builder.toString();
        }
        return pattern;
    }
}
