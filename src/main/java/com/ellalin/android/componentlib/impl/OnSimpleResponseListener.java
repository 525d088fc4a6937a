/*
 * Does nothing on success or error; subclass it to handle just the string response or the failure.
 */
package com.ellalin.android.componentlib.impl;

import com.ellalin.android.componentlib.callback.OnResponseListener;

public class OnSimpleResponseListener implements OnResponseListener {
    @Override
    public void success(String response) {
    }

    @Override
    public void error(int code, String message) {

    }
}
