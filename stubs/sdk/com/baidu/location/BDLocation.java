// Stand-in for the Baidu location fix (a plain value filled by LocationClient).
package com.baidu.location;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeNone = 0;
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;

    int locType = TypeNone;
    double latitude;
    double longitude;
    String time;
    String province;
    String city;
    String district;
    String street;
    String streetNumber;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /** Accuracy in metres: unknown here. */
    public float getRadius() {
        return 0f;
    }

    /**
     * Speed, satellite count, direction and operator are fixed at 0 in this stub, whereas the
     * Baidu SDK fills them from the fix.
     */
    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public float getDirection() {
        return 0f;
    }

    public int getOperators() {
        return 0;
    }

    /** POIs around the fix: none known here. */
    public List<PoiInfo> getPoiList() {
        return new ArrayList<>();
    }
}
