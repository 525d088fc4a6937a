/*
 * Empty success and error handlers, so a caller overrides only the OnResponseCallback method it
 * needs.
 */
package com.ellalin.android.componentlib.impl;

import com.ellalin.android.componentlib.callback.OnResponseCallback;

public class OnSimpleResponseCallback implements OnResponseCallback {
    @Override
    public void success(Object obj) {

    }

    @Override
    public void error(int code, String msg) {

    }
}
