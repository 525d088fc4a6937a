package com.ellalin.android.componentlib.api;

import java.util.List;

/**
 * Generic holder for a single typed list, table3, which stays null until set.
 */
public class DataTable3<T> {
    private List<T> table3;

    public List<T> getTable3() {
        return table3;
    }

    public void setTable3(List<T> table3) {
        this.table3 = table3;
    }
}
