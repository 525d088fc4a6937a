/*
 * Holds the shared sheet money formulas built on GoodsBizCalculator: sales amount is price times
 * quantity, discount is sales amount minus amount, and total is amount plus freight, all run
 * through the amount calculator. Its SKU-level helpers read string fields, treat empty strings as
 * zero, and price the package and base quantities separately. exchange multiplies an item's
 * quantities and money fields, and those of its SKUs, by an integer factor.
 */
package com.ellalin.buyer.common.calcbiz;

import android.text.TextUtils;

import com.ellalin.buyer.bean.goods.BaseSku;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.common.calcbase.AmoCalculator;

import java.math.BigDecimal;
import java.util.List;

public class SheetBizCalculator extends GoodsBizCalculator {

    public SheetBizCalculator() {
        super();
    }

    public SheetBizCalculator(String obj) {
        super(obj);
    }

    @Override
    public BigDecimal calcDisAmo(BigDecimal salesAmo, BigDecimal itemAmo) {
        return  getAmoCalculator().subtract(salesAmo, itemAmo);
    }
    @Override
    public BigDecimal calcSaleAmo(BigDecimal price, BigDecimal qua) {
        return getAmoCalculator().multiply(price, qua);
    }
    public BigDecimal calcPosAmo(BigDecimal price, BigDecimal qua) {
        return getAmoCalculator().multiply(price, qua);
    }
    @Override
    public BigDecimal calcAmo(BigDecimal salesAmo, BigDecimal disCountAmo) {
        return  getAmoCalculator().subtract(salesAmo,disCountAmo);
    }
    public BigDecimal calcTotal(BigDecimal amo, BigDecimal freightAmo) {
        return  getAmoCalculator().add(amo, freightAmo);
    }
    public String calcAmo(String price,String qua){
        return getAmoCalculator().subtract(price,qua);
    }
    /**
     * 计算 item 的 金额
     */
    public BigDecimal calcAmo(List<? extends BaseSku> listSku) {
        BigDecimal amo = new BigDecimal(0);
        if (listSku != null) {
            BigDecimal[] skuAmo = new BigDecimal[listSku.size()];
            for (int i = 0; i < listSku.size(); i++) {
                skuAmo[i] = calcSkuAmo(listSku.get(i));
            }
            for (BigDecimal a : skuAmo) {
                amo = getAmoCalculator().add(amo, a);
            }
        }
        return amo;
    }

    /**
     * 将明细及其 sku 的数量和金额都乘以 ref
     */
    public void exchange(int ref, OrderGoodsItems item, List<? extends BaseSku> items){
        // Quantities and money are scaled, but prices are not; for example, ref 2 turns qua "3"
        // into "6" and amo "10.5" into "21.0". SKUs have no expenseAmo to scale.
        item.setQua(exchange(ref, item.getQua()));
        item.setPQua(exchange(ref, item.getPQua()));
        item.setMQua(exchange(ref, item.getMQua()));
        item.setAmo(exchange(ref, item.getAmo()));
        item.setSalesAmo(exchange(ref, item.getSalesAmo()));
        item.setDisAmo(exchange(ref, item.getDisAmo()));
        item.setExpenseAmo(exchange(ref, item.getExpenseAmo()));

        if(items != null){
            for (BaseSku sku : items){
                sku.setQua(exchange(ref, sku.getQua()));
                sku.setPQua(exchange(ref, sku.getPQua()));
                sku.setMQua(exchange(ref, sku.getMQua()));
                sku.setAmo(exchange(ref, sku.getAmo()));
                sku.setDisAmo(exchange(ref, sku.getDisAmo()));
                sku.setSalesAmo(exchange(ref, sku.getSalesAmo()));
            }
        }
    }
    /**
     * 乘以一个数
     */
    public String exchange(int ref, String str){
        // Null or empty input gives an empty string rather than "0", and non-numeric text throws
        // NumberFormatException. The product is not rounded.
        BigDecimal rf = new BigDecimal(ref);
        return str != null && str.length() > 0 ? new BigDecimal(str).multiply(rf).toPlainString() : "";
    }
    /*
     * 计算每种货品的总金额
     */
    public BigDecimal calcAmo(BigDecimal pQua,BigDecimal pUnitPrice,BigDecimal mQua,BigDecimal price){
        // The two products are multiplied directly, and only the sum goes through the amount
        // calculator; for example, 2 packages at 12 plus 3 units at 1 gives 27.
        BigDecimal pAmo = pQua.multiply(pUnitPrice);
        BigDecimal mAmo = mQua.multiply(price);
        return getAmoCalculator().add(pAmo,mAmo);
    }
    /*
     * 计算按sku计算时的 amo 值
     */
    public BigDecimal calcSkuAmo(BaseSku sku) {
        // Each empty field is read as "0", so a SKU with no package data is priced on its base
        // quantity alone.
        BigDecimal pQua         = new BigDecimal((TextUtils.isEmpty(sku.getPQua()) ? "0" : sku.getPQua()));
        BigDecimal pUnitPrice   = new BigDecimal((TextUtils.isEmpty(sku.getPUnitPrice()) ? "0" : sku.getPUnitPrice()));
        BigDecimal mQua         = new BigDecimal((TextUtils.isEmpty(sku.getMQua()) ? "0" : sku.getMQua()));
        BigDecimal price        = new BigDecimal((TextUtils.isEmpty(sku.getPrice()) ? "0" : sku.getPrice()));
        return calcAmo(pQua, pUnitPrice, mQua, price);
    }
    /*
     * 计算按sku计算时的 SalesAmo 值
     */
    public BigDecimal calcSaleAmo(BaseSku sku) {
        BigDecimal salesPrice = TextUtils.isEmpty(sku.getSalesPrice()) ? new BigDecimal(0) : new BigDecimal(sku.getSalesPrice());
        // Sales amount uses the SKU's total quantity, not its package and base split.
        BigDecimal qua = TextUtils.isEmpty(sku.getQua()) ? new BigDecimal(0) : new BigDecimal(sku.getQua());
        return getAmoCalculator().multiply(salesPrice,qua);
    }
    /*
     * 计算按sku计算时的 disAmo 值
     */
    public BigDecimal calcDisAmo(BaseSku sku){
        BigDecimal salesAmo = TextUtils.isEmpty(sku.getSalesAmo()) ? new BigDecimal(0) : new BigDecimal(sku.getSalesAmo());
        BigDecimal amo = TextUtils.isEmpty(sku.getAmo()) ? new BigDecimal(0) : new BigDecimal(sku.getAmo());
        // This uses the AmoCalculator.share() instance rather than getAmoCalculator(), which the
        // other formulas use.
        return AmoCalculator.share().subtract(salesAmo,amo);
    }
}
