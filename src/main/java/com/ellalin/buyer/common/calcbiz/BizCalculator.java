/*
 * Combines the price, amount, discount and quantity calculators into goods-line formulas: prices
 * from amounts, amounts from prices, discount rates, and splitting a quantity into boxes and loose
 * units. The constructors fill the calculator fields once. The convert methods round parsed values
 * half-up to digits that are looked up in mSysParamsMap on each call.
 */
package com.ellalin.buyer.common.calcbiz;

import android.text.TextUtils;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.common.calcbase.AmoCalculator;
import com.ellalin.buyer.common.calcbase.DiscountCalculator;
import com.ellalin.buyer.common.calcbase.QuaCalculator;
import com.ellalin.buyer.common.calcbase.UnitPriceCalculator;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

import java.math.BigDecimal;
import java.util.HashMap;

public class BizCalculator {
    protected String mEntID;
    protected HashMap<String, SysParams> mSysParamsMap;
    protected AmoCalculator mAmoCalculator;
    protected DiscountCalculator mDiscountCalculator;
    protected QuaCalculator mQuaCalculator;
    protected UnitPriceCalculator mUnitPriceCalculator;
    /**
     * Fixed at 0 digits, so calcPQua always gives whole boxes whatever QuaPoint says.
     */
    protected QuaCalculator mPQuaCalculator;

    /**
     * The map is the current user's enterprise map, but share() takes the calculators' digits from
     * GlobalVariables.getSysParams, not from mSysParamsMap.
     */
    public BizCalculator() {
        mEntID = GlobalVariables.share().getMyUser().getEntID();
        mSysParamsMap = getSysParamsMap(mEntID);
        mUnitPriceCalculator = UnitPriceCalculator.share();
        mAmoCalculator = AmoCalculator.share();
        mDiscountCalculator = DiscountCalculator.share();
        mQuaCalculator = QuaCalculator.share();
        mPQuaCalculator=QuaCalculator.share(0);
    }

    /**
     * All digits come from this enterprise's map, and a missing parameter resolves to
     * getSysParams' default whose value is "0".
     */
    public BizCalculator(String entID) {
        mEntID = entID;
        mSysParamsMap = getSysParamsMap(entID);
        mUnitPriceCalculator = UnitPriceCalculator.share(getSysParams(SysParamsType.PricePoint).value2Int());
        mAmoCalculator = AmoCalculator.share(getSysParams(SysParamsType.AmoPoint).value2Int());
        mDiscountCalculator = DiscountCalculator.share(getSysParams(SysParamsType.DiscountPoint).value2Int());
        mQuaCalculator = QuaCalculator.share(getSysParams(SysParamsType.QuaPoint).value2Int());
        mPQuaCalculator = QuaCalculator.share(0);
    }

    /**
     * An empty or null entID selects the global map. A null result becomes an empty map, so later
     * lookups need no null check.
     */
    protected HashMap<String, SysParams> getSysParamsMap(String entID) {
        HashMap<String, SysParams> map=null;
        if (TextUtils.isEmpty(entID)) {
            map = GlobalVariables.share().getSysParamsMap();
        } else {
            map = GlobalVariables.share().getEntSysParams(entID);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    public SysParams getSysParams(SysParamsType sysParamsType) {
        if (mSysParamsMap == null) {
            mSysParamsMap = getSysParamsMap(mEntID);
        }
        SysParams sysParams = mSysParamsMap.get(sysParamsType.getType());
        // An absent parameter gives a new int-typed SysParams with value "0" instead of null, so
        // callers can call value2Int directly.
        if (sysParams == null) {
            sysParams = new SysParams();
            sysParams.setParmValueType("int");
            sysParams.setParmValue("0");
            sysParams.setParmValueMaxLength("0");
            sysParams.setParmValueMinLength("0");
        }
        return sysParams;
    }


    public QuaCalculator getQuaCalculator() {
        return mQuaCalculator;
    }


    public DiscountCalculator getDiscountCalculator() {
        return mDiscountCalculator;
    }

    public AmoCalculator getAmoCalculator() {
        return mAmoCalculator;
    }

    public UnitPriceCalculator getUnitPriceCalculator() {
        return mUnitPriceCalculator;
    }

    public QuaCalculator getPQuaCalculator() {
        return mPQuaCalculator;
    }


    public BigDecimal convertDecimal(String str) {
        if (str == null || str.length() == 0 || "".equals(str)) {
            return new BigDecimal(0);
        }
        return new BigDecimal(str);
    }

    public BigDecimal convertRefDecimal(String str) {
        return convertRefDecimal(str, BigDecimal.ZERO);
    }

    /**
     * Empty text falls back to def, then rounds half-up to QuaPoint digits: with QuaPoint 2,
     * "12.345" becomes 12.35.
     */
    public BigDecimal convertRefDecimal(String str, BigDecimal def) {
        BigDecimal value = def;
        if (!TextUtils.isEmpty(str)) {
            value = new BigDecimal(str);
        }
        return value.setScale(getSysParams(SysParamsType.QuaPoint).value2Int(), BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal convertAmoDecimal(String str) {
        BigDecimal value;
        if (str == null || str.length() == 0 || "".equals(str)) {
            value = new BigDecimal(0);
        } else {
            value = new BigDecimal(str);
        }
        return value.setScale(getSysParams(SysParamsType.AmoPoint).value2Int(), BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal convertQuaDecimal(String str) {
        BigDecimal value;
        if (str == null || str.length() == 0 || "".equals(str)) {
            value = new BigDecimal(0);
        } else {
            value = new BigDecimal(str);
        }
        return value.setScale(getSysParams(SysParamsType.QuaPoint).value2Int(), BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal convertPQuaDecimal(String str) {
        BigDecimal value;
        if (str == null || str.length() == 0 || "".equals(str)) {
            value = new BigDecimal(0);
        } else {
            value = new BigDecimal(str);
        }
        // Uses PQuaPoint, which can differ from the fixed 0 digits of mPQuaCalculator.
        return value.setScale(getSysParams(SysParamsType.PQuaPoint).value2Int(), BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal convertPQuaDecimal(BigDecimal value) {
        return value.setScale(getSysParams(SysParamsType.PQuaPoint).value2Int(), BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal convertPriceDecimal(String str) {
        BigDecimal value;
        if (str == null || str.length() == 0 || "".equals(str)) {
            value = new BigDecimal(0);
        } else {
            value = new BigDecimal(str);
        }
        return value.setScale(getSysParams(SysParamsType.PricePoint).value2Int(), BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal convertPriceDecimal(BigDecimal value) {
        return value.setScale(getSysParams(SysParamsType.PricePoint).value2Int(), BigDecimal.ROUND_HALF_UP);
    }

    /**
     * String.valueOf keeps the float's short form, so 0.9f becomes 0.9 rather than the float's
     * full binary expansion.
     */
    public BigDecimal convertDiscount(float discount){
        return new BigDecimal(String.valueOf(discount));
    }

    public BigDecimal calcPriceWithDiscount(BigDecimal price, BigDecimal discount) {
        return getUnitPriceCalculator().multiply(price, discount);
    }

    public BigDecimal calcPrice(BigDecimal price, BigDecimal qua) {
        // Quantity times price gives a line amount, but it is computed with the unit-price
        // calculator's digits.
        return getUnitPriceCalculator().multiply(qua, price);
    }

    public BigDecimal calcPriceWithAmo(BigDecimal amo, BigDecimal qua) {
        // Recovers a unit price from an amount and a quantity, for example 30 over 12 gives 2.5
        // before rounding.
        return getUnitPriceCalculator().divide(amo, qua);
    }

    public BigDecimal calcPriceWithPackage(BigDecimal price, BigDecimal ref) {
        return getUnitPriceCalculator().divide(price, ref);
    }

    public BigDecimal calcDiscount(BigDecimal amo, BigDecimal proAmo) {
        return getDiscountCalculator().divide(amo, proAmo);
    }

    public BigDecimal calcPUnitPrice(BigDecimal price, BigDecimal ref) {
        return getUnitPriceCalculator().multiply(price, ref);
    }

    /**
     * Adds left to right through the amount calculator, and an empty array returns 0.
     */
    public BigDecimal calcAmo(BigDecimal[] all) {
        BigDecimal totalAmo = new BigDecimal(0);
        for (BigDecimal amo : all) {
            totalAmo = getAmoCalculator().add(totalAmo, amo);
        }
        return totalAmo;
    }

    public BigDecimal calcAmo(BigDecimal price, BigDecimal qua) {
        return getAmoCalculator().multiply(price, qua);
    }

    public BigDecimal calcSaleAmo(BigDecimal price, BigDecimal qua) {
        return getAmoCalculator().multiply(price, qua);
    }

    public BigDecimal calcDisAmo(BigDecimal amo, BigDecimal proAmo) {
        return getAmoCalculator().subtract(amo, proAmo);
    }


    /**
     * 箱数＝总数量/换算率（换算率为1时箱数为0）
     */
    public BigDecimal calcPQua(BigDecimal qua, BigDecimal ref) {
        // compareTo ignores scale, so a ref of 1.00 also gives 0 boxes. Otherwise 25/12 floors to
        // 2, and a zero ref gives 0.
        if (ref.compareTo(new BigDecimal(1)) == 0) {
            return getPQuaCalculator().multiply(qua, new BigDecimal(0));
        }
        return getPQuaCalculator().divide(qua, ref);
    }

    /**
     * 小数量＝总数量-箱数*换算率
     */
    public BigDecimal calcMQua(BigDecimal qua, BigDecimal pQua, BigDecimal ref) {
        // Loose remainder: qua 25, pQua 2 and ref 12 give 25 - 24 = 1.
        return getQuaCalculator().subtract(qua, getQuaCalculator().multiply(pQua, ref));
    }

    public BigDecimal calcQua(BigDecimal pQua, BigDecimal mQua, BigDecimal ref) {
        // Inverse of the split, where 2 boxes of 12 plus 1 loose gives 25. The final add is plain
        // BigDecimal addition.
        return getQuaCalculator().multiply(pQua, ref).add(mQua);
    }

    public BigDecimal calcDiscountRate(BigDecimal amo, BigDecimal salAmo) {
        // Reduction over the sale amount: salAmo 100 and amo 80 give 20/100 = 0.2 at AmoPoint
        // digits.
        BigDecimal subAmo = getAmoCalculator().subtract(salAmo, amo);
        return getAmoCalculator().divide(subAmo, salAmo);
    }


    public BigDecimal calcDiscountRate(BigDecimal amo, BigDecimal salAmo,int scale,int roundingMode) {
        BigDecimal subAmo = getAmoCalculator().subtract(salAmo, amo);
        return getAmoCalculator().divide(subAmo, salAmo,scale,roundingMode);
    }
}
