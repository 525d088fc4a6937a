/*
 * Request params that add a string-to-string map for GET calls; the map is held by reference and
 * may be null.
 */
package com.ellalin.android.common.httpservice.params;

import java.util.HashMap;

public class GetRequestParams extends HttpRequestParams {
    private HashMap<String, String> mParamsMap;

    public HashMap<String, String> getParamsMap() {
        return mParamsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        mParamsMap = paramsMap;
    }
}
