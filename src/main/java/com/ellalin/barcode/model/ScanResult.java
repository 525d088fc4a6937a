/*
 * Holds one decoded barcode as its text and its format name, and crosses Android component
 * boundaries as a Parcelable. Equality compares the text alone, so two reads of the same code in
 * different formats count as equal. The parcel constructor and CREATOR rebuild an instance from
 * what writeToParcel wrote.
 */
package com.ellalin.barcode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanResult implements Parcelable {
    private String mContents;
    private String mBarcodeFormat;

    public ScanResult() {
    }

    public void setContents(String s) {
        mContents = s;
    }

    public String getBarcodeFormat() {
        return mBarcodeFormat;
    }

    public void setBarcodeFormat(String mBarcodeFormat) {
        this.mBarcodeFormat = mBarcodeFormat;
    }

    public String getContents() {
        return mContents;
    }

    @Override
    public boolean equals(Object o) {
        // Only contents are compared; the format is ignored, and a result whose contents are null
        // never equals anything, not even itself.
        return o.getClass().equals(ScanResult.class) && getContents() != null &&
                getContents().equals(((ScanResult) o).getContents());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the parcel constructor below, since
        // the two strings are not tagged.
        dest.writeString(this.mContents);
        dest.writeString(this.mBarcodeFormat);
    }

    protected ScanResult(Parcel in) {
        this.mContents = in.readString();
        this.mBarcodeFormat = in.readString();
    }

    public static final Parcelable.Creator<ScanResult> CREATOR = new Parcelable.Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel source) {
            return new ScanResult(source);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
