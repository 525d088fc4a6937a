/*
 * Gives each API service subclass its own WebService, created in the constructor, and forwards
 * cancelAll to that instance.
 */
package com.ellalin.android.componentlib.apiservice;

import com.ellalin.android.componentlib.dataservice.WebService;

public abstract class AbsApiService {

    protected WebService mWebService;

    public AbsApiService() {
        mWebService = new WebService();
    }

    public void cancelAll() {
        mWebService.cancelAll();
    }

}
