/*
 * Holds a user's location, app and handset details on top of whatever User already carries. Every
 * added field is a String that is read and written through a plain getter and setter pair, with no
 * parsing, checking or defaults, so an unset field reads as null.
 */
package com.ellalin.buyer.bean.user;

/**
 * 用户信息存储
 */

public class UserInfoConfig extends User {

    /** 地图经度 */
    private String GPS_Lng;
    /** 地图纬度 */
    private String GPS_Lat;
    /** 地图地址 */
    private String GPS_Address;
    /** app名字 */
    private String AppName;
    /** app版本号 */
    private String AppVersion;
    /** 手机制造商 */
    private String MobileManufacturer;
    /** 手机型号 */
    private String MobileModel;
    /** 设备名 */
    private String MobileDevice;
    /** 系统版本号 */
    private String MobileVersion;
    /** 手机标识号 */
    private String MobileToken;
    /** 设备串号 */
    private String IMEI;
    /** 手机序列号 */
    private String SerialNumber;

    public String getGPS_Lng() {
        return GPS_Lng;
    }

    /**
     * Longitude is kept as text and stored exactly as given, so no numeric range or format is
     * enforced here; the same holds for the latitude and address setters below.
     */
    public void setGPS_Lng(String GPS_Lng) {
        this.GPS_Lng = GPS_Lng;
    }

    public String getGPS_Lat() {
        return GPS_Lat;
    }

    public void setGPS_Lat(String GPS_Lat) {
        this.GPS_Lat = GPS_Lat;
    }

    public String getGPS_Address() {
        return GPS_Address;
    }

    public void setGPS_Address(String GPS_Address) {
        this.GPS_Address = GPS_Address;
    }

    public String getAppName() {
        return AppName;
    }

    /**
     * Fields whose names start with a capital letter differ from their parameter only in case, so
     * a plain assignment sets the field without needing this.
     */
    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getMobileManufacturer() {
        return MobileManufacturer;
    }

    public void setMobileManufacturer(String mobileManufacturer) {
        MobileManufacturer = mobileManufacturer;
    }

    public String getMobileModel() {
        return MobileModel;
    }

    public void setMobileModel(String mobileModel) {
        MobileModel = mobileModel;
    }

    public String getMobileDevice() {
        return MobileDevice;
    }

    public void setMobileDevice(String mobileDevice) {
        MobileDevice = mobileDevice;
    }

    public String getMobileVersion() {
        return MobileVersion;
    }

    public void setMobileVersion(String mobileVersion) {
        MobileVersion = mobileVersion;
    }

    public String getMobileToken() {
        return MobileToken;
    }

    public void setMobileToken(String mobileToken) {
        MobileToken = mobileToken;
    }

    public String getIMEI() {
        return IMEI;
    }

    /**
     * The parameter shares the field's exact name, so this is needed here; without it the
     * assignment would only write the parameter back to itself.
     */
    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    /**
     * The serial number is stored as given; nothing here checks it against the IMEI or any other
     * device field.
     */
    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

}
