/*
 * Holds one specification option, an attribute paired with one of its values, and carries it
 * through Parcelable. An option is identified by the pair AttributeID and OptionID. The same
 * OptionID under two attributes therefore counts as two options. Display fields such as Value,
 * OptionCode, AttributeName and sort do not affect equality or hashing.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 规格选项
 */
public class AttributeOption implements Parcelable {
    /**
     * AttributeID : 4BEB9C37-B134-4C33-B2F1-6618B16CA106
     * AttributeName : 尺寸
     * AttributeCode : 0003-002
     * AttributeType : 1
     * OptionID : 33A0081B-B7A0-426A-B0D7-75B166A38D53
     * Value : M
     * OptionCode : 情侣
     */
    private String OptionID;
    private String AttributeID;
    private String AttributeCode;
    private String AttributeName;
    private String AttributeType;
    private String OptionCode;
    private String Value;

    /**
     * Plain int that defaults to 0. It is parceled, but it takes no part in equals or hashCode.
     */
    private int sort;

    public AttributeOption() {
    }

    /**
     * Both IDs must be non-null and equal. An option with either ID null equals only the same
     * instance, which the this == object check catches first.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AttributeOption)) return false;
        final AttributeOption option = (AttributeOption) object;

        return getAttributeID() != null && getAttributeID().equals(option.getAttributeID())
                &&getOptionID() != null && getOptionID().equals(option.getOptionID());
    }

    /**
     * Combines the same two IDs that equals uses: result = 31 * h(AttributeID) + h(OptionID), with
     * a null ID contributing 0. Equal options therefore always hash alike, and an option with both
     * IDs null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (getAttributeID() != null ? getAttributeID().hashCode() : 0);
        result = 31 * result + (getOptionID() != null ? getOptionID().hashCode() : 0);
        return result;
    }

    public String getAttributeID() {
        return AttributeID;
    }

    public void setAttributeID(String AttributeID) {
        this.AttributeID = AttributeID;
    }

    public String getAttributeCode() {
        return AttributeCode;
    }

    public void setAttributeCode(String AttributeCode) {
        this.AttributeCode = AttributeCode;
    }

    public String getAttributeType() {
        return AttributeType;
    }

    public void setAttributeType(String AttributeType) {
        this.AttributeType = AttributeType;
    }

    public String getOptionID() {
        return OptionID;
    }

    public void setOptionID(String OptionID) {
        this.OptionID = OptionID;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getOptionCode() {
        return OptionCode;
    }

    public void setOptionCode(String OptionCode) {
        this.OptionCode = OptionCode;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String AttributeName) {
        this.AttributeName = AttributeName;
    }

    // ********************** android *******************
    public static final Creator<AttributeOption> CREATOR = new Creator<AttributeOption>() {
        @Override
        public AttributeOption createFromParcel(Parcel source) {
            return new AttributeOption(source);
        }

        @Override
        public AttributeOption[] newArray(int size) {
            return new AttributeOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings, then the int sort. The Parcel constructor must read them in this exact
        // order, or values land in the wrong fields.
        dest.writeString(this.OptionID);
        dest.writeString(this.AttributeID);
        dest.writeString(this.AttributeCode);
        dest.writeString(this.AttributeName);
        dest.writeString(this.AttributeType);
        dest.writeString(this.OptionCode);
        dest.writeString(this.Value);
        dest.writeInt(this.sort);
    }

    /**
     * Mirrors writeToParcel field for field, ending with readInt for sort.
     */
    protected AttributeOption(Parcel in) {
        this.OptionID = in.readString();
        this.AttributeID = in.readString();
        this.AttributeCode = in.readString();
        this.AttributeName = in.readString();
        this.AttributeType = in.readString();
        this.OptionCode = in.readString();
        this.Value = in.readString();
        this.sort = in.readInt();
    }

}
