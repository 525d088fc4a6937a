// Stand-in for LiteOrm's query builder (com.litesuits.orm.db.assit.QueryBuilder): SELECT from the
// entity's table with where / whereAnd, ORDER BY and LIMIT as given.
package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.EntityTable;

public class QueryBuilder<T> {
    private final Class<T> claxx;
    private final WhereBuilder whereBuilder;
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
        whereBuilder = new WhereBuilder(claxx);
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    public QueryBuilder<T> whereAnd(String where, Object... whereArgs) {
        whereBuilder.append(" AND ", where, whereArgs);
        return this;
    }

    public QueryBuilder<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    /** LIMIT start,length: skips start rows, returns at most length. */
    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }

    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    public Class<T> getQueryClass() {
        return claxx;
    }

    public SQLStatement createStatement() {
        return new SQLStatement("SELECT * FROM " + table() + whereBuilder.createWhereString()
                + (orderBy == null ? "" : " ORDER BY " + orderBy)
                + (limit == null ? "" : " LIMIT " + limit), whereBuilder.getArgs());
    }

    public SQLStatement createStatementForCount() {
        return new SQLStatement("SELECT COUNT(*) FROM " + table() + whereBuilder.createWhereString(), whereBuilder.getArgs());
    }

    private String table() {
        return EntityTable.quote(EntityTable.get(claxx).name);
    }
}
