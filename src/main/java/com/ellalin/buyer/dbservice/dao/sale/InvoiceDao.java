/*
 * Reads and deletes stored invoices by sheet ID, on top of the generic Dao for Invoice: reads use
 * the inherited where-lookup and deletes use a LiteOrm WhereBuilder.
 */
package com.ellalin.buyer.dbservice.dao.sale;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.order.Invoice;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

/**
 * 发票表的操作类
 */
public class InvoiceDao extends Dao<Invoice> {
    public InvoiceDao() {
        super(Invoice.class);
    }

    /*支持搜索的字段主要包括：SheetID*/

    /**
     * 通过单号查找对应的对象
     *
     * @param sheetID
     * @return
     */
    public Invoice getBySheetID(String sheetID) {
        // Several invoices may carry the same sheet ID, and only the first row the lookup returns
        // is used.
        List<Invoice> list = getQueryByWhere("SheetID", sheetID);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 通过销售单编号删除对应的发票
     *
     * @param ID
     * @return
     */
    public boolean deleteBySheetID(String ID) {
        WhereBuilder deleteOrder = new WhereBuilder(Invoice.class)
                .where("SheetID = ?", new String[]{ID});
        int count = getOrm().delete(deleteOrder);
        // True only when at least one invoice row was removed, so an unknown sheet ID gives false.
        return count > 0;
    }

}
