/*
 * Route path constants under /trade/act/ for external purchase order sheets, covering detail, list
 * filter and status selection. It is a plain constant holder and does not extend IBaseProvider.
 */
package com.ellalin.android.componentservice.provider;

public interface ITradeProvider {

    /******************Activity跳转********************************************/
    /**
     * 外采订单
     */
    String TRADE_OUT_PUR_ORDER_SHEET_DETAIL = "/trade/act/TradeOutPurOrderSheetDetail";

    /**
     * 外采订单(列表筛选)
     */
    String TRADE_OUT_PUR_ORDER_SHEET_FILTER = "/trade/act/TradeOutPurOrderSheetListFilter";

    /**
     * 外采订单(状态选择)
     */
    String TRADE_OUT_PUR_ORDER_SHEET_STATUS_SELECT = "/trade/act/TradeOutPurOrderSheetStatusSelect";
}
