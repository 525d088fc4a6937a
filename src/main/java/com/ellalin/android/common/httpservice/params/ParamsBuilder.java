/*
 * Collects key-value pairs into a map and turns them into a string through GsonUtils.toJson. put
 * chains, and a repeated key replaces the earlier value.
 */
package com.ellalin.android.common.httpservice.params;

import android.support.annotation.NonNull;

import com.ellalin.android.common.utils.GsonUtils;

import java.util.HashMap;

public class ParamsBuilder {
    private HashMap<String, Object> mParamsMap;

    public ParamsBuilder() {
        mParamsMap = new HashMap<>();
    }

    public ParamsBuilder(@NonNull HashMap<String, Object> map) {
        // Uses the given map itself, not a copy, so later puts also change the caller's map.
        mParamsMap = map;
    }

    public ParamsBuilder put(String k, Object v) {
        mParamsMap.put(k, v);
        return this;
    }

    public String build() {
        return GsonUtils.toJson(mParamsMap);
    }
}
