/*
 * Parcelable option with an id, display name, value, format type and selection flag, so a choice
 * survives being passed between components.
 */
package com.ellalin.buyer.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名称-值条目：单据状态、类型等选项，以及统计项（FormatType 为数值格式类型）
 */
public class Item implements Parcelable {
    private String ID;
    private String Name;
    private String Value;
    private String FormatType;
    /**
     * Selection state kept alongside the data, so a picked option is still picked after
     * parcelling.
     */
    private boolean checked;

    public Item() {
    }

    protected Item(Parcel in) {
        ID = in.readString();
        Name = in.readString();
        Value = in.readString();
        FormatType = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly, with the flag written last as 1 or
        // 0.
        dest.writeString(ID);
        dest.writeString(Name);
        dest.writeString(Value);
        dest.writeString(FormatType);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * ID and FormatType have getters only.
     */
    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getFormatType() {
        return FormatType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
