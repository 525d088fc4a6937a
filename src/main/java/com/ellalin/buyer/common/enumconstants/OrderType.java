package com.ellalin.buyer.common.enumconstants;

/**
 * 订单类型
 */

public enum OrderType {
    /**
     * SalOrderSheet = 0    //销售订单
     * SalBackOrderSheet = 1    //销售退货订单
     * PurInOrderSheet = 2    //采购入库订单
     * PurInBackOrderSheet = 3    //采购入库退回订单
     * PurOrderSheet = 4    //采购订单
     * PurBackOrderSheet = 5    //采购退货订单
     */
    Shipment(0),//客户订单 销售
    Return(1),//退货订单
    PurchaseIn(2),//采购入库订单
    PurchaseInReturn(3),//采购入库退回订单
    Purchase(4),//采购单
    PurchaseReturn(5);//采购退回单

    /**
     * The numbers follow the sheet list in the javadoc above, from Shipment 0 (SalOrderSheet) to
     * PurchaseReturn 5 (PurBackOrderSheet). Keep them when renaming or reordering.
     */
    public final int value;

    OrderType(int value) {
        this.value = value;
    }

    public int getType() {
        return value;
    }
}
