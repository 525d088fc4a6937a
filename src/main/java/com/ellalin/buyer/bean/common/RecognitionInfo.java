/*
 * Read-only result holding a recognised address split into province, city, district and street,
 * plus a contact name and phone; only getters are declared.
 */
package com.ellalin.buyer.bean.common;

/**
 * 智能识别出的收货地址及联系人
 */
public class RecognitionInfo {
    private String Province;
    private String City;
    private String District;
    private String MainAddress;
    private String Name;
    private String Phone;

    public String getProvince() {
        return Province;
    }

    public String getCity() {
        return City;
    }

    public String getDistrict() {
        return District;
    }

    public String getMainAddress() {
        return MainAddress;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }
}
