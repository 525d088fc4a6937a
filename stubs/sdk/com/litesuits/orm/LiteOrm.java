// Stand-in for the LiteOrm ORM (com.litesuits.orm.LiteOrm): entities stored in SQLite through
// android.database.sqlite, the mapping in db.EntityTable. Values always go in bound.
package com.litesuits.orm;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.EntityTable;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.ToLongFunction;

public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private final SQLiteHelper mHelper;
    private boolean mDebugged;

    private LiteOrm(DataBaseConfig config) {
        mHelper = new SQLiteHelper(config.context.getApplicationContext(), config.dbName, null,
                config.dbVersion, config.onUpdateListener);
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** The app's entities map no relations to other tables, so this works as a single instance. */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public LiteOrm single() {
        return this;
    }

    public void setDebugged(boolean debugged) {
        mDebugged = debugged;
    }

    public SQLiteHelper getSQLiteHelper() {
        return mHelper;
    }

    public SQLiteDatabase getReadableDatabase() {
        return mHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return mHelper.getWritableDatabase();
    }

    public SQLStatement createSQLStatement(String sql, Object[] bindArgs) {
        return new SQLStatement(sql, bindArgs);
    }

    private EntityTable table(Class<?> claxx) {
        EntityTable table = EntityTable.get(claxx);
        table.ensure(getWritableDatabase());
        return table;
    }

    private SQLStatement log(SQLStatement statement) {
        if (mDebugged) Log.d(TAG, statement.sql);
        return statement;
    }

    /** Inserts or replaces the row with the same key; returns the rowid, -1 on failure. */
    public long save(Object entity) {
        EntityTable table = table(entity.getClass());
        long rowId = getWritableDatabase().insertWithOnConflict(EntityTable.quote(table.name), null,
                table.toValues(entity), SQLiteDatabase.CONFLICT_REPLACE);
        table.setAutoKey(entity, rowId);
        return rowId;
    }

    public <T> int save(Collection<T> entities) {
        return inTransaction(entities, this::save);
    }

    /** Inserts a new row; returns the rowid, -1 when it fails (e.g. the key exists). */
    public long insert(Object entity) {
        EntityTable table = table(entity.getClass());
        long rowId = getWritableDatabase().insert(EntityTable.quote(table.name), null, table.toValues(entity));
        table.setAutoKey(entity, rowId);
        return rowId;
    }

    public <T> int insert(Collection<T> entities) {
        return inTransaction(entities, this::insert);
    }

    /** Updates the row with the entity's key; returns the rows changed. */
    public int update(Object entity) {
        EntityTable table = table(entity.getClass());
        return getWritableDatabase().update(EntityTable.quote(table.name), table.toValues(entity),
                EntityTable.quote(table.keyColumn()) + "=?", new String[]{String.valueOf(table.keyValue(entity))});
    }

    public <T> int update(Collection<T> entities) {
        return inTransaction(entities, this::update);
    }

    public int delete(Object entity) {
        EntityTable table = table(entity.getClass());
        return getWritableDatabase().delete(EntityTable.quote(table.name),
                EntityTable.quote(table.keyColumn()) + "=?", new String[]{String.valueOf(table.keyValue(entity))});
    }

    public <T> int delete(Collection<T> entities) {
        return inTransaction(entities, this::delete);
    }

    /** Deletes every row of the class's table. */
    public <T> int delete(Class<T> claxx) {
        return getWritableDatabase().delete(EntityTable.quote(table(claxx).name), "1", null);
    }

    public int delete(WhereBuilder where) {
        table(where.getTableClass());
        return log(where.createStatementDelete()).execUpdateDelete(getWritableDatabase());
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> query) {
        return log(query.createStatement()).query(getWritableDatabase(), query.getQueryClass());
    }

    /** The entity whose key is id (a String or a number), or null. */
    public <T> T queryById(Object id, Class<T> claxx) {
        EntityTable table = table(claxx);
        ArrayList<T> list = log(new SQLStatement("SELECT * FROM " + EntityTable.quote(table.name) + " WHERE "
                + EntityTable.quote(table.keyColumn()) + "=? LIMIT 1", new Object[]{id})).query(getWritableDatabase(), claxx);
        return list.isEmpty() ? null : list.get(0);
    }

    public long queryCount(QueryBuilder<?> query) {
        table(query.getQueryClass());
        return log(query.createStatementForCount()).queryForLong(getWritableDatabase());
    }

    /** Applies op to each entity in one transaction; returns how many changed a row. */
    private int inTransaction(Collection<?> entities, ToLongFunction<Object> op) {
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (op.applyAsLong(entity) > 0) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }
}
