/*
 * Mutable carrier for an entry's total quantity, unit price and the SKUs that have quantities,
 * filled and read through its accessors.
 */
package com.ellalin.buyer.bean.goods;

import java.util.List;

/**
 * 规格录入的汇总：总数量、单价及录入了数量的单品
 */
public class CalGoods {
    /**
     * Quantity and price are kept as strings, so no arithmetic is done here.
     */
    private String totalCount;
    private String subPrice;
    private List<Sku> orderSkuDatas;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getSubPrice() {
        return subPrice;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public List<Sku> getOrderSkuDatas() {
        return orderSkuDatas;
    }

    public void setOrderSkuDatas(List<Sku> orderSkuDatas) {
        this.orderSkuDatas = orderSkuDatas;
    }
}
