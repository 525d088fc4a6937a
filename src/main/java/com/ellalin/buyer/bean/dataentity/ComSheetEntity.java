/*
 * Deprecated generic container that pairs a list of Item rows with a list of caller-typed rows,
 * only storing and returning the lists it is given.
 */
package com.ellalin.buyer.bean.dataentity;

import com.ellalin.buyer.bean.common.Item;

import java.util.List;

@Deprecated
public class ComSheetEntity<T> {
    private List<Item> table1;
    private List<T> table2;

    public List<Item> getTable1() {
        return table1;
    }

    public void setTable1(List<Item> table1) {
        this.table1 = table1;
    }

    public List<T> getTable2() {
        return table2;
    }

    public void setTable2(List<T> table2) {
        this.table2 = table2;
    }
}
