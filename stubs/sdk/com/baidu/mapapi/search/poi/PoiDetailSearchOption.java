// Stand-in for the Baidu POI detail request.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.poiUid = uid;
        return this;
    }
}
