/*
 * Computes an item's amount straight on top of BizCalculator by adding up per-SKU amounts. Each
 * SKU amount is package quantity times package unit price plus base quantity times unit price,
 * with empty string fields read as zero.
 */
package com.ellalin.buyer.common.calcbiz;

import android.text.TextUtils;

import com.ellalin.buyer.bean.goods.BaseSku;

import java.math.BigDecimal;
import java.util.List;

public class SkuBizCalculator extends BizCalculator {
    public SkuBizCalculator() {
        super();
    }

    public SkuBizCalculator(String obj) {
        super(obj);
    }

    /**
     * 计算 item 的 金额
     */
    public BigDecimal calcAmo(List<? extends BaseSku> listSku) {
        // The list must not be null, because its size is read straight away; an empty list gives
        // zero.
        BigDecimal amo = new BigDecimal(0);
        BigDecimal[] skuAmo = new BigDecimal[listSku.size()];
        for (int i = 0; i < listSku.size(); i++) {
            skuAmo[i] = calcSkuAmo(listSku.get(i));
        }
        for (BigDecimal a : skuAmo) {
            amo = getAmoCalculator().add(amo, a);
        }
        return amo;
    }

    public BigDecimal calcSkuAmo(BaseSku sku) {
        BigDecimal pQua         = new BigDecimal((TextUtils.isEmpty(sku.getPQua()) ? "0" : sku.getPQua()));
        BigDecimal pUnitPrice   = new BigDecimal((TextUtils.isEmpty(sku.getPUnitPrice()) ? "0" : sku.getPUnitPrice()));
        BigDecimal mQua         = new BigDecimal((TextUtils.isEmpty(sku.getMQua()) ? "0" : sku.getMQua()));
        BigDecimal price        = new BigDecimal((TextUtils.isEmpty(sku.getPrice()) ? "0" : sku.getPrice()));

        return calcAmo(pQua, pUnitPrice, mQua, price);
    }

    public BigDecimal calcAmo(BigDecimal pQua,BigDecimal pUnitPrice,BigDecimal mQua,BigDecimal price){
        // Example: pQua 1 at pUnitPrice 24 plus mQua 5 at price 2 gives 34, and only that sum
        // passes through the amount calculator.
        BigDecimal pAmo = pQua.multiply(pUnitPrice);
        BigDecimal mAmo = mQua.multiply(price);
        return getAmoCalculator().add(pAmo,mAmo);
    }
}
