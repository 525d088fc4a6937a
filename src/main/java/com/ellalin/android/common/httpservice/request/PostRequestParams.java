/*
 * Holds two alternative POST bodies: an object map that HttpPostRequest.post sends as JSON, and a
 * string map that the form-posting methods send as form fields.
 */
package com.ellalin.android.common.httpservice.request;

import com.ellalin.android.common.httpservice.params.HttpRequestParams;

import java.util.HashMap;

public class PostRequestParams extends HttpRequestParams {

    private HashMap<String, Object> mParamsMap;
    private HashMap<String, String> mStringParamsMap;

    public HashMap<String, Object> getParamsMap() {
        return mParamsMap;
    }

    /**
     * Stores the given map reference, so later changes to that map show up in the request.
     */
    public void setParamsMap(HashMap<String, Object> mParamsMap) {
        this.mParamsMap = mParamsMap;
    }

    public HashMap<String, String> getStringParamsMap() {
        return mStringParamsMap;
    }

    public void setStringParamsMap(HashMap<String, String> mStringParamsMap) {
        this.mStringParamsMap = mStringParamsMap;
    }
}
