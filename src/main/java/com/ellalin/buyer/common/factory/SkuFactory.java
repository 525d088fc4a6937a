/*
 * Copies the same set of fields between a goods Sku and an order line item in either direction,
 * writing into the caller's existing objects rather than creating new ones. Neither method returns
 * anything, and a null argument fails on the first getter or setter.
 */
package com.ellalin.buyer.common.factory;

import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderSkuItems;

// sku 转换工厂类
public class SkuFactory {

    /**
     * Overwrites the listed identity, quantity, price and amount fields of orderSkuItems with the
     * sku's values; fields not listed here keep whatever they held.
     */
    public void sku2OrderSkuItems(OrderSkuItems orderSkuItems, Sku sku) {
        orderSkuItems.setSkuID(sku.getSkuID());
        orderSkuItems.setGoodsID(sku.getGoodsID());
        orderSkuItems.setEntID(sku.getEntID());
        orderSkuItems.setSkuCode(sku.getSkuCode());
        orderSkuItems.setSkuItems(sku.getSkuItems());
        orderSkuItems.setSortBy(sku.getSortBy());
        orderSkuItems.setBalQua(sku.getBalQua());
        orderSkuItems.setPQua(sku.getPQua());
        orderSkuItems.setMQua(sku.getMQua());
        orderSkuItems.setQua(sku.getQua());
        orderSkuItems.setPCode(sku.getPCode());
        orderSkuItems.setPUnitPrice(sku.getPUnitPrice());
        orderSkuItems.setPrice(sku.getPrice());
        orderSkuItems.setSalesPrice(sku.getSalesPrice());
        orderSkuItems.setDisAmo(sku.getDisAmo());
        orderSkuItems.setAmo(sku.getAmo());
        orderSkuItems.setSalesAmo(sku.getSalesAmo());
    }

    public void orderSkuItems2Sku(OrderSkuItems orderSkuItems, Sku sku) {
        sku.setSkuID(orderSkuItems.getSkuID());
        sku.setGoodsID(orderSkuItems.getGoodsID());
        sku.setEntID(orderSkuItems.getEntID());
        sku.setSkuCode(orderSkuItems.getSkuCode());
        sku.setSkuItems(orderSkuItems.getSkuItems());
        sku.setSortBy(orderSkuItems.getSortBy());
        sku.setBalQua(orderSkuItems.getBalQua());
        sku.setPQua(orderSkuItems.getPQua());
        sku.setMQua(orderSkuItems.getMQua());
        sku.setQua(orderSkuItems.getQua());
        sku.setPCode(orderSkuItems.getPCode());
        sku.setPUnitPrice(orderSkuItems.getPUnitPrice());
        sku.setPrice(orderSkuItems.getPrice());
        sku.setSalesPrice(orderSkuItems.getSalesPrice());
        sku.setDisAmo(orderSkuItems.getDisAmo());
        sku.setAmo(orderSkuItems.getAmo());
        sku.setSalesAmo(orderSkuItems.getSalesAmo());
        // Status is copied only in this direction; sku2OrderSkuItems leaves the item's status
        // untouched.
        sku.setStatus(orderSkuItems.getStatus());
    }
}
