/*
 * Plain holder for a province's name and its city list; CityPicker reads both, treating a null
 * list as empty.
 */
package com.ellalin.android.widget.picker.bean;

import java.util.List;

public class ProvinceModel {
    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
