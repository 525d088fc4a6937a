/*
 * Builds a province, city and district tree from the SAX events of a region XML file. Each opening
 * Province, City or District tag creates a fresh model in a field, and the matching closing tag
 * appends that model to the model one level up. The handler is stateful and depends on strict
 * nesting: a District must sit inside a City, which must sit inside a Province. getDataList is
 * complete only after parsing has finished.
 */
package com.ellalin.buyer.ui.citypicker;

import com.ellalin.android.widget.picker.bean.CityModel;
import com.ellalin.android.widget.picker.bean.DistrictModel;
import com.ellalin.android.widget.picker.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityXmlParserHandler extends DefaultHandler {

    private static final String PROVINCE = "Province";
    private static final String CITY = "City";
    private static final String DISTRICT = "District";

    /**
     * These fields hold the most recently opened element of each level, and closing tags use them
     * as the parents. Every opening tag replaces the field for its level.
     */
    private ProvinceModel provinceModel = new ProvinceModel();
    private CityModel cityModel = new CityModel();
    private DistrictModel districtModel = new DistrictModel();

    /**
     * The result list gets one entry each time a Province element closes.
     */
    private List<ProvinceModel> provinceList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so reading it before the parse ends gives a
     * partial tree.
     */
    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        // Tags other than the three names are ignored. Matching uses qName, so it depends on the
        // tag name exactly as written, including any prefix.
        switch (qName) {
            case PROVINCE:
                provinceModel = new ProvinceModel();
                // Attributes are read by position, not by name. The name must be the first
                // attribute, and for District the zip code must be the second.
                provinceModel.setName(attributes.getValue(0));
                List<CityModel> cityList = new ArrayList<>();
                provinceModel.setCityList(cityList);
                break;
            case CITY:
                cityModel = new CityModel();
                cityModel.setName(attributes.getValue(0));
                List<DistrictModel> districtList = new ArrayList<>();
                cityModel.setDistrictList(districtList);
                break;
            case DISTRICT:
                districtModel = new DistrictModel();
                districtModel.setName(attributes.getValue(0));
                districtModel.setZipcode(attributes.getValue(1));
                break;
        }

    }

    /**
     * Text between tags is never used; all data comes from attributes.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        // Closing a City adds the same cityModel instance whose district list the preceding
        // District closes filled. Each close must therefore follow its children's closes, as in
        // well-formed XML.
        switch (qName) {
            case DISTRICT:
                cityModel.getDistrictList().add(districtModel);
                break;
            case CITY:
                provinceModel.getCityList().add(cityModel);
                break;
            case PROVINCE:
                provinceList.add(provinceModel);
                break;
        }
    }
}
