/*
 * Holds an order response as three positional lists: order sheets in table1, goods items in table2
 * and SKU items in table3. Getters hand back the stored list itself, and an unset list stays null.
 */
package com.ellalin.buyer.module.common.dataentity;

import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.order.OrderSkuItems;

import java.util.List;

public class OrderEntity {
    private List<OrderSheet> table1;
    private List<OrderGoodsItems> table2;
    private List<OrderSkuItems> table3;

    public List<OrderSheet> getTable1() {
        return table1;
    }

    public void setTable1(List<OrderSheet> table1) {
        this.table1 = table1;
    }

    public List<OrderGoodsItems> getTable2() {
        return table2;
    }

    public void setTable2(List<OrderGoodsItems> table2) {
        this.table2 = table2;
    }

    public List<OrderSkuItems> getTable3() {
        return table3;
    }

    public void setTable3(List<OrderSkuItems> table3) {
        this.table3 = table3;
    }
}
