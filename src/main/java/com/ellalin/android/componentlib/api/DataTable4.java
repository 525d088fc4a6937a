package com.ellalin.android.componentlib.api;

import java.util.List;

/**
 * Generic holder for a single typed list, table4, which stays null until set.
 */
public class DataTable4<T> {
    private List<T> table4;

    public List<T> getTable4() {
        return table4;
    }

    public void setTable4(List<T> table4) {
        this.table4 = table4;
    }
}
