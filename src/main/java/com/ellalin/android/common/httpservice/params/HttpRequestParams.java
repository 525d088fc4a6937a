/*
 * Base params shared by GET and POST: a URL, optional RequestOptions that stay null until set, and
 * a retry count that starts at DEFAULT_RETRY_COUNT, which is 0.
 */
package com.ellalin.android.common.httpservice.params;

import com.ellalin.android.common.httpservice.bean.RequestOptions;

public class HttpRequestParams {
    public static final int DEFAULT_RETRY_COUNT = 0;
    private String mUrl;
    private RequestOptions mRequestOptions;
    private int mRetryCount = DEFAULT_RETRY_COUNT;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    /**
     * Returns null unless setRequestOptions was called; nothing in this class supplies a default.
     */
    public RequestOptions getRequestOptions() {
        return mRequestOptions;
    }

    public void setRequestOptions(RequestOptions requestOptions) {
        mRequestOptions = requestOptions;
    }
}
