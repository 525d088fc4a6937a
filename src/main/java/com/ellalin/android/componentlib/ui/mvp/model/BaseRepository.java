/*
 * Stores every added HttpRequest in one set; cancelRequest calls cancel on each tracked request
 * and then empties the set, so a later call skips them while new requests can still be added.
 */
package com.ellalin.android.componentlib.ui.mvp.model;

import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.httpservice.util.HttpRequestSet;

import java.util.Iterator;

public class BaseRepository implements BaseDataSource {

    protected final String TAG = getClass().getSimpleName();
    private HttpRequestSet mHttpRequestSet = new HttpRequestSet();

    @Override
    public void addRequest(HttpRequest request) {
        mHttpRequestSet.add(request);
    }

    @Override
    public void cancelRequest() {
        Iterator iterator = mHttpRequestSet.iterator();
        while (iterator.hasNext()) {
            HttpRequest next = (HttpRequest) iterator.next();
            next.cancel();
        }
        mHttpRequestSet.clear();
    }
}
