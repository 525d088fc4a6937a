package com.ellalin.buyer.bean.common;

/**
 * 数据初始化记录
 */
public class InitRecord {
    //是否清除商品资料 0否 1是
    private int IsClearGoods;

    public boolean isClearGoods() {
        return IsClearGoods == 1;
    }
}
