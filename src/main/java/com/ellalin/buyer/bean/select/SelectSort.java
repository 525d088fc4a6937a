/*
 * Holds one sort option as three strings, Sort, SortName and SortType, and carries them across
 * Android components as a Parcelable. The fields are filled through setters after the no-argument
 * constructor.
 */
package com.ellalin.buyer.bean.select;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * info:排序
 */

public class SelectSort implements Parcelable {

    private String Sort;
    private String SortName;
    private String SortType;

    public SelectSort() {
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String sort) {
        Sort = sort;
    }

    public String getSortName() {
        return SortName;
    }

    public void setSortName(String sortName) {
        SortName = sortName;
    }

    public String getSortType() {
        return SortType;
    }

    public void setSortType(String sortType) {
        SortType = sortType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them; changing one method without the
        // other shifts values into the wrong fields.
        dest.writeString(this.Sort);
        dest.writeString(this.SortName);
        dest.writeString(this.SortType);
    }

    protected SelectSort(Parcel in) {
        this.Sort = in.readString();
        this.SortName = in.readString();
        this.SortType = in.readString();
    }

    /**
     * Android rebuilds a SelectSort from a parcel through this CREATOR and the protected
     * constructor.
     */
    public static final Creator<SelectSort> CREATOR = new Creator<SelectSort>() {
        @Override
        public SelectSort createFromParcel(Parcel source) {
            return new SelectSort(source);
        }

        @Override
        public SelectSort[] newArray(int size) {
            return new SelectSort[size];
        }
    };
}
