// Stand-in for LiteOrm's SQL statement (com.litesuits.orm.db.assit.SQLStatement): SQL text with
// its values, which always go in as bound parameters (null binds as NULL).
package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.EntityTable;

import java.util.ArrayList;

public class SQLStatement {
    public String sql;
    public Object[] bindArgs;

    public SQLStatement(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /**
     * Rows as entities of claxx; its table is made first if it doesn't exist yet. A query that joins
     * a table no entity has been stored in yet finds no rows.
     */
    public <T> ArrayList<T> query(SQLiteDatabase db, Class<T> claxx) {
        EntityTable table = EntityTable.get(claxx);
        table.ensure(db);
        ArrayList<T> list = new ArrayList<>();
        SQLiteDatabase.CursorFactory factory = (database, driver, editTable, query) -> {
            bind(query);
            return new SQLiteCursor(driver, editTable, query);
        };
        try (Cursor cursor = db.rawQueryWithFactory(factory, sql, null, null)) {
            while (cursor.moveToNext()) {
                list.add(table.<T>fromCursor(cursor));
            }
        } catch (SQLiteException e) {
            if (e.getMessage() == null || !e.getMessage().contains("no such table")) throw e;
        }
        return list;
    }

    public long queryForLong(SQLiteDatabase db) {
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            bind(statement);
            return statement.simpleQueryForLong();
        }
    }

    public int execUpdateDelete(SQLiteDatabase db) {
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            bind(statement);
            return statement.executeUpdateDelete();
        }
    }

    private void bind(SQLiteProgram program) {
        if (bindArgs == null) return;
        for (int i = 0; i < bindArgs.length; i++) {
            Object value = bindArgs[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long || value instanceof Integer || value instanceof Short) {
                program.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                program.bindDouble(i + 1, ((Number) value).doubleValue());
            } else {
                program.bindString(i + 1, String.valueOf(value));
            }
        }
    }
}
