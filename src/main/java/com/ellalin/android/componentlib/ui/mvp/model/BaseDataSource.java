/*
 * Contract for tracking HTTP requests so they can be cancelled together.
 */
package com.ellalin.android.componentlib.ui.mvp.model;

import com.ellalin.android.common.httpservice.params.HttpRequest;

public interface BaseDataSource {
    void addRequest(HttpRequest request);
    void cancelRequest();
}
