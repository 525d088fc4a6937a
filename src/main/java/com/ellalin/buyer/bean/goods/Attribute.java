/*
 * Holds one product attribute as a bean that can cross Android components through Parcelable.
 * Equality and hashing use AttributeID only, so collections treat two objects with the same ID as
 * one attribute, whatever their name, type, code or sort value.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品属性
 */
public class Attribute implements Parcelable {
    /**
     * AttributeType values are compared as strings: '0' marks a common attribute and '1' a
     * specification attribute.
     */
    public static final String ATTRIBUTE_TYPE_COMMON = "0";//通用属性
    public static final String ATTRIBUTE_TYPE_SPEC = "1";//规格属性

    /**
     * AttributeID : 203E7C1A-EA16-4124-9F72-2DF7D04C1EE3
     * AttributeType : 1
     * AttributeName : 净含量
     * AttributeCode : 6
     */
    private String AttributeID;
    private String AttributeType;
    private String AttributeName;
    private String AttributeCode;

    private String SortBy;

    public Attribute() {
    }

    /**
     * AttributeID must be non-null when comparing against another Attribute, because it is
     * dereferenced directly. The same precondition holds for hashCode. Two references to one
     * instance return true before any field is read.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Attribute)) return false;
        final Attribute attribute = (Attribute) object;
        return getAttributeID().equals(attribute.getAttributeID());
    }

    @Override
    public int hashCode() {
        return getAttributeID().hashCode();
    }

    public String getAttributeID() {
        return AttributeID;
    }

    public void setAttributeID(String AttributeID) {
        this.AttributeID = AttributeID;
    }

    public String getAttributeType() {
        return AttributeType;
    }

    public void setAttributeType(String AttributeType) {
        this.AttributeType = AttributeType;
    }

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String AttributeName) {
        this.AttributeName = AttributeName;
    }

    public String getAttributeCode() {
        return AttributeCode;
    }

    public void setAttributeCode(String AttributeCode) {
        this.AttributeCode = AttributeCode;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String SortBy) {
        this.SortBy = SortBy;
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel source) {
            return new Attribute(source);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five strings in a fixed order that the Parcel constructor reads back one for one, so
        // both must change together.
        dest.writeString(this.AttributeID);
        dest.writeString(this.AttributeType);
        dest.writeString(this.AttributeName);
        dest.writeString(this.AttributeCode);
        dest.writeString(this.SortBy);
    }

    protected Attribute(Parcel in) {
        this.AttributeID = in.readString();
        this.AttributeType = in.readString();
        this.AttributeName = in.readString();
        this.AttributeCode = in.readString();
        this.SortBy = in.readString();
    }
}
