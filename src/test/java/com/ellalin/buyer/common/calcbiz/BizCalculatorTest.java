package com.ellalin.buyer.common.calcbiz;

import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.bean.goods.BaseSku;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.SysParamsType;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Money and quantity rules of the sheet calculators, with an enterprise whose prices, amounts and
 * discounts keep 2 decimals and quantities none.
 */
public class BizCalculatorTest {

    /**
     * The enterprise parameters are handed in directly instead of being read from the local
     * database. A sku's discount amount is computed with the logged-in user's global AmoPoint,
     * which needs the database; here it uses this enterprise's amount digits.
     */
    private static SaleBizCalculator calculator() {
        return new SaleBizCalculator("ENT") {
            @Override
            protected HashMap<String, SysParams> getSysParamsMap(String entID) {
                HashMap<String, SysParams> map = new HashMap<>();
                put(map, SysParamsType.PricePoint, "2");
                put(map, SysParamsType.AmoPoint, "2");
                put(map, SysParamsType.DiscountPoint, "2");
                put(map, SysParamsType.QuaPoint, "0");
                put(map, SysParamsType.PQuaPoint, "0");
                return map;
            }

            @Override
            public BigDecimal calcDisAmo(BaseSku sku) {
                return getAmoCalculator().subtract(new BigDecimal(sku.getSalesAmo()), new BigDecimal(sku.getAmo()));
            }
        };
    }

    private static void put(HashMap<String, SysParams> map, SysParamsType type, String value) {
        SysParams params = new SysParams();
        params.setParmID(type.getType());
        params.setParmValueType("int");
        params.setParmValue(value);
        map.put(type.getType(), params);
    }

    private static BigDecimal bd(String value) {
        return new BigDecimal(value);
    }

    @Test
    public void priceAmountAndDiscountRoundHalfUpAtTheirDigits() {
        SaleBizCalculator calc = calculator();
        // quantity × price: 2.335 × 3 = 7.005 -> 7.01
        assertEquals("7.01", calc.calcSaleAmo(bd("2.335"), bd("3")).toPlainString());
        // on a sheet, a line amount is the sales amount less its discount amount
        assertEquals("17.50", calc.calcAmo(bd("20.00"), bd("2.50")).toPlainString());
        // a discount of 0.85 on 9.99 gives 8.4915 -> 8.49
        assertEquals("8.49", calc.calcPriceWithDiscount(bd("9.99"), bd("0.85")).toPlainString());
        // price back from amount: 100 / 3 -> 33.33; a zero quantity gives 0, not an error
        assertEquals("33.33", calc.calcPriceWithAmo(bd("100"), bd("3")).toPlainString());
        assertEquals("0.00", calc.calcPriceWithAmo(bd("100"), BigDecimal.ZERO).toPlainString());
        // share given away: (100 - 80) / 100
        assertEquals("0.20", calc.calcDiscountRate(bd("80"), bd("100")).toPlainString());
        // stored values are brought to the digits: "12.345" price -> 12.35
        assertEquals("12.35", calc.convertPriceDecimal("12.345").toPlainString());
    }

    @Test
    public void quantitySplitsIntoWholePackagesAndLooseUnits() {
        SaleBizCalculator calc = calculator();
        BigDecimal pQua = calc.calcPQua(bd("25"), bd("12"));
        assertEquals("2", pQua.toPlainString());
        assertEquals("1", calc.calcMQua(bd("25"), pQua, bd("12")).toPlainString());
        assertEquals(0, calc.calcQua(pQua, bd("1"), bd("12")).compareTo(bd("25")));
        // packages are floored, also for returned (negative) quantities: -25 / 12 -> -3
        assertEquals("-3", calc.calcPQua(bd("-25"), bd("12")).toPlainString());
        // a conversion rate of 1 means no package unit
        assertEquals("0", calc.calcPQua(bd("25"), BigDecimal.ONE).toPlainString());
        // a sku's amount: 2 packages at 24.00 plus 5 units at 2.50
        Sku sku = new Sku();
        sku.setPQua("2");
        sku.setPUnitPrice("24.00");
        sku.setMQua("5");
        sku.setPrice("2.50");
        assertEquals("60.50", calc.calcSkuAmo(sku).toPlainString());
    }

    @Test
    public void sheetTotalsSumTheLinesAndAddFreight() {
        SaleBizCalculator calc = calculator();
        OrderGoodsItems first = new OrderGoodsItems();
        first.setQua("2");
        first.setAmo("18.00");
        first.setSalesAmo("20.00");
        first.setExpenseAmo("1.50");
        OrderGoodsItems second = new OrderGoodsItems();
        second.setQua("1");
        second.setAmo("9.90");
        second.setSalesAmo("10.00");
        second.setExpenseAmo("");
        OrderSheet sheet = new OrderSheet();
        sheet.setFreightAmo("5.00");

        calc.calcOrderSheetMoney(sheet, Arrays.asList(first, second), false);
        assertEquals("30.00", sheet.getSalesAmo());
        assertEquals("27.90", sheet.getAmo());
        assertEquals("2.10", sheet.getDisAmo());
        assertEquals("3", sheet.getQua());
        assertEquals("2", sheet.getCount());
        // without calcFreight the sheet keeps its own freight
        assertEquals("32.90", sheet.getTotalAmo());

        // with calcFreight the freight is the sum of the lines' expense amounts
        calc.calcOrderSheetMoney(sheet, Arrays.asList(first, second), true);
        assertEquals("1.50", sheet.getFreightAmo());
        assertEquals("29.40", sheet.getTotalAmo());
    }

    @Test
    public void skuAmountsAreCompensatedToTheLineAmountOnTheLastSku() {
        SaleBizCalculator calc = calculator();
        OrderGoodsItems item = new OrderGoodsItems();
        item.setSkus("2");
        item.setRef("1");
        item.setPrice("33.33");
        item.setPUnitPrice("33.33");
        item.setSalesPrice("40");
        item.setAmo("100.00");
        List<Sku> skus = Arrays.asList(new Sku(), new Sku(), new Sku());
        for (Sku sku : skus) {
            sku.setQua("1");
        }

        calc.calcOrderSkuList(false, false, item, skus);
        // 3 × 33.33 = 99.99; the 0.01 left goes to the last sku, and only its discount changes
        assertEquals("33.33", skus.get(0).getAmo());
        assertEquals("33.34", skus.get(2).getAmo());
        assertEquals("6.67", skus.get(0).getDisAmo());
        assertEquals("6.66", skus.get(2).getDisAmo());
        assertEquals("40.00", skus.get(2).getSalesAmo());

        // when forced, the sku amounts stand as computed
        item.setAmo("100.00");
        calc.calcOrderSkuList(false, true, item, skus);
        assertEquals("33.33", skus.get(2).getAmo());
    }
}
