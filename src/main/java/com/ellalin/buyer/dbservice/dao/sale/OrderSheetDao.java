/*
 * Queries sale sheet headers created by one user, narrowed by sheet type, supplier shop, linked
 * enterprise or customer enterprise. List methods return every match, newest ModifyDate first, and
 * the count methods apply the same kinds of filters. Single-sheet methods cap the query at one row
 * and return null when nothing matches. Type is an int bound as its decimal text, so type 3 is
 * passed as "3". Only the getLast methods order before taking one row, while getByLinkEntID,
 * getByCustEntID and getBySuppShopID take whichever match comes first.
 */
package com.ellalin.buyer.dbservice.dao.sale;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * 销售单的操作类
 */
public class OrderSheetDao extends Dao<OrderSheet> {

    public OrderSheetDao() {
        super(OrderSheet.class);
    }

    /**
     * 根据用户标识位和供应商id搜索销售单
     *
     * @param userID
     * @param shopID
     * @return
     */
    public List<OrderSheet> getByID(String userID, String shopID) {
        // Filters on user and shop only, so sheets of every type come back together, newest first.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("CreatedByUserID = ? and SuppShopID = ?",
                        new String[]{userID, shopID})
                .orderBy("ModifyDate DESC");
        return getOrm().query(qb);
    }

    /**
     * 根据类型和用户标识位搜索销售单
     *
     * @param type
     * @param userID
     * @return
     */
    public List<OrderSheet> getByID(int type, String userID) {
        // Sheets of this type across all supplier shops of the user.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("Type = ? and CreatedByUserID = ?",
                        new String[]{String.valueOf(type), userID})
                .orderBy("ModifyDate DESC");
        return getOrm().query(qb);
    }

    /**
     * 根据类型、标识位、供应商id搜索销售单
     *
     * @param type      类型
     * @param userID    冗余的字段，用于分开不同的客户根据销售单搜索时使用。
     * @param shopID    供应商id
     * @return
     */
    public List<OrderSheet> getByID(int type, String userID, String shopID) {
        // Narrowest list filter: type, user and shop must all match.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("Type = ? and CreatedByUserID = ? and SuppShopID = ?",
                        new String[]{String.valueOf(type), userID, shopID})
                .orderBy("ModifyDate DESC");
        return getOrm().query(qb);
    }

    /**
     * 根据类型、标识位、供应商id，获得销售单的数量
     *
     * @param type      类型
     * @param userID    冗余的字段，用于分开不同的客户根据销售单搜索时使用。
     * @param shopID    供应商id
     * @return
     */
    public long getCount(int type, String userID, String shopID) {
        // Here the placeholders put the user before the type, so the argument array is ordered
        // userID, type, shopID, and the two must change together.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("CreatedByUserID=? and Type=? and SuppShopID=?",
                        new String[]{userID, String.valueOf(type), shopID});
        return getOrm().queryCount(qb);
    }

    /**
     * 根据类型、标识位，获得销售单的数量
     *
     * @param type
     * @param userID
     * @return
     */
    public long getCount(int type, String userID) {
        // Same count without the shop filter, so it totals the user's sheets of this type across
        // all shops.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("CreatedByUserID=? and Type=? ",
                        new String[]{userID, String.valueOf(type)});
        return getOrm().queryCount(qb);
    }

    /**
     * 根据销售单的关联的供应商的id搜索销售单
     *
     * @param type      类型
     * @param linkEntID 关联的供应商id
     * @param userID    冗余的字段，用于分开不同的客户根据销售单搜索时使用。
     * @return
     */
    public OrderSheet getByLinkEntID(int type, String linkEntID, String userID) {
        // With no order clause, when several sheets link to the same enterprise this code does not
        // determine which one is returned.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class).
                where("Type=? and LinkEntID=? and CreatedByUserID=?",
                        new String[]{String.valueOf(type), linkEntID, userID}).limit(0, 1);
        List<OrderSheet> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 根据客户的id搜索销售单
     *
     * @param type      类型
     * @param custEntID 客户
     * @param userID    冗余的字段，用于分开不同的客户根据销售单搜索时使用。
     * @return
     */
    public OrderSheet getByCustEntID(int type, String custEntID, String userID) {
        // Same single-row pattern as getByLinkEntID, but it matches the customer enterprise
        // column.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class).
                where("Type=? and CustEntID=? and CreatedByUserID=?",
                        new String[]{String.valueOf(type), custEntID, userID}).limit(0, 1);
        List<OrderSheet> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获得供应商的最新的一个销售单
     *
     * @param type   类型
     * @param userID 冗余的字段，用于分开不同的客户根据销售单搜索时使用。
     * @param shopID 供应商id
     * @return
     */
    public OrderSheet getLastSheet(int type, String userID, String shopID) {
        // Newest ModifyDate first, one row: with two matching sheets modified at 10:00 and 11:00,
        // the 11:00 sheet is returned.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("Type = ? and CreatedByUserID = ? and SuppShopID = ?",
                        new String[]{String.valueOf(type), userID, shopID})
                .limit(0, 1)
                .orderBy("ModifyDate DESC");
        List<OrderSheet> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获得关联的供应商的最新的一个新单
     *
     * @param type      类型
     * @param userID    冗余的字段，用于分开不同的客户根据销售单搜索时使用。
     * @param linkEntID 关联的供应商id
     * @return
     */
    public OrderSheet getLastSheetByEntID(int type, String userID, String linkEntID) {
        // Same as the three-argument getLastSheet, but keyed by the linked enterprise instead of
        // the supplier shop.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("Type = ? and CreatedByUserID = ? and LinkEntID = ?",
                        new String[]{String.valueOf(type), userID, linkEntID})
                .limit(0, 1)
                .orderBy("ModifyDate DESC");
        List<OrderSheet> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获得最新的一个销售单，其中类型，和用户的ID需要制定
     *
     * @param type
     * @param userID
     * @return
     */
    public OrderSheet getLastSheet(int type, String userID) {
        // Latest sheet of this type for the user across all shops.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("Type = ? and CreatedByUserID = ?",
                        new String[]{String.valueOf(type), userID})
                .limit(0, 1)
                .orderBy("ModifyDate DESC");
        List<OrderSheet> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 根据供应商的id搜索销售单
     *
     * @param type
     * @param shopID
     * @param userID
     * @return
     */
    public OrderSheet getBySuppShopID(int type, String shopID, String userID) {
        // Filters the same columns as the three-argument getLastSheet but with no ordering, so any
        // one matching sheet may come back.
        QueryBuilder qb = new QueryBuilder(OrderSheet.class)
                .where("Type=? and SuppShopID=? and CreatedByUserID=?",
                        new String[]{String.valueOf(type), shopID, userID}).limit(0, 1);
        List<OrderSheet> list = getOrm().query(qb);
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
