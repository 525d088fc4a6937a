/*
 * Holds one option of a spec attribute, plus SKU tag and trace fields. It converts to and from a
 * single string that joins AttributeID, OptionID and Value with a full-width comma. The string
 * form is cached in specTypeValueArr, parcelled with the object, and parsed back by the String
 * constructor.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 规格值
 * Example
 * "OptionID":"22222","Value":"1111","AttributeID":"1","SkuTagID":"2"
 */
public class SpecTypeValue extends AttributeOption implements Parcelable {
    // SKU 标识符.
    private String skuTagID;
    // 是否需要批次追踪
    private String isTrace;
    // 记录 AttributeID，OptionID，Value 的组合字符串
    private String specTypeValueArr;

    public SpecTypeValue() {
    }

    public String getSkuTagID() {
        return skuTagID;
    }

    public void setSkuTagID(String skuTagID) {
        this.skuTagID = skuTagID;
    }

    public String getIsTrace() {
        return isTrace;
    }

    public void setIsTrace(String isTrace) {
        this.isTrace = isTrace;
    }

    // 获取规格属性数组 -> 规格id，规格项id，规格项值
    public String getSpecTypeValueArr() {
        // Built on first call and then cached. With AttributeID "1", OptionID "22222" and Value
        // "1111" it yields "1，22222，1111". Later changes to those three fields do not refresh it,
        // and a null part appears as the text "null".
        if (specTypeValueArr == null) {
            specTypeValueArr = getAttributeID() + DELIMITER + getOptionID() + DELIMITER + getValue();
        }
        return specTypeValueArr;
    }

    public void setSpecTypeValueArr(String specTypeValueArr) {
        this.specTypeValueArr = specTypeValueArr;
    }

    // 构造方法
    public SpecTypeValue(String str) {
        // Only an exact three-part split is accepted. "1，2，" loses its trailing empty part and
        // gives two parts, so nothing is set and specTypeValueArr stays null until
        // getSpecTypeValueArr builds it.
        String[] specTypeValueStr = str.split(DELIMITER);
        if (specTypeValueStr.length == 3) {
            this.specTypeValueArr = str;
            setAttributeID(specTypeValueStr[0]);  // AttributeID
            setOptionID(specTypeValueStr[1]);  // OptionID
            setValue(specTypeValueStr[2]);  // Value
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass fields first, then skuTagID, specTypeValueArr and isTrace; the
        // Parcel constructor must read them in this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.skuTagID);
        dest.writeString(this.specTypeValueArr);
        dest.writeString(this.isTrace);
    }

    protected SpecTypeValue(Parcel in) {
        super(in);
        this.skuTagID = in.readString();
        this.specTypeValueArr = in.readString();
        this.isTrace = in.readString();
    }

    public static final String DELIMITER = "，";

    public static final Creator<SpecTypeValue> CREATOR = new Creator<SpecTypeValue>() {
        @Override
        public SpecTypeValue createFromParcel(Parcel source) {
            return new SpecTypeValue(source);
        }

        @Override
        public SpecTypeValue[] newArray(int size) {
            return new SpecTypeValue[size];
        }
    };
}
