/*
 * Holds one typed list, table1, together with a table count and row counts for tables 1 to 5, all
 * kept as strings. Only the rows of table1 are stored here, while DataTable2 to DataTable5 each
 * hold one other table's list. Callers must parse the counts before doing arithmetic with them.
 */
package com.ellalin.android.componentlib.api;

import java.util.List;

public class DataTable1<T> {

    private List<T> table1;

    /**
     * Null until set. A value such as "3" needs Integer.parseInt before use, and that call throws
     * on null or non-numeric text.
     */
    private String tableCount;
    private String table1_rowCount;
    private String table2_rowCount;
    private String table3_rowCount;
    private String table4_rowCount;
    private String table5_rowCount;

    public List<T> getTable1() {
        return table1;
    }

    public void setTable1(List<T> table1) {
        this.table1 = table1;
    }

    public String getTableCount() {
        return tableCount;
    }

    public void setTableCount(String tableCount) {
        this.tableCount = tableCount;
    }

    public String getTable1_rowCount() {
        return table1_rowCount;
    }

    public void setTable1_rowCount(String table1_rowCount) {
        this.table1_rowCount = table1_rowCount;
    }

    public String getTable2_rowCount() {
        return table2_rowCount;
    }

    public void setTable2_rowCount(String table2_rowCount) {
        this.table2_rowCount = table2_rowCount;
    }

    public String getTable3_rowCount() {
        return table3_rowCount;
    }

    public void setTable3_rowCount(String table3_rowCount) {
        this.table3_rowCount = table3_rowCount;
    }

    public String getTable4_rowCount() {
        return table4_rowCount;
    }

    public void setTable4_rowCount(String table4_rowCount) {
        this.table4_rowCount = table4_rowCount;
    }

    public String getTable5_rowCount() {
        return table5_rowCount;
    }

    public void setTable5_rowCount(String table5_rowCount) {
        this.table5_rowCount = table5_rowCount;
    }
}
