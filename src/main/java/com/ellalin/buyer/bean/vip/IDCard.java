/*
 * Carries the fields of an identity document as strings and implements Android's Parcelable so it
 * can travel in a Parcel, for example inside Intent extras. writeToParcel writes the eight strings
 * in a fixed order, and the Parcel constructor reads them back in that same order; the two must
 * stay in step, so a new field has to go in at the same position in both. CREATOR is the hook
 * Android uses to rebuild instances and arrays from a Parcel.
 */
package com.ellalin.buyer.bean.vip;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCard implements Parcelable {
    /** 姓名 */
    private String UserName;
    /** 国籍 */
    private String IdNationality;
    /** 证件号 */
    private String IdCode;
    /** 性别 */
    private String IdSex;
    /** 出生日期 */
    private String IdBirth;
    /** 证件生效日期 */
    private String IdBeginDate;
    /** 证件有效期至 */
    private String IdEndDate;
    /** 签发机关 */
    private String IdIssue;

    /**
     * Leaves every field null; null strings survive the parcel round trip because writeString and
     * readString both carry null.
     */
    public IDCard() {
    }

    /**
     * The read order must match writeToParcel exactly, because Parcel values are positional and
     * carry no names; swapping two lines here would silently put one field's value in another.
     */
    protected IDCard(Parcel in) {
        UserName = in.readString();
        IdNationality = in.readString();
        IdCode = in.readString();
        IdSex = in.readString();
        IdBirth = in.readString();
        IdBeginDate = in.readString();
        IdEndDate = in.readString();
        IdIssue = in.readString();
    }

    /**
     * Android finds this static field by its name, CREATOR, when unparcelling, so it must keep
     * that name and stay public.
     */
    public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel in) {
            return new IDCard(in);
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getIdNationality() {
        return IdNationality;
    }

    public void setIdNationality(String idNationality) {
        IdNationality = idNationality;
    }

    public String getIdCode() {
        return IdCode;
    }

    public void setIdCode(String idCode) {
        IdCode = idCode;
    }

    public String getIdSex() {
        return IdSex;
    }

    public void setIdSex(String idSex) {
        IdSex = idSex;
    }

    public String getIdBirth() {
        return IdBirth;
    }

    /**
     * Dates are held as plain strings, and no date format is checked or converted anywhere in this
     * class.
     */
    public void setIdBirth(String idBirth) {
        IdBirth = idBirth;
    }

    public String getIdBeginDate() {
        return IdBeginDate;
    }

    public void setIdBeginDate(String idBeginDate) {
        IdBeginDate = idBeginDate;
    }

    public String getIdEndDate() {
        return IdEndDate;
    }

    public void setIdEndDate(String idEndDate) {
        IdEndDate = idEndDate;
    }

    public String getIdIssue() {
        return IdIssue;
    }

    public void setIdIssue(String idIssue) {
        IdIssue = idIssue;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserName);
        dest.writeString(IdNationality);
        dest.writeString(IdCode);
        dest.writeString(IdSex);
        dest.writeString(IdBirth);
        dest.writeString(IdBeginDate);
        dest.writeString(IdEndDate);
        dest.writeString(IdIssue);
    }
}
