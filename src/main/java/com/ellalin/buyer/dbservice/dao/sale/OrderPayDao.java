/*
 * Reads and deletes the payment rows of a sale sheet, by SheetID or by numeric row ID, on top of
 * the generic Dao for OrderPayItems.
 */
package com.ellalin.buyer.dbservice.dao.sale;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.order.OrderPayItems;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

/**
 * 根据销售付款单的操作类
 */
public class OrderPayDao extends Dao<OrderPayItems> {

    public OrderPayDao() {
        super(OrderPayItems.class);
    }

    /**
     * 根据销售单的标识位搜索对应的付款项
     *
     * @param ID
     * @return
     */
    public List<OrderPayItems> getBySheetID(String ID) {
        // Returns all payment rows of the sheet, since one sheet can have several.
        return getQueryByWhere("SheetID", ID);
    }

    /**
     * 根据销售单的标识位删除对应的付款项
     *
     * @param ID
     * @return
     */
    public boolean deleteBySheetID(String ID) {
        WhereBuilder deleteOrder = new WhereBuilder(OrderPayItems.class)
                .where("SheetID = ?", new String[]{ID});
        int count = getOrm().delete(deleteOrder);
        // False when the sheet had no payment rows to delete.
        return count > 0;
    }

    /**
     * 根据标识位获取支付单
     *
     * @param ID
     * @return
     */
    public OrderPayItems getByID(int ID) {
        // Delegates to the inherited lookup by integer key.
        return queryByID(ID);
    }
}
