/*
 * Reads and deletes Shop rows through the ORM object returned by getOrm(). Each method builds a
 * QueryBuilder or WhereBuilder bound to Shop.class, with a parameterized where clause on EntID,
 * ShopID or Status. The class keeps no state of its own; the constructor only hands Shop.class to
 * the Dao base.
 */
package com.ellalin.buyer.dbservice.dao.shop;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.shop.Shop;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class ShopDao extends Dao<Shop> {

    public ShopDao(){
        super(Shop.class);
    }

    /**
     * 获取所有店铺
     * @param entID
     * @return
     */
    public List<Shop> getAllShopByEntID(String entID){
        return getOrm().query(new QueryBuilder(Shop.class).where("EntID=?",new String[]{entID}));
    }

    /**
     * 获取店铺数量
     * @param entID
     * @return
     */
    public long getCountByEntID(String entID){
        return getOrm().queryCount(new QueryBuilder(Shop.class).where("EntID = ?",new String[]{entID}));
    }
    /**
     * 获取店铺信息根据ID
     * @param shopID
     * @return
     */
    public Shop getByShopID(String shopID){
        return getOrm().queryById(shopID,Shop.class);
    }

    /**
     * 获取最后修改的店铺
     * @param entID
     * @return
     */
    public Shop getLastOrderByDate(String entID){
        // Sorts by ModifyDate descending and keeps one row, so the enterprise's most recently
        // modified shop is returned; a null or empty result gives null.
        List<Shop> list = getOrm().query(new QueryBuilder(Shop.class).where("EntID = ?",new String[]{entID}).limit("1").appendOrderDescBy("ModifyDate"));
        if(list != null && !list.isEmpty()){
            return list.get(0);
        }
        return null;
    }

    /**
     * 获取不是删除状态的数据
     * @param shopID
     * @return
     */
    public Shop getByIDNotDelete(String shopID){
        // The ID must match and Status must equal the string "1", and at most the first row is
        // taken. A shop with any other status comes back as null, just as an unknown ID does.
        List<Shop> list = getOrm().query(new QueryBuilder(Shop.class).where("ShopID = ?",new String[]{shopID}).whereAnd("Status = ?",new String[]{"1"}).limit(0,1));
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * 根据企业ID删除
     * @param entID
     * @return
     */
    public boolean deleteByEntID(String entID){
        // Returns true only when the delete reports more than zero rows, so an EntID that matches
        // nothing yields false.
        return getOrm().delete(new WhereBuilder(Shop.class).where("EntID = ?",new String[]{entID})) > 0;
    }

    /**
     * 根据ShopID删除
     * @param shopID
     * @return
     */
    public boolean deleteByShopID(String shopID) {
        return getOrm().delete(new WhereBuilder(Shop.class).where("ShopID = ?", new String[]{shopID})) > 0;
    }
}
