/*
 * Builds, once per process, a map from city name to the names of its districts. It SAX-parses the
 * province_data.xml asset with CityXmlParserHandler and flattens the province, city and district
 * tree it returns. share() creates the single instance lazily under the class lock, so the parse
 * runs on the first caller's thread and later callers get the same map.
 */
package com.ellalin.buyer.utils;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.ellalin.android.widget.picker.bean.CityModel;
import com.ellalin.android.widget.picker.bean.DistrictModel;
import com.ellalin.android.widget.picker.bean.ProvinceModel;
import com.ellalin.buyer.BuyerApplication;
import com.ellalin.buyer.ui.citypicker.CityXmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

/**
 * 城市到其区县的映射，读自 assets 的 province_data.xml（与城市选择器同一份数据），只读一次
 */
public class AddressDistrictHelper {

    private static AddressDistrictHelper sInstance;

    /**
     * getDistrictDataMap returns this map itself, not a copy, so changes a caller makes are seen
     * by every other caller.
     */
    private final Map<String, String[]> mDistrictDataMap = new HashMap<>();

    private AddressDistrictHelper() {
        InputStream inputStream = null;
        try {
            inputStream = BuyerApplication.getInstance().getAssets().open("province_data.xml");
            CityXmlParserHandler handler = new CityXmlParserHandler();
            SAXParserFactory.newInstance().newSAXParser().parse(inputStream, handler);
            for (ProvinceModel province : handler.getDataList()) {
                for (CityModel city : province.getCityList()) {
                    List<DistrictModel> districtList = city.getDistrictList();
                    // A city with a null district list maps to an empty array rather than null, so
                    // callers can loop over the value without a null check.
                    String[] districts = new String[districtList == null ? 0 : districtList.size()];
                    for (int i = 0; i < districts.length; i++) {
                        districts[i] = districtList.get(i).getName();
                    }
                    // Cities with the same name in different provinces share one key; the one
                    // parsed later replaces the earlier entry.
                    mDistrictDataMap.put(city.getName(), districts);
                }
            }
        } catch (Throwable e) {
            // Without the data the map stays empty, so no city asks for a district.
            e.printStackTrace();
        } finally {
            // Runs on success and on failure, so the asset stream is closed even when parsing
            // throws.
            IOUtils.safeClose(inputStream);
        }
    }

    public static synchronized AddressDistrictHelper share() {
        if (sInstance == null) {
            sInstance = new AddressDistrictHelper();
        }
        return sInstance;
    }

    /**
     * 城市名 -> 区县名列表
     */
    public Map<String, String[]> getDistrictDataMap() {
        return mDistrictDataMap;
    }
}
