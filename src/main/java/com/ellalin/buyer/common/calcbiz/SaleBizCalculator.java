/*
 * Works out money and quantity totals for order sheets and their line items. For each line item,
 * calcGoodsAndSku settles the item's price, package unit price and ref, then calls
 * calcOrderSkuList to copy those prices onto every SKU, split SKU quantities and compute SKU
 * amounts. After that, calcOrderSheetMoney adds up the items' qua, amo, salesAmo and expenseAmo
 * into the sheet. Items should therefore go through calcGoodsAndSku before the sheet is totalled,
 * because the totals read the fields it writes. Values are stored as strings and parsed into
 * BigDecimal, while rounding and arithmetic go through the inherited amount and quantity
 * calculators.
 */
package com.ellalin.buyer.common.calcbiz;

import android.text.TextUtils;

import com.ellalin.buyer.bean.goods.BaseGoods;
import com.ellalin.buyer.bean.goods.BaseSku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.utils.java.TimeUtils;

import java.math.BigDecimal;
import java.util.List;

public class SaleBizCalculator extends SheetBizCalculator {
    public SaleBizCalculator() {
        super();
    }

    public SaleBizCalculator(String obj) {
        super(obj);
    }

    /**
     * Overload that leaves the sheet's current freight amount in place.
     */
    public OrderSheet calcOrderSheetMoney(OrderSheet sheet, List<OrderGoodsItems> items) {
        return calcOrderSheetMoney(sheet, items, false);
    }

    /**
     * Each item must carry numeric qua, amo and salesAmo strings, since they are parsed without an
     * empty check; only an empty expenseAmo is read as zero.
     */
    public OrderSheet calcOrderSheetMoney(OrderSheet sheet,List<OrderGoodsItems> OrderItems,boolean calcFreight) {
        BigDecimal totalQua = new BigDecimal(0);
        BigDecimal totalAmo = new BigDecimal(0);
        BigDecimal totalSalesAmo = new BigDecimal(0);
        BigDecimal totalDisAmo = new BigDecimal(0);
        BigDecimal totalExpenseAmo = BigDecimal.ZERO;
        for (OrderGoodsItems item : OrderItems) {
            BigDecimal itemQua = new BigDecimal(item.getQua());
            BigDecimal itemAmo  = new BigDecimal(item.getAmo());
            BigDecimal itemSalesAmo = new BigDecimal(item.getSalesAmo());
            BigDecimal itemexpenseAmo = TextUtils.isEmpty(item.getExpenseAmo())?BigDecimal.ZERO: new BigDecimal(item.getExpenseAmo());
            totalSalesAmo = getAmoCalculator().add(totalSalesAmo, itemSalesAmo);
            totalAmo = getAmoCalculator().add(totalAmo, itemAmo);
            totalQua = getQuaCalculator().add(totalQua, itemQua);
            totalExpenseAmo = getAmoCalculator().add(totalExpenseAmo,itemexpenseAmo);
        }
        // The sheet discount is derived from the totals rather than summed from item disAmo; for
        // example, salesAmo 150 and amo 140 give disAmo 10.
        totalDisAmo = getAmoCalculator().subtract(totalSalesAmo, totalAmo);
        sheet.setSalesAmo(totalSalesAmo.toPlainString());
        sheet.setAmo(totalAmo.toPlainString());
        sheet.setDisAmo(totalDisAmo.toPlainString());
        sheet.setQua(totalQua.toPlainString());
        // Count is the number of item lines, not the summed quantity.
        sheet.setCount(String.valueOf(OrderItems.size()));
        // Without calcFreight the sheet keeps its stored freight, and totalAmo below still adds
        // that value to the new amo.
        if (calcFreight){
            sheet.setFreightAmo(totalExpenseAmo.toPlainString());
        }
        sheet.setTotalAmo(getAmoCalculator().add(sheet.getAmo(), sheet.getFreightAmo()));
        sheet.setModifyDate(TimeUtils.getNowTimeString());
        return sheet;
    }

    /*
     * price ——> 明细商品所有 sku 都采取同一个价格标准。
     *       ——> 也就是说，明细商品的所有 sku 的单价，是同一个价格标准。
     *
     */
    public void calcGoodsAndSku(boolean forceCalc, OrderSheet sheet, OrderGoodsItems item, List<? extends BaseSku> SkuList) {
        // Purchase-in and purchase-return sheets take their reference price from the item's
        // purPrice; every other sheet type uses the item's typed price (priceForType) and
        // salesPrice. isPurchase selects between these two paths.
        boolean isPurchase = ((sheet.getType() == OrderType.PurchaseIn.value) || (sheet.getType() == OrderType.PurchaseInReturn.value));
        BigDecimal discount = convertDiscount(sheet.getDiscount());
        BigDecimal ref = convertRefDecimal(item.getRef());
        // An empty purPrice becomes zero, converted to price precision.
        BigDecimal purPrice = TextUtils.isEmpty(item.getPurPrice()) ? convertPriceDecimal(new BigDecimal(0)) : convertPriceDecimal(item.getPurPrice());

        // A stored price wins. When price is empty, a purchase uses purPrice with no discount
        // applied, and any other sheet uses the price type at index getDefPriceID() of
        // DefPriceType.values(), so that id must be a valid enum index.
        BigDecimal price = TextUtils.isEmpty(item.getPrice()) ?
              (isPurchase ? purPrice : item.priceForType(BaseGoods.DefPriceType.values()[sheet.getDefPriceID()], discount)) : convertPriceDecimal(item.getPrice());
        // A stored package unit price wins; otherwise it is derived from the unit price and ref.
        BigDecimal punitPrice = TextUtils.isEmpty(item.getPUnitPrice()) ?
                                calcPUnitPrice(price, ref) :
                                convertPriceDecimal(item.getPUnitPrice());

        // forceCalc 强制计算所有 sku 相关数据
        if(forceCalc){
            // Forcing throws away any stored prices, and only this path applies the sheet discount
            // to purPrice.
            if(isPurchase){
                price = calcPriceWithDiscount(purPrice, discount);
                punitPrice = calcPUnitPrice(price, ref);
            } else {
                price = item.priceForType(BaseGoods.DefPriceType.values()[sheet.getDefPriceID()], discount);
                punitPrice = calcPUnitPrice(price, ref);
            }
        }

        // These must be written before calcOrderSkuList, because it reads the item's pUnitPrice,
        // price and ref when filling each SKU.
        item.setRef(ref.toPlainString());
        item.setPUnitPrice(punitPrice.toPlainString());
        item.setPrice(price.toPlainString());

        calcOrderSkuList(isPurchase, forceCalc,item,SkuList);

        // Unless forced, an existing amo is kept. calcOrderSkuList has already pushed any
        // difference into the last SKU, so the SKUs still add up to this amount.
        if (forceCalc || (TextUtils.isEmpty(item.getAmo()))) {
            item.setAmo(calcAmo(SkuList).toPlainString());
        } else {
            item.setAmo(convertAmoDecimal(item.getAmo()).toPlainString());
        }

        // salesAmo is the reference price times the whole item quantity. Sale sheets therefore
        // need a numeric salesPrice and qua, and disAmo is then salesAmo minus amo.
        item.setSalesAmo(calcSaleAmo((isPurchase ? purPrice : new BigDecimal(item.getSalesPrice())),new BigDecimal(item.getQua())).toPlainString());
        item.setDisAmo(calcDisAmo(new BigDecimal(item.getSalesAmo()), new BigDecimal(item.getAmo())).toPlainString());
        item.setPrice(price.toPlainString());
    }

    /**
     * 计算明细所属的 sku 相关数据
     */
    public void calcOrderSkuList(boolean isPurchase, boolean forceCalc, OrderGoodsItems item, List<? extends BaseSku> SkuList){
        // Reads the prices calcGoodsAndSku has just stored on the item, so it relies on being
        // called after those setters.
        String strPUnitPrice = item.getPUnitPrice();
        String strPrice = item.getPrice();
        BigDecimal purPrice;
        BigDecimal subPrice;

        purPrice = TextUtils.isEmpty(item.getPurPrice()) ?
                convertPriceDecimal(new BigDecimal(0)) :
                convertPriceDecimal(item.getPurPrice());
        subPrice = TextUtils.isEmpty(item.getSalesPrice()) ?
                convertPriceDecimal(new BigDecimal(0)) :
                convertPriceDecimal(item.getSalesPrice());

        // Every SKU gets the same reference sales price: purPrice on purchase sheets and the
        // item's salesPrice otherwise, with empty values read as zero.
        String strSubPrice = (isPurchase? purPrice.toPlainString() : subPrice.toPlainString());
        BigDecimal totalAmo = new BigDecimal(0);
        for (BaseSku sku : SkuList){
            sku.setPUnitPrice(strPUnitPrice);
            sku.setPrice(strPrice);
            sku.setSalesPrice(strSubPrice);

            BigDecimal skuAmo = new BigDecimal(0);
            // A SKU with no quantity counts as zero and ends up with a zero amount.
            BigDecimal skuTotalQua = TextUtils.isEmpty(sku.getQua()) ? BigDecimal.ZERO : new BigDecimal(sku.getQua());
            BigDecimal refD2 = convertRefDecimal(item.getRef(),BigDecimal.ONE);

            if ("0".equals(item.getSkus()) && !TextUtils.isEmpty(item.getPUnit())){
                // 有包装单位时，按换算比例拆分出包装数量和基本单位数量
                BigDecimal skuPQua = calcPQua(skuTotalQua, refD2);
                BigDecimal skuMQua = calcMQua(skuTotalQua, skuPQua, refD2);

                sku.setRef(refD2.toPlainString());
                sku.setPQua(skuPQua.toPlainString());
                sku.setMQua(skuMQua.toPlainString());
            } else {
                // Without the package split, the package quantity is forced to zero and calcMQua
                // derives the base quantity from the full SKU quantity.
                BigDecimal skuMQua = calcMQua(skuTotalQua, convertPQuaDecimal(new BigDecimal(0)), refD2);
                sku.setRef(refD2.toPlainString());
                sku.setPQua(convertPQuaDecimal(new BigDecimal(0)).toPlainString());
                sku.setMQua(skuMQua.toPlainString());
            }

            // The amount is package quantity times package unit price plus base quantity times
            // unit price, read back from the fields set just above.
            skuAmo = calcSkuAmo(sku);
            sku.setAmo(skuAmo.toPlainString());

            sku.setSalesAmo(calcSaleAmo(sku).toPlainString());
            sku.setDisAmo(calcDisAmo(sku).toPlainString());
            // This running total feeds the compensation check below.
            totalAmo = getAmoCalculator().add(skuAmo, totalAmo);
        }
        // 非强制计算且有明细金额数据时，比较 sku 金额合计与明细金额，存在偏差则进行补偿。
        if (!TextUtils.isEmpty(item.getAmo())) {
            BigDecimal itemAmo = new BigDecimal(item.getAmo());
            // Example: item amo 100.00 and SKU total 99.99 give a delta of 0.01, which is added to
            // the last SKU's amo so the SKUs total 100.00. That SKU's disAmo is recomputed, but
            // its salesAmo stays as it was. When forced, this step is skipped, and calcGoodsAndSku
            // then overwrites the item amo with the SKU total.
            if(!forceCalc && (itemAmo.compareTo(totalAmo) != 0)) {
                BigDecimal delta = getAmoCalculator().subtract(itemAmo, totalAmo);// 先计算出明细金额与sku中金额数据合计的误差
                BaseSku sku = SkuList.get(SkuList.size() - 1);  // 在最后一个 sku 中补偿这个误差
                BigDecimal skuAmo = new BigDecimal(sku.getAmo());// sku中金额
                skuAmo = getAmoCalculator().add(skuAmo, delta);  // 使用 sku 原始金额与误差计算的结果，重新计算金额
                sku.setAmo(skuAmo.toPlainString());
                sku.setDisAmo(calcDisAmo(sku).toPlainString());
            }
        }
    }
}
