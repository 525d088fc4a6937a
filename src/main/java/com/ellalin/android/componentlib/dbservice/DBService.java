/*
 * Abstract base holding a protected log tag and result codes: -1 error, 0 success.
 */
package com.ellalin.android.componentlib.dbservice;

public abstract class DBService {
    protected static final String TAG = "DBService";
    protected static final int ERROR_CODE = -1;
    protected static final int SUCCESS_CODE = 0;
}
