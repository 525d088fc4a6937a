/*
 * Top-level Application that runs install and initialises ImManager after the base setup, and
 * gives BaseApplication its error activity and its database name and version.
 */
package com.ellalin.buyer;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ellalin.android.componentlib.BaseApplication;
import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.imchat_application.ImManager;

/**
 * 功能描述:APP的顶层Application
 */

public class BuyerApplication extends BaseApplication {

    private static final String DB_NAME = "hbb_db.db";
    private static final String DB_TEST_NAME = "hbb_test_db.db";
    private static final int DB_VERSION = 1;


    @Override
    public void onCreate() {
        super.onCreate();
        install();
        ImManager.getIntance().init(this);
    }

    @NonNull
    @Override
    protected Class<? extends Activity> getErrorActivity() {
        // RLLoginActivity is the activity handed to the base class for errors.
        return RLLoginActivity.class;
    }

    @Override
    protected String getDBName() {
        // When EnvVar reports debug, the test database file is used, so debug data is kept in a
        // different file from live data.
        return EnvVar.share().isDebug() ? DB_TEST_NAME : DB_NAME;
    }

    @Override
    protected int getDBVersion() {
        return DB_VERSION;
    }
}
