/*
 * Queries and deletes Goods rows through the LiteOrm instance from getOrm(), scoping most lookups
 * to a tenant EntID and the keyword searches to Status '1'. Single-row lookups cap the query at
 * one row and turn a null or empty result into null. The paged keyword search counts exact matches
 * on code, name, alias or GB code and serves those first. The rest of each page is filled by a
 * hand-written SQL query that returns substring matches and leaves out the exact ones, so an exact
 * hit is not listed twice.
 */
package com.ellalin.buyer.dbservice.dao.common;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.goods.Goods;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @file GoodsDao .java
 * @brief 商品本地数据接口
 **/

public class GoodsDao extends Dao<Goods> {

    public GoodsDao() {
        super(Goods.class);
    }

    public boolean deleteByEntID(String entID) {
        // delete returns the number of rows removed, so this is false both on failure and when the
        // tenant has no goods.
        int affectRows = getOrm().delete(new WhereBuilder(Goods.class).where("EntID = ?", new String[]{entID}));
        return affectRows > 0;
    }

    public List<Goods> getAllGoodsByEntID(String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<>(Goods.class);
        // Results come newest CurrentDate first.
        queryBuilder.where("EntID=?", new String[]{entID}).appendOrderDescBy("CurrentDate");
        return getOrm().query(queryBuilder);
    }

    public Goods getByID(String goodsID) {
        // Looks up by the entity's primary key with no tenant filter.
        return getOrm().queryById(goodsID, Goods.class);
    }

    @Nullable
    public Goods getByID(String entID, String goodsID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<>(Goods.class);
        // SQLite column names are case-insensitive, so the lowercase entID still matches EntID.
        queryBuilder.where("entID = ?", new String[]{entID})
                .whereAnd("GoodsID = ?", new String[]{goodsID})
                .limit(0, 1);
        ArrayList<Goods> list = getOrm().query(queryBuilder);
        if (list != null && !list.isEmpty()) return list.get(0);
        else return null;
    }

    public Goods getByIDNotDelete(String goodsID) {
        List<Goods> datas = getOrm().query(new QueryBuilder<Goods>(Goods.class)
                .where("GoodsID = ?", new String[]{goodsID})
                .whereAnd("Status = ?", new String[]{"1"})
                .limit(0, 1));
        return (datas != null && !datas.isEmpty()) ? datas.get(0) : null;
    }

    public Goods getByGBCode(String GBCode,String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<Goods>(Goods.class);
        queryBuilder.where("GBCode = ? and EntID = ?", new String[]{GBCode, entID})
                .limit(0, 1);
        List<Goods> data = getOrm().query(queryBuilder);
        return (data != null && !data.isEmpty()) ? data.get(0) : null;
    }


    public Goods getLastOrderByDate(String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<Goods>(Goods.class)
                .where("EntID = ?", new String[]{entID})
                .appendOrderDescBy("strftime('%Y%m%d %H:%M:%S', replace(ModifyDate, '/', '-'))").limit("1");
        List<Goods> datas = super.getOrm().query(queryBuilder);
        return (datas != null && !datas.isEmpty()) ? datas.get(0) : null;
    }

    public long getCountByEntID(String entID) {
        // Counts every row for the tenant, whatever its Status.
        return getOrm().queryCount(new QueryBuilder(Goods.class).where("EntID = ?", new String[]{entID}));
    }

    public long getCountByGoodsID(String entID, String goodsID) {
        return getOrm().queryCount(new QueryBuilder(Goods.class).where("EntID = ? AND GoodsID = ?", new String[]{entID, goodsID}));
    }

    public List<Goods> getLikeByGoodsCode(String goodsCode, String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<Goods>(Goods.class);
        // The keyword is wrapped in '%' so it matches anywhere in GoodsCode. Any '%' or '_' inside
        // the keyword also acts as a LIKE wildcard.
        queryBuilder.where("GoodsCode LIKE ?", new String[]{"%" + goodsCode + "%"})
                .whereAnd("EntID = ?", new String[]{entID})
                .whereAnd("Status = ?", new String[]{"1"});
        return getOrm().query(queryBuilder);
    }

    public List<Goods> getByGoodsCode(String goodsCode, String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<Goods>(Goods.class);
        queryBuilder.where("GoodsCode = ?", new String[]{goodsCode})
                .whereAnd("EntID = ?", new String[]{entID})
                .whereAnd("Status = ?", new String[]{"1"});
        return getOrm().query(queryBuilder);
    }

    public List<Goods> getLikeByGoodsName(String goodsName, String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<Goods>(Goods.class);
        queryBuilder.where("GoodsName LIKE ?", new String[]{"%" + goodsName + "%"})
                .whereAnd("EntID = ?", new String[]{entID})
                .whereAnd("Status = ?", new String[]{"1"});
        return getOrm().query(queryBuilder);
    }

    public List<Goods> getLikeByCodeOrName(String goodsKeyword, String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<Goods>(Goods.class);
        // The parentheses make the EntID condition apply to all four LIKE alternatives. The result
        // is capped at 500 rows.
        queryBuilder.where("(GoodsCode LIKE ? or GoodsName LIKE ? or GoodsAlias LIKE ? or GBCode LIKE ?) and EntID = ?",
                        new String[]{"%" + goodsKeyword + "%", "%" + goodsKeyword + "%", "%" + goodsKeyword + "%",
                                "%" + goodsKeyword + "%", entID})
                .whereAnd("Status = ?", new String[]{"1"})
                .limit(0, 500);
        return getOrm().query(queryBuilder);
    }

    /**
     * 分页精确查询-模糊补全查询
     *
     * @param pageIndex   开始页（从1开始）
     * @param pageSize    每页条数
     * @param goodsKeyword 商品信息
     * @param entID       租户id
     * @return {@link List < Goods >}
     */
    @NonNull
    public List<Goods> getLikeByCodeOrName(@IntRange(from = 1) int pageIndex, int pageSize, String goodsKeyword, String entID) {
        QueryBuilder<Goods> queryBuilder = new QueryBuilder<>(Goods.class);
        queryBuilder.where("(GoodsCode = ? or GoodsName = ? or GoodsAlias = ? or GBCode = ?)",
                        new String[]{goodsKeyword, goodsKeyword, goodsKeyword, goodsKeyword})
                .whereAnd("EntID = ?", new String[]{entID})
                .whereAnd("Status = ?", new String[]{"1"});
        List<Goods> retVal;
        // This count decides which branch builds the page.
        long exactCount = getOrm().queryCount(queryBuilder);
        if (exactCount == 0L) {
            // With no exact hits the page is pure fuzzy: page 3 of size 20 skips 40 fuzzy rows.
            retVal = fuzzySearchGoods(goodsKeyword, entID, pageSize, (pageIndex - 1) * pageSize);
        } else if (exactCount >= pageIndex * pageSize) {
            // Here the exact run alone fills the whole page. Example: 50 exact hits, page 2 of
            // size 20 needs only rows 21 to 40.
            retVal = exactSearchGoods(pageIndex, pageSize, goodsKeyword, entID);
        } else {
            // Here the page straddles the end of the exact run. Example: 25 exact hits, page 2 of
            // size 20 gets 5 exact rows.
            retVal = exactSearchGoods(pageIndex, pageSize, goodsKeyword, entID);
            int fuzzyTakeCount = retVal.size();
            // fuzzyTakeCount holds the number of exact rows taken. In the example the offset is 20
            // - 25 + 5 = 0, so the page takes 15 fuzzy rows from the start. Page 3 gets 0 exact
            // rows, an offset of 40 - 25 + 0 = 15, and 20 fuzzy rows.
            long fuzzySortSkip = (pageIndex - 1) * pageSize - exactCount + fuzzyTakeCount;
            retVal.addAll(fuzzySearchGoods(goodsKeyword, entID, pageSize - fuzzyTakeCount, fuzzySortSkip));
        }
        return retVal;
    }

    @NonNull
    private ArrayList<Goods> exactSearchGoods(@IntRange(from = 1) int pageIndex, int pageSize, String goodsKeyword, String entID) {
        QueryBuilder<Goods> exactQuery = new QueryBuilder<>(Goods.class);
        int skip = (pageIndex - 1) * pageSize;
        int take = pageSize;
        exactQuery.where("(GoodsCode = ? or GoodsName = ? or GoodsAlias = ? or GBCode = ?)",
                        new String[]{goodsKeyword, goodsKeyword, goodsKeyword, goodsKeyword})
                .whereAnd("EntID = ?", new String[]{entID})
                .whereAnd("Status = ?", new String[]{"1"})
                .limit(skip, take);
        ArrayList<Goods> query = getOrm().query(exactQuery);
        return (query == null) ? new ArrayList<Goods>() : query;
    }

    @NonNull
    private List<Goods> fuzzySearchGoods(String goodsKeyword, String entID, long queryLatest, long queryOffset) {
        // Bound as text, the same way string concatenation would render them
        final String keyword = String.valueOf(goodsKeyword);
        final String ent = String.valueOf(entID);
        // Matches the keyword as a substring of any of the four columns; concatenating with '%'
        // inside SQL keeps the keyword a bound parameter.
        final String fuzzyQuerySQL = "SELECT * FROM Goods "
                + "WHERE (GoodsCode LIKE '%' || ? || '%' OR GoodsName LIKE '%' || ? || '%' OR GoodsAlias LIKE '%' || ? || '%' OR GBCode LIKE '%' || ? || '%') "
                + "AND Status = '1' AND EntID = ?";
        // Lists the GoodsIDs of the exact hits, using the same conditions as exactSearchGoods.
        final String exactQuerySQL = "SELECT GoodsID FROM Goods AS tmpGoods "
                + "WHERE (GoodsCode = ? OR GoodsName = ? OR GoodsAlias = ? OR GBCode = ?) "
                + "AND EntID = ? AND Status = '1'";
        // The LEFT JOIN followed by "temp_column IS NULL" keeps only fuzzy rows with no exact
        // counterpart. LIMIT and OFFSET are appended as numbers rather than bound.
        final String sql = "SELECT FuzzyGoods.*, ExactGoods.GoodsID AS temp_column "
                + "FROM (" + fuzzyQuerySQL + ")FuzzyGoods "
                + "LEFT JOIN (" + exactQuerySQL + ")ExactGoods "
                + "ON FuzzyGoods.GoodsID = ExactGoods.GoodsID "
                + "WHERE temp_column IS NULL "
                + "LIMIT " + queryLatest + " OFFSET " + queryOffset;
        // The argument order follows the placeholders: four keywords and the tenant for the fuzzy
        // subquery, then the same five for the exact subquery.
        final String[] args = new String[]{keyword, keyword, keyword, keyword, ent,
                keyword, keyword, keyword, keyword, ent};
        List<Goods> query = getOrm().createSQLStatement(sql, args).query(getWritableDatabase(), Goods.class);
        // The empty list here is immutable. That works because callers only append fuzzy results
        // to the exact list, never the reverse.
        return (query == null) ? Collections.<Goods>emptyList() : query;
    }
}
