/*
 * Generic holder for one typed list, table1, which stays null until it is set.
 */
package com.ellalin.android.componentlib.api;

import java.util.List;

public class DataEntity1<A> {
    private List<A> table1;

    public List<A> getTable1() {
        return table1;
    }

    public void setTable1(List<A> table1) {
        this.table1 = table1;
    }
}
