/*
 * Limits a return line's quantity to the quantity on the original order it was filled from. The
 * method finds the fill sheet ID of the line's sheet and loads the same goods from that sheet. It
 * fails when the absolute returned quantity exceeds the absolute original quantity. The Result
 * starts as success and is only downgraded.
 */
package com.ellalin.buyer.utils.quachecker;

import android.text.TextUtils;

import com.ellalin.android.componentlib.api.Result;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.dbservice.dao.sale.OrderSheetDao;
import com.ellalin.buyer.utils.NumberUtils;

import java.math.BigDecimal;

/**
 * 填单数量校验 用于订单【退货】
 */
public class OrderQuaChecker extends AbstractQuaChecker {

    private OrderSheetDao mOrderSheetDao;

    public OrderQuaChecker() {
        mOrderSheetDao = new OrderSheetDao();
    }

    //货品数量
    public Result checkQua(OrderGoodsItems orderGoodsItems) {
        Result result = new Result();
        String orderID = orderGoodsItems.getSheetID();
        //退货
        final String fillSheetID = mOrderSheetDao.queryByID(orderID).getFillSheetID();
        result.setResultCode(RESULT_CODE_SUCCESS);
        result.setResultMsg("校验通过");
        // An empty fill sheet ID means no original order is linked, so no limit applies and the
        // success result stands.
        if (!TextUtils.isEmpty(fillSheetID)) {
            // Magnitudes are compared because of the abs() calls. A return stored as -5 against an
            // original of 3 gives 5 > 3, so the check fails and the message shows 3.
            BigDecimal old_qua_temp = NumberUtils.formatBigDecimal(orderGoodsItems.getQua()).abs();
            OrderGoodsItems orderGoodsFill = mOrderGoodsDao.getBySheetID(fillSheetID, orderGoodsItems.getGoodsID());
            if (orderGoodsFill != null) {
                final BigDecimal quaAbs = NumberUtils.formatBigDecimal(orderGoodsFill.getQua()).abs();
                if (old_qua_temp.compareTo(quaAbs) > 0) {
                    result.setResultCode(RESULT_CODE_ERROR);
                    result.setResultMsg(getDescription(orderGoodsItems, quaAbs.abs().toPlainString()));
                }
            } else {
                if (old_qua_temp.compareTo(BigDecimal.ZERO) > 0) {
                    result.setResultCode(RESULT_CODE_ERROR);
                    result.setResultMsg(getDescription(orderGoodsItems, "0"));
                }
            }
        }
        return result;
    }

    /**
     * The message is the goods name, the fixed text, then the limit run through the quantity
     * formatter. String.valueOf turns a null name into "null" rather than throwing.
     */
    private String getDescription(OrderGoodsItems orderGoodsItems, String quatity) {
        StringBuilder buffer = new StringBuilder(String.valueOf(orderGoodsItems.getGoodsName()));
        buffer.append("的数量不能大于原订单数量");
        buffer.append(mNumberFormatter.formatQuantity(quatity));
        return buffer.toString();
    }
}
