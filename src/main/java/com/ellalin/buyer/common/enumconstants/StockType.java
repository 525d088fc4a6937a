/*
 * Stock measures whose string value equals the constant name; for example, AvailableStock.value is
 * "AvailableStock".
 */
package com.ellalin.buyer.common.enumconstants;

/**
 * 库存值
 */
public enum StockType {

    /**可用库存
     *
     */
    AvailableStock("AvailableStock"),
    /**
     * 账面库存
     */
    PhysicalStock("PhysicalStock");

    public final String value;

    StockType(String value) {
        this.value = value;
    }
}
