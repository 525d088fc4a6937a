/*
 * Process-wide holder that builds two LiteOrm instances over the same database, a single-table one
 * and a cascade one, from settings stored by init. init must be called first, because it saves the
 * name, version, upgrade listener and application context that createConfig reads, then builds
 * both instances. single() and cascade() recreate an instance lazily only if its field is null.
 */
package com.ellalin.android.common.dao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;

public class OrmInstance {
    /**
     * Static, so the values from the last init call apply to every config built afterwards.
     */
    private static String DB_NAME;
    private static int DB_VERSION;
    private static OrmInstance INSTANCE;
    private Context mContext;
    private SQLiteHelper.OnUpdateListener mOnUpdateListener;
    private LiteOrm mSingleLiteOrm;//单实例的liteOrm
    private LiteOrm mCascadeLiteOrm;//关联实例的liteOrm

    private OrmInstance() {
    }

    public static OrmInstance share() {
        if (INSTANCE == null) {
            INSTANCE = new OrmInstance();
        }
        return INSTANCE;
    }


    public void init(Context context, String dbName, int dbVersion, SQLiteHelper.OnUpdateListener onUpdateListener) {
        DB_NAME = dbName;
        DB_VERSION = dbVersion;
        mOnUpdateListener = onUpdateListener;
        // The application context is kept so the holder does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mSingleLiteOrm = createSingeOrm();
        mCascadeLiteOrm = createCascadeOrm();
    }


    private DataBaseConfig createConfig(Context context) {
        DataBaseConfig config = new DataBaseConfig(context, DB_NAME);

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version passed to init is replaced by the app's versionCode whenever the package
            // lookup succeeds; the given version stays only if the lookup fails.
            DB_VERSION = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        config.dbVersion = DB_VERSION;
        config.onUpdateListener = mOnUpdateListener;
        return config;
    }

    public LiteOrm single() {
        if (mSingleLiteOrm == null) {
            mSingleLiteOrm = createSingeOrm();
        }
        return mSingleLiteOrm;
    }

    private LiteOrm createSingeOrm() {
        LiteOrm liteOrm = LiteOrm.newSingleInstance(createConfig(mContext));
        // Write-ahead logging is turned on only for the single instance's database.
        liteOrm.getWritableDatabase().enableWriteAheadLogging();//开启本地DB的WAL
        liteOrm.setDebugged(true);
        return liteOrm;
    }

    public LiteOrm cascade() {
        if (mCascadeLiteOrm == null) {
            mCascadeLiteOrm = createCascadeOrm();
        }
        return mCascadeLiteOrm;
    }

    private LiteOrm createCascadeOrm() {
        LiteOrm liteOrm = LiteOrm.newCascadeInstance(createConfig(mContext));
        liteOrm.setDebugged(true);
        return liteOrm;
    }


}
