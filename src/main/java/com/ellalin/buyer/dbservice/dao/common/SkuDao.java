/*
 * Reads and deletes Sku rows by id, by goods id, or by PCode or SkuCode within a tenant EntID.
 * Bulk deletion by goods id is split into chunks of at most 512 values, which keeps each IN list
 * under SQLite's default limit of 999 bound parameters. Single-row lookups return null when
 * nothing matches, while list lookups by tenant return an empty list.
 */
package com.ellalin.buyer.dbservice.dao.common;

import android.support.annotation.NonNull;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.goods.Sku;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @file SkuDao .java
 * @brief 商品货号本地持久化接口
 **/

public class SkuDao extends Dao<Sku> {
    public SkuDao() {
        super(Sku.class);
    }

    public Sku getByID(String skuID) {
        return queryByID(skuID);
    }

    public List<Sku> getByGoodsID(String goodsID) {
        return super.getQueryByWhere("GoodsID", goodsID);
    }

    @NonNull
    public List<Sku> getByID(String entID, String sKUID) {
        ArrayList<Sku> skus = getOrm().query(new QueryBuilder<Sku>(Sku.class)
                .where("entID = ?", new String[]{entID})
                .whereAnd("GoodsID = ?", new String[]{sKUID}));
        return (skus == null) ? Collections.<Sku>emptyList() : skus;
    }

    public Sku getByPCode(String pcode, String entID) {
        QueryBuilder<Sku> queryBuilder = new QueryBuilder<>(Sku.class);
        queryBuilder.where("PCode = ? and EntID = ?", new String[]{pcode, entID})
                .limit("1");
        List<Sku> data = super.getOrm().query(queryBuilder);
        return (data != null && !data.isEmpty()) ? data.get(0) : null;
    }

    public Sku getBySkuCode(String skuCode, String entID) {
        QueryBuilder<Sku> queryBuilder = new QueryBuilder<>(Sku.class);
        queryBuilder.where("SkuCode = ? and EntID = ?", new String[]{skuCode, entID})
                .limit("1");
        List<Sku> data = super.getOrm().query(queryBuilder);
        return (data != null && !data.isEmpty()) ? data.get(0) : null;
    }

    public boolean deleteByGoodsID(String goodsID) {
        int affectRows = getOrm().delete(new WhereBuilder(Sku.class).where("GoodsID = ?", new String[]{goodsID}));
        return affectRows > 0;
    }

    /**
     * Scans positions 1 to n and flushes a chunk at every multiple of 512 and again at the last
     * position.
     */
    public void deleteBatch(String[] skuCounts){
        if (skuCounts == null || skuCounts.length == 0) {
            return;
        }
        final int singleDeleteCount = 512;
        final int skuCountsSize = skuCounts.length;
        for (int i = 1; i <= skuCountsSize; i++) {
            // The last-position check comes before the multiple check, so a final full chunk is
            // deleted once and not twice.
            if (skuCountsSize == i) {
                // the last batch is a full one when the size is a multiple of the batch size
                final int rest = skuCountsSize % singleDeleteCount;
                // Example: with 1030 ids, chunks flush at 512 and 1024, and the last 6 come from
                // index 1024. With 1024 ids, rest is 0, so the final chunk is the full 512
                // starting at index 512.
                final int diff = rest == 0 ? singleDeleteCount : rest;
                String[] batchSkuCounts = new String[diff];
                System.arraycopy(skuCounts, i - diff, batchSkuCounts, 0, diff);
                deleteByGoodsIDArray(batchSkuCounts);
            }
            else if (i % singleDeleteCount == 0) {
                String[] batchSkuCounts = new String[singleDeleteCount];
                System.arraycopy(skuCounts, i - singleDeleteCount, batchSkuCounts, 0, singleDeleteCount);
                deleteByGoodsIDArray(batchSkuCounts);
            }
        }
    }
    private void deleteByGoodsIDArray(String[] skuCounts) {
        // Builds "GoodsID IN (...)" over the chunk. Empty arrays are skipped, since an IN list
        // needs at least one value.
        if (skuCounts != null && skuCounts.length > 0) getOrm().delete(new WhereBuilder(Sku.class).in("GoodsID", skuCounts));
    }

    public boolean deleteByEntID(String entID) {
        int affectRows = getOrm().delete(new WhereBuilder(Sku.class).where("EntID = ?", new String[]{entID}));
        return affectRows > 0;
    }

}
