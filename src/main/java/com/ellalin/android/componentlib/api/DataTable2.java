package com.ellalin.android.componentlib.api;

import java.util.List;

/**
 * Generic holder for a single typed list, table2, which stays null until set.
 */
public class DataTable2<T> {
    private List<T> table2;

    public List<T> getTable2() {
        return table2;
    }

    public void setTable2(List<T> table2) {
        this.table2 = table2;
    }
}
