/*
 * Represents one spec attribute, built either from an "ID，name" string or from a Parcel, and
 * groups the SpecTypeValue entries under it. Parcelling writes the inherited Attribute fields
 * first and then the value list.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格
 */
public class SpecType extends Attribute implements Parcelable {

    private List<SpecTypeValue> SpecTypeValueList;

    public static final String NONE_SPEC = "0";  // 0规
    public static final String SINGLE_SPEC = "1";  // 单规
    public static final String DOUBLE_SPEC = "2";  // 双规

    public List<SpecTypeValue> getSpecTypeValueList() {
        return SpecTypeValueList;
    }

    public void setSpecTypeValueList(List<SpecTypeValue> specTypeValueList) {
        SpecTypeValueList = specTypeValueList;
    }

    /**
     * Creates the list on the first add, so a SpecType from the no-arg or string constructor has a
     * null list until then.
     */
    public void addSpecTypeValue(SpecTypeValue specTypeValue) {
        if (SpecTypeValueList == null) {
            SpecTypeValueList = new ArrayList<>();
        }
        SpecTypeValueList.add(specTypeValue);
    }

    public SpecType() {
    }

    // 构造
    public SpecType(String str) {
        // DELIMITER is a full-width comma. "3，Colour" splits into two parts and sets ID "3" and
        // name "Colour". Any other part count, such as text using an ASCII comma or a name
        // containing the delimiter, leaves both unset.
        String[] specType = str.split(SpecTypeValue.DELIMITER); // "1，口味"
        if (specType.length == 2) { // ["1","口味"]
            setAttributeID(specType[0]);
            setAttributeName(specType[1]);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.SpecTypeValueList);
    }

    protected SpecType(Parcel in) {
        super(in);
        // The class loader of SpecTypeValue lets readArrayList rebuild the nested value
        // parcelables written by writeList.
        this.SpecTypeValueList = in.readArrayList(SpecTypeValue.class.getClassLoader());
    }

    public static final Creator<SpecType> CREATOR = new Creator<SpecType>() {
        @Override
        public SpecType createFromParcel(Parcel source) {
            return new SpecType(source);
        }

        @Override
        public SpecType[] newArray(int size) {
            return new SpecType[size];
        }
    };
}
