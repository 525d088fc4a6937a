/*
 * Supplier contact that adds the supplying enterprise's ID and name to User, and carries both
 * through a Parcel after the User fields. Both the Parcel constructor and writeToParcel call the
 * superclass first. So the two extra strings always follow whatever User writes, and they must be
 * read in the same order.
 */
package com.ellalin.buyer.bean.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.buyer.bean.user.User;

/**
 * 供应商联系人
 */

public class PnSuppContact extends User implements Parcelable {

    private String SuppEntID = "";
    private String SuppEntName = "";

    public PnSuppContact() {
    }

    protected PnSuppContact(Parcel in) {
        super(in);
        SuppEntID = in.readString();
        SuppEntName = in.readString();
    }

    public static final Creator<PnSuppContact> CREATOR = new Creator<PnSuppContact>() {
        @Override
        public PnSuppContact createFromParcel(Parcel in) {
            return new PnSuppContact(in);
        }

        @Override
        public PnSuppContact[] newArray(int size) {
            return new PnSuppContact[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(SuppEntID);
        dest.writeString(SuppEntName);
    }

    /**
     * Two contacts are equal whenever their SuppEntName values match, or whenever either name is
     * null. The ID and the User fields are not compared. Example: "A" and "A" gives true, and "A"
     * and null also gives true.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PnSuppContact) {
            boolean isEqual = true;
            PnSuppContact pnSuppContact = (PnSuppContact) obj;
            if (getSuppEntName() != null && pnSuppContact.getSuppEntName() != null) {
                isEqual = getSuppEntName().equals(pnSuppContact.getSuppEntName());

            }
            return isEqual;
        } else {
            return super.equals(obj);
        }

    }

    public String getSuppEntID() {
        return SuppEntID;
    }

    public void setSuppEntID(String suppEntID) {
        SuppEntID = suppEntID;
    }

    public String getSuppEntName() {
        return SuppEntName;
    }

    public void setSuppEntName(String suppEntName) {
        SuppEntName = suppEntName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
