/*
 * Holds an enterprise's order Dtb type record, including its freight fields, as plain strings. It
 * is passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * move all ten fields in the same order, so a new field must be added at the same position in
 * both. equals decides identity by DtbTypeID alone, so collection lookups such as contains or
 * indexOf match any record with the same ID, whatever its other fields hold.
 */
package com.ellalin.buyer.bean.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

public class EntOrderDtbType implements Parcelable {
    private String EntID;
    private String DtbTypeID;
    private String DtbTypeName;
    private String DtbTypeCode;
    private String SysDtbTypeID;
    private String Config;
    /**
     * 物流公司id
     */
    private String FreightID;
    /**
     * 物流代码
     */
    private String FreightCompany;
    private String SysDtbTypeName;
    private String SortBy;
    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
    }

    public String getDtbTypeID() {
        return DtbTypeID;
    }

    public void setDtbTypeID(String dtbTypeID) {
        DtbTypeID = dtbTypeID;
    }

    public String getDtbTypeName() {
        return DtbTypeName;
    }

    public void setDtbTypeName(String dtbTypeName) {
        DtbTypeName = dtbTypeName;
    }

    public String getDtbTypeCode() {
        return DtbTypeCode;
    }

    public void setDtbTypeCode(String dtbTypeCode) {
        DtbTypeCode = dtbTypeCode;
    }

    public String getSysDtbTypeID() {
        return SysDtbTypeID;
    }

    public void setSysDtbTypeID(String sysDtbTypeID) {
        SysDtbTypeID = sysDtbTypeID;
    }

    public String getConfig() {
        return Config;
    }

    public void setConfig(String config) {
        Config = config;
    }

    public String getFreightID() {
        return FreightID;
    }

    public void setFreightID(String freightID) {
        FreightID = freightID;
    }

    public String getFreightCompany() {
        return FreightCompany;
    }

    public void setFreightCompany(String freightCompany) {
        FreightCompany = freightCompany;
    }

    public String getSysDtbTypeName() {
        return SysDtbTypeName;
    }

    public void setSysDtbTypeName(String sysDtbTypeName) {
        SysDtbTypeName = sysDtbTypeName;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. Swapping two lines here without
        // changing the reader would put values into the wrong fields without any error.
        dest.writeString(this.EntID);
        dest.writeString(this.DtbTypeID);
        dest.writeString(this.DtbTypeName);
        dest.writeString(this.DtbTypeCode);
        dest.writeString(this.SysDtbTypeID);
        dest.writeString(this.Config);
        dest.writeString(this.FreightID);
        dest.writeString(this.FreightCompany);
        dest.writeString(this.SysDtbTypeName);
        dest.writeString(this.SortBy);
    }

    public EntOrderDtbType() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them.
     */
    protected EntOrderDtbType(Parcel in) {
        this.EntID = in.readString();
        this.DtbTypeID = in.readString();
        this.DtbTypeName = in.readString();
        this.DtbTypeCode = in.readString();
        this.SysDtbTypeID = in.readString();
        this.Config = in.readString();
        this.FreightID = in.readString();
        this.FreightCompany = in.readString();
        this.SysDtbTypeName = in.readString();
        this.SortBy = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<EntOrderDtbType> CREATOR = new Creator<EntOrderDtbType>() {
        @Override
        public EntOrderDtbType createFromParcel(Parcel source) {
            return new EntOrderDtbType(source);
        }

        @Override
        public EntOrderDtbType[] newArray(int size) {
            return new EntOrderDtbType[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // An argument that is not an EntOrderDtbType, including null, falls back to Object.equals,
        // which compares references.
        if (obj instanceof EntOrderDtbType) {
            EntOrderDtbType type = (EntOrderDtbType) obj;
            // Two null IDs count as equal. Otherwise String.equals decides, so IDs "5" and "5" are
            // equal even if names differ, and null against "5" is not equal in either direction.
            return type.getDtbTypeID() == null ? getDtbTypeID() == null : type.getDtbTypeID().equals(getDtbTypeID());
        } else {
            return super.equals(obj);
        }
    }
}
