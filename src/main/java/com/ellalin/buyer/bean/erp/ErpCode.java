/*
 * Holds six string fields that describe an ERP sheet number and carries them between Android
 * components as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: SheetName, ComputerID, SheetDate, SheetCode, SequenceNumber, SheetID.
 * This order differs from the order the fields are declared in. CREATOR rebuilds each instance
 * from a Parcel through that constructor.
 */
package com.ellalin.buyer.bean.erp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ERP单号
 */
public class ErpCode implements Parcelable{

    protected String SheetCode;
    protected String SheetName;
    protected String ComputerID;
    protected String SheetDate;
    protected String SequenceNumber;
    protected String SheetID;

    public String getSheetCode() {
        return SheetCode;
    }

    public void setSheetCode(String SheetCode) {
        this.SheetCode = SheetCode;
    }

    public String getSheetName() {
        return SheetName;
    }

    public void setSheetName(String SheetName) {
        this.SheetName = SheetName;
    }

    public String getComputerID() {
        return ComputerID;
    }

    public void setComputerID(String ComputerID) {
        this.ComputerID = ComputerID;
    }

    public String getSheetDate() {
        return SheetDate;
    }

    public void setSheetDate(String SheetDate) {
        this.SheetDate = SheetDate;
    }

    public String getSequenceNumber() {
        return SequenceNumber;
    }

    public void setSequenceNumber(String SequenceNumber) {
        this.SequenceNumber = SequenceNumber;
    }

    public String getSheetID() {
        return SheetID;
    }

    public void setSheetID(String SheetID) {
        this.SheetID = SheetID;
    }

    public static final Creator<ErpCode> CREATOR = new Creator<ErpCode>() {
        @Override
        public ErpCode createFromParcel(Parcel in) {
            return new ErpCode(in);
        }

        @Override
        public ErpCode[] newArray(int size) {
            return new ErpCode[size];
        }
    };

    public ErpCode(){
    }

    /**
     * Reads strings by position only. All six fields are strings, so swapping any two reads would
     * put values into the wrong fields without any error.
     */
    protected ErpCode(Parcel in) {
        SheetName = in.readString();
        ComputerID = in.readString();
        SheetDate = in.readString();
        SheetCode = in.readString();
        SequenceNumber = in.readString();
        SheetID = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SheetName is written first, not SheetCode, to match the read order in the Parcel
        // constructor.
        dest.writeString(SheetName);
        dest.writeString(ComputerID);
        dest.writeString(SheetDate);
        dest.writeString(SheetCode);
        dest.writeString(SequenceNumber);
        dest.writeString(SheetID);
    }
}
