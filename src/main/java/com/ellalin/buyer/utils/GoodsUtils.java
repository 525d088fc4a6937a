/*
 * Checks that every order line has a positive unit price and reports the first line that does not.
 */
package com.ellalin.buyer.utils;

import com.ellalin.android.componentlib.api.Result;
import com.ellalin.buyer.bean.order.OrderGoodsItems;

import java.math.BigDecimal;
import java.util.List;

//商品工具类
public class GoodsUtils {

    /**
     * 校验订单商品单价：全部大于 0 时结果码为 1；有单价小于等于 0（或为空）的商品时结果码为 0，
     * 消息中给出第一个这样的商品名
     */
    public static Result checkOrderGoodsPrice(List<OrderGoodsItems> orderGoodsItemsList) {
        Result result = new Result();
        result.setResultCode(1);
        // A null list counts as passing and keeps result code 1.
        if (orderGoodsItemsList == null) {
            return result;
        }
        for (OrderGoodsItems item : orderGoodsItemsList) {
            // formatBigDecimal turns a null or empty price into 0, so such a line fails.
            // Non-numeric text throws NumberFormatException out of this method.
            if (NumberUtils.formatBigDecimal(item.getPrice()).compareTo(BigDecimal.ZERO) <= 0) {
                result.setResultCode(0);
                result.setResultMsg(item.getGoodsName() + "的单价小于等于0");
                // Only the first offending item is named; the rest are not checked.
                break;
            }
        }
        return result;
    }
}
