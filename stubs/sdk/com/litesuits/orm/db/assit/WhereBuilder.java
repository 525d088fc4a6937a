// Stand-in for LiteOrm's where clause (com.litesuits.orm.db.assit.WhereBuilder): the clause as
// given with "?" placeholders and its values; in() adds "column IN (?,...)".
package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.EntityTable;

import java.util.ArrayList;
import java.util.Arrays;

public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private final ArrayList<Object> args = new ArrayList<>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = null;
        args.clear();
        return append(" AND ", where, whereArgs);
    }

    public WhereBuilder in(String column, Object... values) {
        StringBuilder clause = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < values.length; i++) {
            clause.append(i == 0 ? "?" : ",?");
        }
        return append(" AND ", clause.append(')').toString(), values);
    }

    WhereBuilder append(String connector, String clause, Object[] values) {
        where = (where == null || where.isEmpty()) ? clause : where + connector + clause;
        if (values != null) args.addAll(Arrays.asList(values));
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    String createWhereString() {
        return (where == null || where.isEmpty()) ? "" : " WHERE " + where;
    }

    Object[] getArgs() {
        return args.toArray();
    }

    public SQLStatement createStatementDelete() {
        return new SQLStatement("DELETE FROM " + EntityTable.quote(EntityTable.get(tableClass).name) + createWhereString(), getArgs());
    }
}
