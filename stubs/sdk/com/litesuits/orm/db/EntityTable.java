// Part of the LiteOrm stand-in (com.litesuits.orm): how one entity class maps to its table.
// Table name from @Table (else the class name); columns are the fields of the class and its
// superclasses of plain types (String, BigDecimal as text, whole numbers, booleans as 0/1,
// decimals), minus static, transient and @Ignore fields; the key from @PrimaryKey.
package com.litesuits.orm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class EntityTable {
    private static final Map<Class<?>, EntityTable> TABLES = new HashMap<>();
    /** Tables already checked, per open database. */
    private static final Map<SQLiteDatabase, Set<String>> CHECKED = new WeakHashMap<>();

    public final String name;
    private final Class<?> claxx;
    private final Map<String, Field> columns = new LinkedHashMap<>();
    private final Map<String, Field> lowerCaseColumns = new HashMap<>();
    private Field key;
    private boolean autoIncrement;

    public static synchronized EntityTable get(Class<?> claxx) {
        EntityTable table = TABLES.get(claxx);
        if (table == null) {
            table = new EntityTable(claxx);
            TABLES.put(claxx, table);
        }
        return table;
    }

    public static String quote(String name) {
        return '"' + name + '"';
    }

    private EntityTable(Class<?> claxx) {
        this.claxx = claxx;
        Table table = claxx.getAnnotation(Table.class);
        // Without @Table this stub uses the simple class name; LiteOrm uses the full class name
        // with its dots turned into underscores.
        name = table != null ? table.value() : claxx.getSimpleName();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                String lower = field.getName().toLowerCase(Locale.ROOT);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class) || columnType(field.getType()) == null
                        || lowerCaseColumns.containsKey(lower)) {
                    continue;
                }
                field.setAccessible(true);
                // Columns are always named after the field here; LiteOrm's @Column annotation can
                // give a column another name.
                columns.put(field.getName(), field);
                lowerCaseColumns.put(lower, field);
                PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                if (primaryKey != null && key == null) {
                    key = field;
                    autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                }
            }
        }
    }

    private static String columnType(Class<?> type) {
        if (type == String.class || type == BigDecimal.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        // Fields of any other type get no column in this stub; LiteOrm also stores byte[] and
        // serializable objects, as blobs.
        return null;
    }

    /**
     * Creates the table on first use, and adds columns for fields added since it was made. No Java
     * lock is held while the SQL runs (another thread may hold the connection in a transaction and
     * want this table too); the database's own transaction keeps two threads from adding a column twice.
     */
    public void ensure(SQLiteDatabase db) {
        Set<String> checked;
        synchronized (CHECKED) {
            checked = CHECKED.get(db);
            if (checked == null) {
                checked = ConcurrentHashMap.newKeySet();
                CHECKED.put(db, checked);
            }
        }
        if (checked.contains(name)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (Field field : columns.values()) {
            sql.append(quote(field.getName())).append(' ').append(columnType(field.getType()));
            if (field == key) sql.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            sql.append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        db.beginTransaction();
        try {
            db.execSQL(sql.toString());
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase(Locale.ROOT));
                }
            }
            for (Map.Entry<String, Field> column : lowerCaseColumns.entrySet()) {
                if (!existing.contains(column.getKey())) {
                    Field field = column.getValue();
                    db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(field.getName()) + " " + columnType(field.getType()));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        checked.add(name);
    }

    public String keyColumn() {
        if (key == null) throw new IllegalStateException("no @PrimaryKey in " + claxx.getName());
        return key.getName();
    }

    public Object keyValue(Object entity) {
        keyColumn();
        return read(key, entity);
    }

    /** Writes the rowid SQLite gave an AUTO_INCREMENT key that was still unset. */
    public void setAutoKey(Object entity, long rowId) {
        if (key == null || !autoIncrement || rowId <= 0 || !unassigned(read(key, entity))) return;
        try {
            Class<?> type = key.getType();
            key.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean unassigned(Object value) {
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    public ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns.values()) {
            Object value = read(field, entity);
            if (field == key && autoIncrement && unassigned(value)) continue;
            String column = quote(field.getName());
            if (value == null) values.putNull(column);
            else if (value instanceof String) values.put(column, (String) value);
            else if (value instanceof BigDecimal) values.put(column, ((BigDecimal) value).toPlainString());
            else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1L : 0L);
            else if (value instanceof Double || value instanceof Float) values.put(column, ((Number) value).doubleValue());
            else values.put(column, ((Number) value).longValue());
        }
        return values;
    }

    /** An entity from the current row; columns are matched to fields by name, later columns win. */
    @SuppressWarnings("unchecked")
    public <T> T fromCursor(Cursor cursor) {
        try {
            java.lang.reflect.Constructor<?> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String column = cursor.getColumnName(i);
                Field field = columns.get(column);
                if (field == null) field = lowerCaseColumns.get(column.toLowerCase(Locale.ROOT));
                if (field != null) write(field, entity, cursor, i);
            }
            return (T) entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + claxx.getName(), e);
        }
    }

    private static Object read(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object entity, Cursor cursor, int i) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(i)) {
            if (!type.isPrimitive()) field.set(entity, null);
        } else if (type == String.class) {
            field.set(entity, cursor.getString(i));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(i));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(i));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, cursor.getShort(i));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(i) != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(i));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(i));
        } else {
            field.set(entity, new BigDecimal(cursor.getString(i)));
        }
    }
}
