/*
 * An android.database.SQLException for the dao layer whose cause is attached through
 * safeInitCause, so a failed initCause is logged rather than thrown.
 */
package com.ellalin.android.common.dao;

import android.database.SQLException;
import android.util.Log;

public class DaoException extends SQLException {

    private static final long serialVersionUID = -5877937327907457779L;

    public DaoException() {
        super();
    }

    public DaoException(String detailMessage) {
        super(detailMessage);
    }

    public DaoException(String message, Throwable cause) {
        super(message);
        safeInitCause(cause);
    }

    public DaoException(Throwable cause) {
        safeInitCause(cause);
    }

    /**
     * Calls initCause(Throwable), logging instead of failing if the cause cannot be set.
     */
    protected void safeInitCause(Throwable cause) {
        try {
            // initCause throws if a cause was already set or the cause is this exception itself;
            // both cases are caught here.
            initCause(cause);
        } catch (Throwable throwable) {
            Log.e("DaoException", "Could not set initial cause", throwable);
            Log.e("DaoException", "Initial cause is:", cause);
        }
    }
}
