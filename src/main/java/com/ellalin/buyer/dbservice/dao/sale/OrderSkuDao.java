/*
 * Manages the SKU attribute rows of order goods lines. Each row hangs off a goods line through
 * OrderGoodsID and also stores its own SheetID. Deletes and simple reads filter OrderSkuItems
 * directly, while most reads run raw SQL that left-joins Sku to add its Status to each row. A set
 * of sheet-type queries reaches the SKU rows from a header table through OrderGoodsItems, so they
 * return rows only when both the header and the goods line exist.
 */
package com.ellalin.buyer.dbservice.dao.sale;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

/**
 * 销售单的属性的操作类
 */
public class OrderSkuDao extends Dao<OrderSkuItems> {
    public OrderSkuDao() {
        super(OrderSkuItems.class);
    }

    /**
     * 删除销售单中的对应的id的销售商品，包括其属性
     *
     * @param orderGoodsID
     * @return
     */
    public boolean deleteByOrderGoodsID(String orderGoodsID) {
        WhereBuilder deleteOrder = new WhereBuilder(OrderSkuItems.class)
                .where("OrderGoodsID = ?", new String[]{orderGoodsID});
        // Removes all attribute rows of one goods line and returns true only if any row was
        // deleted.
        int count = getOrm().delete(deleteOrder);
        return count > 0;
    }

    /**
     * 通过销售单号删除订单商品中的sku中的属性，包括其属性
     *
     * @param sheetID
     * @return
     */
    public boolean deleteBySheetID(String sheetID) {
        WhereBuilder deleteOrder = new WhereBuilder(OrderSkuItems.class)
                .where("SheetID = ?", new String[]{sheetID});
        // Filters on the SheetID stored on the attribute rows themselves, whether or not their
        // goods line still exists.
        int count = getOrm().delete(deleteOrder);
        return count > 0;
    }

    /**
     * 根据销售单订单商品中的id号查找对应的属性。
     *
     * @param orderGoodsID
     * @return
     */
    public List<OrderSkuItems> getByOrderGoodsID(String orderGoodsID) {
        // The left join keeps attribute rows that have no matching Sku, and their Status is then
        // empty.
        StringBuilder sql = new StringBuilder()
                .append("select osi.*, s.Status from ")
                .append("OrderSkuItems").append(" osi ")
                .append("left join ").append("Sku").append(" s ")
                .append("on osi.SkuID = s.SkuID ")
                .append("where osi.OrderGoodsID = ?");
        SQLStatement statement = new SQLStatement(sql.toString(), new String[]{orderGoodsID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    /**
     * 根据销售单和订单商品中的id号查找对应的属性
     *
     * @param sheetID
     * @param orderGoodsID
     * @return
     */
    public List<OrderSkuItems> getBySheetIDAndOrderGoodsID(String sheetID, String orderGoodsID) {
        StringBuilder sql = new StringBuilder()
                .append("select osi.*, s.Status from ")
                .append("OrderSkuItems").append(" osi ")
                .append("left join ").append("Sku").append(" s ")
                .append("on osi.SkuID = s.SkuID ")
                .append("where osi.OrderGoodsID = ? and osi.SheetID = ?");
        // The bind order follows the clause, orderGoodsID first and then sheetID, which is the
        // reverse of the method's parameters.
        SQLStatement statement = new SQLStatement(sql.toString(), new String[]{orderGoodsID, sheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    /**
     * 通过id号查找对应的销售单中的商品属性
     *
     * @param ID
     * @return
     */
    public OrderSkuItems getByID(int ID) {
        // Delegates to the inherited lookup by integer key.
        return queryByID(ID);
    }

    /**
     * 根据销售单查找对应的商品属性
     *
     * @param ID
     * @return
     */
    public List<OrderSkuItems> getBySheetID(String ID) {
        // Plain table read by the stored SheetID, so no Sku Status is added, unlike the joined
        // reads.
        return getQueryByWhere("SheetID", ID);
    }

    /**
     * 根据销售单的单号查找对应的商品属性。
     *
     * @param orderSheetID
     * @return
     */
    public List<OrderSkuItems> getByOrderSheetID(String orderSheetID) {
        // The inner joins require both the sheet header and the goods line to exist, while the Sku
        // join is left, so a missing Sku only leaves Status empty.
        String sql = "select osi.*, s.Status" +
                " from OrderSheet os" +
                " inner join OrderGoodsItems ogi" +
                " on os.SheetID = ogi.SheetID" +
                " inner join OrderSkuItems osi" +
                " on ogi.ID = osi.OrderGoodsID" +
                " left join Sku s" +
                " on osi.SkuID = s.SkuID" +
                " where os.SheetID = ?";
        SQLStatement statement = new SQLStatement(sql, new String[]{orderSheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    /**
     * 根据DtbSheet的单号查找对应的商品属性
     *
     * @param dtbSheetID
     * @return
     */
    public List<OrderSkuItems> getByDtbSheetID(String dtbSheetID) {
        // Same chain as getByOrderSheetID, but it starts from the DtbSheet header table, so only
        // sheet IDs present there yield rows.
        String sql = "select osi.*, s.Status" +
                " from DtbSheet ds" +
                " inner join OrderGoodsItems ogi" +
                " on ds.SheetID = ogi.SheetID" +
                " inner join OrderSkuItems osi" +
                " on ogi.ID = osi.OrderGoodsID" +
                " left join Sku s" +
                " on osi.SkuID = s.SkuID" +
                " where ds.SheetID = ?";
        SQLStatement statement = new SQLStatement(sql, new String[]{dtbSheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    public List<OrderSkuItems> getByMovOrderSheetID(String sheetID) {
        // Same header, goods line and SKU chain, starting from MovOrderSheet.
        String sql = "select osi.*, s.Status" +
                " from MovOrderSheet mos" +
                " inner join OrderGoodsItems ogi" +
                " on mos.SheetID = ogi.SheetID" +
                " inner join OrderSkuItems osi" +
                " on ogi.ID = osi.OrderGoodsID" +
                " left join Sku s" +
                " on osi.SkuID = s.SkuID" +
                " where mos.SheetID = ?";
        SQLStatement statement = new SQLStatement(sql, new String[]{sheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    public List<OrderSkuItems> getByMovSheetID(String sheetID) {
        // Same chain, starting from MovSheet.
        String sql = "select osi.*, s.Status" +
                " from MovSheet ms" +
                " inner join OrderGoodsItems ogi" +
                " on ms.SheetID = ogi.SheetID" +
                " inner join OrderSkuItems osi" +
                " on ogi.ID = osi.OrderGoodsID" +
                " left join Sku s" +
                " on osi.SkuID = s.SkuID" +
                " where ms.SheetID = ?";
        SQLStatement statement = new SQLStatement(sql, new String[]{sheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    public List<OrderSkuItems> getByInvSheetID(String sheetID) {
        // Same chain, starting from BaseStockInvSheet.
        String sql = "select osi.*, s.Status" +
                " from BaseStockInvSheet bsis" +
                " inner join OrderGoodsItems ogi" +
                " on bsis.SheetID = ogi.SheetID" +
                " inner join OrderSkuItems osi" +
                " on ogi.ID = osi.OrderGoodsID" +
                " left join Sku s" +
                " on osi.SkuID = s.SkuID" +
                " where bsis.SheetID = ?";
        SQLStatement statement = new SQLStatement(sql, new String[]{sheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    public List<OrderSkuItems> getByAdjustSheetID(String sheetID) {
        // Same chain, starting from BaseStockAdjustSheet.
        String sql = "select osi.*, s.Status" +
                " from BaseStockAdjustSheet bsas" +
                " inner join OrderGoodsItems ogi" +
                " on bsas.SheetID = ogi.SheetID" +
                " inner join OrderSkuItems osi" +
                " on ogi.ID = osi.OrderGoodsID" +
                " left join Sku s" +
                " on osi.SkuID = s.SkuID" +
                " where bsas.SheetID = ?";
        SQLStatement statement = new SQLStatement(sql, new String[]{sheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }

    public List<OrderSkuItems> queryBySheetID(String SheetID) {
        // Matches through the goods line's SheetID rather than the attribute row's own. The WHERE
        // on ogi drops rows with no goods line, so this left join behaves like an inner join, and
        // no Sku Status is selected.
        String sql = "select osi.* from OrderSkuItems osi" +
                " left join OrderGoodsItems ogi" +
                " on ogi.ID = osi.OrderGoodsID" +
                " where ogi.SheetID = ?";
        SQLStatement statement = new SQLStatement(sql, new String[]{SheetID});
        return statement.query(getOrm().getReadableDatabase(), OrderSkuItems.class);
    }
}
