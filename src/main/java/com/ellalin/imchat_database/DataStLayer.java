/*
 * Runs one SQL statement at a time on the app's writable database inside a transaction and reports
 * success as a boolean. A lazily created shared instance keeps the context in a static field,
 * which execSQL uses to open the database through DataBaseHelper.
 */
package com.ellalin.imchat_database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * description: 数据库操作层
 *
 */

public class DataStLayer {
    static Context mContext;
    public DataStLayer(Context context){
        mContext = context;
    }
    private static DataStLayer mInstance;
    /**
     * Only the first call creates the instance, so later contexts passed here are ignored; calling
     * the public constructor directly replaces the shared static context.
     */
    public static DataStLayer getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataStLayer(context);
        }
        return mInstance;
    }



    /**
     * 执行SQL语句
     *
     * @param sql
     * @return
     */
    public boolean execSQL(String sql) throws Exception {
        SQLiteDatabase sdb = null;
        try {
            sdb = DataBaseHelper.getInstance(mContext, DatabaseSystemField.databaseName,
                    DatabaseSystemField.databaseVersion).getWritableDatabase();
            sdb.beginTransaction();
            sdb.execSQL(sql);
            sdb.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sdb != null) {
                // Ending the transaction without setTransactionSuccessful, as after an exception,
                // rolls the statement back.
                sdb.endTransaction();
                sdb.close();
            }
        }
    }

}
