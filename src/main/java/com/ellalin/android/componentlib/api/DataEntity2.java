/*
 * Generic holder for two independently typed lists, table1 and table2. Both are null until set, so
 * readers should check them before iterating.
 */
package com.ellalin.android.componentlib.api;

import java.util.List;

public class DataEntity2<A,B> {
    private List<A> table1;
    private List<B> table2;

    public List<A> getTable1() {
        return table1;
    }

    public void setTable1(List<A> table1) {
        this.table1 = table1;
    }

    public List<B> getTable2() {
        return table2;
    }

    public void setTable2(List<B> table2) {
        this.table2 = table2;
    }
}
