/*
 * Builds three non-looping wheels in a row and keeps them chained: the province wheel's choice
 * decides the city list, and the city wheel's choice decides the district list. Each select method
 * sets its wheel's position, records the chosen name, loads the next wheel's items and calls the
 * next select method. A change therefore cascades rightward, keeping the three name fields and
 * three lists in step. setUpData supplies the data and selects every first entry; setAreas finds
 * the indices by name and enters the same cascade.
 */
package com.ellalin.android.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ellalin.android.widget.datepicker.LoopView;
import com.ellalin.android.widget.picker.bean.CityModel;
import com.ellalin.android.widget.picker.bean.DistrictModel;
import com.ellalin.android.widget.picker.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Three wheels side by side: province, city and district. Turning a wheel fills the wheels right
 * of it from its choice, starting at their first entry. The names chosen are in the public
 * fields; a name is "" when its wheel is empty.
 */
public class CityPicker extends LinearLayout {
    /**
     * A write here is not reflected on the wheels; the select methods overwrite these on every
     * turn.
     */
    public String mCurrentProvinceName = "";
    public String mCurrentCityName = "";
    public String mCurrentDistrictName = "";

    private final LoopView mProvinceView;
    private final LoopView mCityView;
    private final LoopView mDistrictView;
    /**
     * The lists backing each wheel; the city and district lists are replaced on every province or
     * city choice.
     */
    private List<ProvinceModel> mProvinces = Collections.emptyList();
    private List<CityModel> mCities = Collections.emptyList();
    private List<DistrictModel> mDistricts = Collections.emptyList();

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mProvinceView = addWheel(context);
        mCityView = addWheel(context);
        mDistrictView = addWheel(context);
        // A user turn resets the wheels to the right to their first entry.
        mProvinceView.setListener(index -> selectProvince(index, 0, 0));
        mCityView.setListener(index -> selectCity(index, 0));
        mDistrictView.setListener(this::selectDistrict);
    }

    private LoopView addWheel(Context context) {
        LoopView wheel = new LoopView(context);
        wheel.setIsLoop(false);
        // Width 0 with weight 1 splits the row into three equal columns.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Fills the wheels from the provinces, each wheel at its first entry.
     */
    public void setUpData(List<ProvinceModel> provinces) {
        // Null is treated as no provinces, so every wheel ends up empty and every name "".
        mProvinces = provinces == null ? Collections.<ProvinceModel>emptyList() : provinces;
        mProvinceView.setItems(provinceNames());
        selectProvince(0, 0, 0);
    }

    /**
     * Turns the wheels to the named province, city and district; a name not found leaves its
     * wheel and the ones right of it at their first entry.
     */
    public void setAreas(String province, String city, String district) {
        // indexOf gives -1 for a name not found, and max clamps it to 0. For example, with
        // provinces [A, B], setAreas("B", "X", "Y") where B has no city X: province 1, city -1 so
        // the district stays 0, then the city is clamped to 0, giving selectProvince(1, 0, 0).
        int provinceIndex = Math.max(0, provinceNames().indexOf(province));
        int cityIndex = 0;
        int districtIndex = 0;
        // City and district are only looked up under a province that exists; otherwise both stay
        // 0.
        if (provinceNames().contains(province)) {
            List<CityModel> cities = listOrEmpty(mProvinces.get(provinceIndex).getCityList());
            cityIndex = cityNames(cities).indexOf(city);
            if (cityIndex >= 0) {
                districtIndex = Math.max(0, districtNames(listOrEmpty(cities.get(cityIndex).getDistrictList())).indexOf(district));
            }
            cityIndex = Math.max(0, cityIndex);
        }
        selectProvince(provinceIndex, cityIndex, districtIndex);
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (ProvinceModel province : mProvinces) {
            names.add(province.getName());
        }
        return names;
    }

    private static List<String> cityNames(List<CityModel> cities) {
        List<String> names = new ArrayList<>();
        for (CityModel city : cities) {
            names.add(city.getName());
        }
        return names;
    }

    private static List<String> districtNames(List<DistrictModel> districts) {
        List<String> names = new ArrayList<>();
        for (DistrictModel district : districts) {
            names.add(district.getName());
        }
        return names;
    }

    private void selectProvince(int index, int cityIndex, int districtIndex) {
        mProvinceView.setCurrentPosition(index);
        // An index past the list, as with no provinces, empties the rest of the chain instead of
        // throwing.
        if (index < mProvinces.size()) {
            ProvinceModel province = mProvinces.get(index);
            mCurrentProvinceName = province.getName();
            // A province with a null city list counts as having no cities.
            mCities = listOrEmpty(province.getCityList());
        } else {
            mCurrentProvinceName = "";
            mCities = Collections.emptyList();
        }
        mCityView.setItems(cityNames(mCities));
        selectCity(cityIndex, districtIndex);
    }

    private void selectCity(int index, int districtIndex) {
        mCityView.setCurrentPosition(index);
        if (index < mCities.size()) {
            CityModel city = mCities.get(index);
            mCurrentCityName = city.getName();
            mDistricts = listOrEmpty(city.getDistrictList());
        } else {
            mCurrentCityName = "";
            mDistricts = Collections.emptyList();
        }
        mDistrictView.setItems(districtNames(mDistricts));
        selectDistrict(districtIndex);
    }

    private void selectDistrict(int index) {
        mDistrictView.setCurrentPosition(index);
        // Same bound check as the other two wheels: an empty district wheel yields "".
        mCurrentDistrictName = index < mDistricts.size() ? mDistricts.get(index).getName() : "";
    }

    private static <T> List<T> listOrEmpty(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
