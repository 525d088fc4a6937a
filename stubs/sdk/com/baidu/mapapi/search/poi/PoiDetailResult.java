// Stand-in for the Baidu POI detail result (not found here: no details).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String getName() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public LatLng getLocation() {
        return null;
    }

    public String getUid() {
        return null;
    }
}
