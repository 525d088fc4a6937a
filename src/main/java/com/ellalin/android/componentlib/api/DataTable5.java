package com.ellalin.android.componentlib.api;

import java.util.List;

/**
 * Generic holder for a single typed list, table5, which stays null until set.
 */
public class DataTable5<T> {

    private List<T> table5;

    public List<T> getTable5() {
        return table5;
    }

    public void setTable5(List<T> table5) {
        this.table5 = table5;
    }
}
