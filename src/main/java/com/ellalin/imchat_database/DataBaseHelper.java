/*
 * Opens the IM SQLite database through one process-wide SQLiteOpenHelper. It creates the
 * conversation-record and IM-user tables on first open. When the version goes up, it drops both
 * tables and recreates them, so every stored row is lost. SQLiteOpenHelper calls onUpgrade only
 * for a higher version; its default onDowngrade throws for a lower one.
 */
package com.ellalin.imchat_database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * description: IM 本地数据库，建表及升级（升级时删表重建）
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static DataBaseHelper mInstance;

    private DataBaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * The first call's name and version are kept for the life of the process.
     */
    public static synchronized DataBaseHelper getInstance(Context context, String name, int version) {
        if (mInstance == null) {
            // Holding the application context keeps a passed Activity from being retained by the
            // singleton.
            mInstance = new DataBaseHelper(context.getApplicationContext(), name, version);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DatabaseSystemField.Create_ConvesationRecord_Sql);
        db.execSQL(DatabaseSystemField.Create_ImUserModel_Sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DatabaseSystemField.DROP_ConversationRecord);
        db.execSQL(DatabaseSystemField.DROP_ImUserModel);
        // Runs after both drops, so the CREATE statements find no existing tables.
        onCreate(db);
    }
}
