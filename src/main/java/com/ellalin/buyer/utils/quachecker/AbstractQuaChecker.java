/*
 * Base for quantity checkers. Each instance creates its own order-goods and order-SKU data access
 * objects and takes the shared number formatter, and subclasses report their outcome in a Result
 * using the codes below.
 */
package com.ellalin.buyer.utils.quachecker;

import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.dbservice.dao.sale.OrderGoodsDao;
import com.ellalin.buyer.dbservice.dao.sale.OrderSkuDao;

public abstract class AbstractQuaChecker {

    final OrderGoodsDao mOrderGoodsDao;
    final OrderSkuDao mOrderSkuDao;
    final NumberFormatter mNumberFormatter;

    /**
     * Failures use negative codes and success uses 0; this one is package-private, while success
     * and SKU overflow are public.
     */
    static final int RESULT_CODE_ERROR = -1;
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_SKU_OVERFLOW = -2;

    AbstractQuaChecker() {
        mOrderGoodsDao = new OrderGoodsDao();
        mOrderSkuDao = new OrderSkuDao();
        mNumberFormatter = NumberFormatter.share();
    }

}
