/*
 * Shared integer codes that identify app event types, so senders and receivers of an event agree
 * on what it means. Values are unique; most are hex, but the shop-refresh code is decimal 18
 * (0x12), which still falls between 0x11 and 0x13.
 */
package com.ellalin.buyer.common.event;

public interface EventCode {
    int ERROR_CODE = 0x111;

    //商品信息修改
    int GOODS_CHANGE = 0x14;
    //商品修改Sku
    int GOODS_GOODS_PRICE = 0x15;
    // 组货 商品选取供应商
    int GOODS_SUPP = 0x16;
    // 组货 商品选取单位
    int GOODS_UNIT = 0x17;
    int GOODS_PRICE_RESULT = 0x22;
    int GOODS_UNIT_RESULT = 0x21;
    int GOODS_SUPP_RESULT = 0x20;
    // 列表页更新
    int GOODS_LIST = 0x18;
    // 隐藏商品搜索框键盘
    int HIDE_GOODS_SEARCH_KEYBOARD = 0x11;
    // 刷新打印次数
    int REFESH_PRINT_TIMES = 0x19;
    //清除商品搜索历史
    int CLEAR_GOODS_SEARCH_HISTORY = 0x23;

    int SHEET_CHANGE = 0x13;
    int QUICKLY_SHEET_CHANGE = 0x24;
    int QUICKLY_SHEET_REC_FINISH = 0x25;
    int PRINT_BAR_CODE_PRINT = 0x26;
    // 扫码后修改数量的sku列表
    int BAR_CODE_SKU_LIST = 0x28;
    //锢定页面刷新市场
    int TRADE_SUPP_SHOP_HOME_REFRESH_SHOP = 18;
    int REFRESH_WORKBENCH = 0x27;
}
