// Stand-in for the Baidu reverse geocode result (not found here: no address, point or POIs).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    public AddressComponent getAddressDetail() {
        return null;
    }

    public LatLng getLocation() {
        return null;
    }

    public String getAddress() {
        return null;
    }

    public List<PoiInfo> getPoiList() {
        return null;
    }
}
