/*
 * Parcelable holder for a base's identity, postal address, coordinates and contact, passed between
 * Android components by flattening its thirteen string fields in a fixed order. The constructor is
 * protected so that subclasses can reuse it.
 */
package com.ellalin.buyer.bean.bas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 仓库（配送中心）及其地址、联系人
 */
public class Base implements Parcelable {
    /**
     * ID and code of the "all bases" entry of the base menu; never a real base.
     */
    public static final String ALL_BASE = "-1";

    /**
     * Compared with ALL_BASE to tell the menu's "all bases" entry from a real base.
     */
    private String BaseID;
    private String BaseCode;
    private String BaseName;
    private String Country;
    private String Province;
    private String City;
    private String District;
    private String MainAddress;
    private String ZipCode;
    //纬度、经度
    private String GPS_Lat;
    private String GPS_Lng;
    //仓库联系人及电话
    private String BaseUserName;
    private String BaseUserPhone;

    /**
     * Leaves every field null, and the getters return null until a setter or the parcel fills
     * them.
     */
    public Base() {
    }

    /**
     * Reads in the order writeToParcel writes; ShopBase reads its own field after these.
     */
    protected Base(Parcel in) {
        BaseID = in.readString();
        BaseCode = in.readString();
        BaseName = in.readString();
        Country = in.readString();
        Province = in.readString();
        City = in.readString();
        District = in.readString();
        MainAddress = in.readString();
        ZipCode = in.readString();
        GPS_Lat = in.readString();
        GPS_Lng = in.readString();
        BaseUserName = in.readString();
        BaseUserPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position; a mismatch shifts every later string, e.g. City would be read into District.
        dest.writeString(BaseID);
        dest.writeString(BaseCode);
        dest.writeString(BaseName);
        dest.writeString(Country);
        dest.writeString(Province);
        dest.writeString(City);
        dest.writeString(District);
        dest.writeString(MainAddress);
        dest.writeString(ZipCode);
        dest.writeString(GPS_Lat);
        dest.writeString(GPS_Lng);
        dest.writeString(BaseUserName);
        dest.writeString(BaseUserPhone);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    /**
     * Required by Parcelable; unparceling goes through the protected constructor.
     */
    public static final Creator<Base> CREATOR = new Creator<Base>() {
        @Override
        public Base createFromParcel(Parcel source) {
            return new Base(source);
        }

        @Override
        public Base[] newArray(int size) {
            return new Base[size];
        }
    };

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String baseID) {
        BaseID = baseID;
    }

    public String getBaseCode() {
        return BaseCode;
    }

    public void setBaseCode(String baseCode) {
        BaseCode = baseCode;
    }

    public String getBaseName() {
        return BaseName;
    }

    public void setBaseName(String baseName) {
        BaseName = baseName;
    }

    /**
     * Country and ZipCode have getters but no setters in this class.
     */
    public String getCountry() {
        return Country;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getMainAddress() {
        return MainAddress;
    }

    public void setMainAddress(String mainAddress) {
        MainAddress = mainAddress;
    }

    public String getZipCode() {
        return ZipCode;
    }

    /**
     * Latitude and longitude stay as text, and nothing here parses or checks them.
     */
    public String getGPS_Lat() {
        return GPS_Lat;
    }

    public void setGPS_Lat(String GPS_Lat) {
        this.GPS_Lat = GPS_Lat;
    }

    public String getGPS_Lng() {
        return GPS_Lng;
    }

    public void setGPS_Lng(String GPS_Lng) {
        this.GPS_Lng = GPS_Lng;
    }

    public String getBaseUserName() {
        return BaseUserName;
    }

    public void setBaseUserName(String baseUserName) {
        BaseUserName = baseUserName;
    }

    public String getBaseUserPhone() {
        return BaseUserPhone;
    }

    public void setBaseUserPhone(String baseUserPhone) {
        BaseUserPhone = baseUserPhone;
    }
}
