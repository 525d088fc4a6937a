/*
 * Holds one place's data and carries it between components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Several fields, among them locType, direction, radius, speed,
 * satellite, operationers and time, can be set but have no getter here, so they only travel inside
 * a parcel or a clone.
 */
package com.ellalin.android.common.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * A place: a located position (with the fix's accuracy data) or a searched point of interest,
 * with its address parts.
 */
public class LocationBean implements Parcelable, Cloneable {
    private String uid;
    private String locName;
    private String addStr;
    private String mainAddress;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    /**
     * latitude and longitude are stored apart from location, and nothing in this class keeps the
     * two in step.
     */
    private double latitude;
    private double longitude;
    /**
     * May be null; the parcel records whether it is present.
     */
    private LatLng location;
    private int locType;
    private float direction;
    private float radius;
    private float speed;
    private int satellite;
    private int operationers;
    private String time;

    public LocationBean() {
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getAddStr() {
        return addStr;
    }

    public void setAddStr(String addStr) {
        this.addStr = addStr;
    }

    public String getMainAddress() {
        return mainAddress;
    }

    public void setMainAddress(String mainAddress) {
        this.mainAddress = mainAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSatellite(int satellite) {
        this.satellite = satellite;
    }

    public void setOperationers(int operationers) {
        this.operationers = operationers;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor. Adding, removing or
        // reordering a field here without the same change there shifts every later read.
        dest.writeString(uid);
        dest.writeString(locName);
        dest.writeString(addStr);
        dest.writeString(mainAddress);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(streetNum);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // LatLng goes as its two coordinates.
        dest.writeInt(location == null ? 0 : 1);
        if (location != null) {
            dest.writeDouble(location.latitude);
            dest.writeDouble(location.longitude);
        }
        dest.writeInt(locType);
        dest.writeFloat(direction);
        dest.writeFloat(radius);
        dest.writeFloat(speed);
        dest.writeInt(satellite);
        dest.writeInt(operationers);
        dest.writeString(time);
    }

    /**
     * Reads in writeToParcel's order; being protected, it is reachable from CREATOR and from
     * subclasses.
     */
    protected LocationBean(Parcel in) {
        uid = in.readString();
        locName = in.readString();
        addStr = in.readString();
        mainAddress = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        streetNum = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Only flag 1 consumes the two doubles. With 0, location stays null and the next int read
        // is locType.
        if (in.readInt() == 1) {
            // Java evaluates arguments left to right, so the first double read becomes the
            // latitude, matching the write order.
            location = new LatLng(in.readDouble(), in.readDouble());
        }
        locType = in.readInt();
        direction = in.readFloat();
        radius = in.readFloat();
        speed = in.readFloat();
        satellite = in.readInt();
        operationers = in.readInt();
        time = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild a LocationBean, for
     * example from an Intent extra or a Bundle.
     */
    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) {
            return new LocationBean(in);
        }

        @Override
        public LocationBean[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new LocationBean[size];
        }
    };
}
