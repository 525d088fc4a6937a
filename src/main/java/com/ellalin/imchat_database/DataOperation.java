package com.ellalin.imchat_database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * description: 封装了数据库表需要用到的方法
 *
 */

public class DataOperation {

    /**
     * 删除数据库中指定表
     * @param context
     * @param TableName
     * @return
     * @throws Exception
     */
    public static boolean deleteTableByDBName(Context context,
                                              String TableName) throws Exception {
        SQLiteDatabase db = getWriteableDatabase(context);
        // The table name is joined into the statement as given. Without IF EXISTS, a missing table
        // makes execSQL throw to the caller; the database is still closed first.
        String sql = "DROP TABLE  " + TableName;
        try {
            db.execSQL(sql);
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * 生成可读写数据库对象
     *
     * @param context
     * @return
     */
    public static SQLiteDatabase getWriteableDatabase(Context context) throws Exception{
        // Writable and readable access both go through the helper built from the name and version
        // in DatabaseSystemField.
        return DataBaseHelper.getInstance(context, DatabaseSystemField.databaseName,
                DatabaseSystemField.databaseVersion).getWritableDatabase();
    }

    /**
     * 生成只读数据库对象
     *
     * @param context
     * @return
     */
    public static SQLiteDatabase getReadableDatabase(Context context) throws Exception{
        return DataBaseHelper.getInstance(context, DatabaseSystemField.databaseName,
                DatabaseSystemField.databaseVersion).getReadableDatabase();
    }

}
