/*
 * Plain holder for a district's name and zip code; CityPicker reads only the name.
 */
package com.ellalin.android.widget.picker.bean;

public class DistrictModel {
    private String name;
    private String zipcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
