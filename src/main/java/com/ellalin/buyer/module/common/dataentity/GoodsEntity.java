/*
 * Groups one response's result lists by position: goods in table1, SKUs in table2, shops in table3
 * and attribute options in table4. Accessors store and return the lists themselves without
 * copying, and an unset list stays null, so callers must check before iterating.
 */
package com.ellalin.buyer.module.common.dataentity;

import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.GoodsAttributeOption;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.shop.Shop;

import java.util.List;

public class GoodsEntity {
    private List<Goods> table1;
    private List<Sku> table2;
    private List<Shop> table3;
    private List<GoodsAttributeOption> table4;

    public List<Goods> getTable1() {
        return table1;
    }

    public void setTable1(List<Goods> table1) {
        this.table1 = table1;
    }

    public List<Sku> getTable2() {
        return table2;
    }

    public void setTable2(List<Sku> table2) {
        this.table2 = table2;
    }

    public List<Shop> getTable3() {
        return table3;
    }

    public void setTable3(List<Shop> table3) {
        this.table3 = table3;
    }

    public List<GoodsAttributeOption> getTable4() {
        return table4;
    }

    public void setTable4(List<GoodsAttributeOption> table4) {
        this.table4 = table4;
    }
}
