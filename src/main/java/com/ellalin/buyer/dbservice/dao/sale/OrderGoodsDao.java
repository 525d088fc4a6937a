/*
 * Stores and looks up the goods lines of a sale sheet, keyed mainly by SheetID, with optional
 * extra columns from the Goods table. Simple filters go through LiteOrm QueryBuilder or
 * WhereBuilder. The enriched reads run raw SQL that left-joins Goods on GoodsID and map each row
 * back onto OrderGoodsItems. Single-row lookups return the first row of the result, or null when
 * nothing matches.
 */
package com.ellalin.buyer.dbservice.dao.sale;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

/**
 * 销售单中的商品的操作类，销售单中的商品可以是基本商品，也可以是商品。
 */
public class OrderGoodsDao extends Dao<OrderGoodsItems> {
    public OrderGoodsDao() {
        super(OrderGoodsItems.class);
    }

    /**
     * 通过销售单编号删除销售单中的商品
     *
     * @param ID
     * @return
     */
    public boolean deleteBySheetID(String ID) {
        WhereBuilder deleteOrder = new WhereBuilder(OrderGoodsItems.class)
                .where("SheetID = ?", new String[]{ID});
        // Deletes every line of the sheet in one statement and returns true only if at least one
        // line was removed.
        int count = getOrm().delete(deleteOrder);
        return count > 0;
    }

    /**
     * 根据销售单的标识位搜索销售单中的商品
     *
     * @param ID
     * @return
     */
    public List<OrderGoodsItems> getBySheetID(String ID) {
        // Defaults to the plain table query, without Goods columns.
        return getBySheetID(ID, false);
    }

    /**
     * 根据销售单的标识位搜索销售单中的商品，withGoods 为 true 时同时带出商品表中的信息
     */
    public List<OrderGoodsItems> getBySheetID(String ID, boolean withGoods) {
        if (withGoods) {
            // The left join keeps every line of the sheet even when its GoodsID has no Goods row,
            // and the Goods columns are then empty for that line.
            String sql = "select p.*,g.EntID,g.GoodsID,g.GoodsCode,g.GoodsName,g.GoodsCoverImg,g.SalesPrice,g.SalesPrice1,g.SalesPrice2,g.SalesPrice3,g.SalesPrice4,g.MinSalesPrice,g.PurPrice,g.Status,g.SalesQua1,g.SalesQua2,g.SalesQua3,g.Skus,g.Unit,g.PUnit,g.Ref,g.SkuAttributes,g.SkuAttributeValues,g.IsInventory, g.SalType" +
                    " from OrderGoodsItems p" +
                    " left join Goods g" +
                    " on p.GoodsID = g.GoodsID" +
                    " where p.SheetID = ?";
            SQLStatement statement = new SQLStatement(sql, new String[]{ID});
            // Raw SQL runs against the readable database directly, and the joined columns are
            // mapped onto OrderGoodsItems.
            return statement.query(getOrm().getReadableDatabase(), OrderGoodsItems.class);
        } else {
            QueryBuilder qb = new QueryBuilder(OrderGoodsItems.class)
                    .where("SheetID = ?", new String[]{ID});
            return getOrm().query(qb);
        }
    }

    /**
     * 获得最后一个修改时间的销售商品单
     *
     * @param ID
     * @return
     */
    public OrderGoodsItems getLastOrderByDate(String ID) {
        // Newest ModifyDate first with a limit of one row, so the result is the most recently
        // modified line of the sheet.
        QueryBuilder qb = new QueryBuilder(OrderGoodsItems.class)
                .where("SheetID = ?", new String[]{ID})
                .appendOrderDescBy("ModifyDate")
                .limit(0, 1);
        List<OrderGoodsItems> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获得销售单中查询到的第一个销售商品单
     *
     * @param ID
     * @return
     */
    public OrderGoodsItems getFirstOrderByDate(String ID) {
        // No ordering is applied, so the result is whichever matching row the database yields
        // first.
        QueryBuilder qb = new QueryBuilder(OrderGoodsItems.class)
                .where("SheetID = ?", new String[]{ID});
        List<OrderGoodsItems> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 根据销售单的标识位搜索对应的商品
     *
     * @param ID
     * @param goodsID
     * @return
     */
    public OrderGoodsItems getBySheetID(String ID, String goodsID) {
        // If the same goods appears on the sheet on more than one line, ascending ModifyDate makes
        // the earliest-modified line the one returned.
        String sql = "select p.*,g.EntID,g.GoodsID,g.GoodsCode,g.GoodsName,g.GoodsCoverImg,g.SalesPrice,g.SalesPrice1,g.SalesPrice2,g.SalesPrice3,g.SalesPrice4,g.MinSalesPrice,g.PurPrice,g.Status,g.SalesQua1,g.SalesQua2,g.SalesQua3,g.Skus,g.Unit,g.PUnit,g.Ref,g.SkuAttributes,g.SkuAttributeValues,g.IsInventory, g.SalType" +
                " from OrderGoodsItems p" +
                " left join Goods g" +
                " on p.GoodsID = g.GoodsID" +
                " where p.GoodsID = ? and p.SheetID = ?" +
                " order by p.ModifyDate ASC";
        // The argument order must follow the placeholders: goodsID binds to p.GoodsID, then ID
        // binds to p.SheetID.
        SQLStatement statement = new SQLStatement(sql, new String[]{goodsID, ID});
        List<OrderGoodsItems> list = statement.query(getOrm().getReadableDatabase(), OrderGoodsItems.class);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 根据标识位搜索销售单中的商品
     *
     * @param ID
     * @return
     */
    public OrderGoodsItems getByID(String ID) {
        // Looks up one line by its own ID rather than by sheet, joined with its Goods data like
        // the other enriched reads.
        String sql = "select p.*,g.EntID,g.GoodsID,g.GoodsCode,g.GoodsName,g.GoodsCoverImg,g.SalesPrice,g.SalesPrice1,g.SalesPrice2,g.SalesPrice3,g.SalesPrice4,g.MinSalesPrice,g.PurPrice,g.Status,g.SalesQua1,g.SalesQua2,g.SalesQua3,g.Skus,g.Unit,g.PUnit,g.Ref,g.SkuAttributes,g.IsInventory,g.SkuAttributeValues,g.IsInventory, g.SalType" +
                " from OrderGoodsItems p" +
                " left join Goods g" +
                " on p.GoodsID = g.GoodsID" +
                " where p.ID =?" +
                " order by p.ModifyDate ASC";
        SQLStatement statement = new SQLStatement(sql, new String[]{ID});
        List<OrderGoodsItems> list = statement.query(getOrm().getReadableDatabase(), OrderGoodsItems.class);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Substring match on code or name within one sheet: content "ab" becomes the pattern "%ab%",
     * so any % or _ in content also acts as a wildcard, and null content becomes "%null%".
     */
    public List<OrderGoodsItems> getLikeByCodeOrName(String sheetID, String content) {
        QueryBuilder qb = new QueryBuilder(OrderGoodsItems.class)
                .where("(GoodsCode LIKE ? or GoodsName LIKE ? ) and SheetID = ?",
                        new String[]{"%" + content + "%", "%" + content + "%", sheetID});
        return getOrm().query(qb);
    }

    /**
     * Counts the lines of one sheet that carry the given goods. 0 means the goods is not on the
     * sheet, and a value above 1 means it sits on several lines.
     */
    public long queryCountBySheetIDAndGoodsID(String sheetID, String goodsId) {
        QueryBuilder qb = new QueryBuilder(OrderGoodsItems.class)
                .where("SheetID = ? AND GoodsID = ?", new String[]{sheetID, goodsId});
        return getOrm().queryCount(qb);
    }
}
