/*
 * Holds one row of the sales order status summary: a status code, its display name and the receipt
 * count for that status. The constants are the status codes the profile page matches against, with
 * 20 standing for all orders combined. The capitalized field names mirror the keys listed in the
 * comment below.
 */
package com.ellalin.buyer.module.mine.bean;

/**
 * 订单状态小票结果
 */
public class OrderCollect {

    //1-待确认
    public static final int SIGN = 1;
    //3-发货中
    public static final int SHIP = 3;
    //6-交易完成
    public static final int FINISH = 6;
    //20-全部订单
    public static final int ALL = 20;

    /**
     *  OrderStatus	Int		状态
     *  OrderStatusName	String		状态名称
     *  SheetCount	Int		小票数量
     */

    /**
     * 状态
     */
    private int OrderStatus;

    /**
     * 状态名称
     */
    private String OrderStatusName;

    /**
     * 小票数量
     */
    private int SheetCount;

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    /**
     * Raw count; MineFragment turns it into a string and formats it for display.
     */
    public int getSheetCount() {
        return SheetCount;
    }

    public void setSheetCount(int sheetCount) {
        SheetCount = sheetCount;
    }
}
