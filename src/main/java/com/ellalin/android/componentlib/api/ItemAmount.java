package com.ellalin.android.componentlib.api;

/**
 * Holds the same counts as DataTable1, but as public int fields that default to 0, and only for
 * tables 1 to 4.
 */
public class ItemAmount {
    public int tableCount;
    public int table1_rowCount;
    public int table2_rowCount;
    public int table3_rowCount;
    public int table4_rowCount;
}
