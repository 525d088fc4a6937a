/*
 * Parcelable holder for one group announcement string, so it can travel in an Intent or Bundle.
 */
package com.ellalin.imchat_model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群公告
 */
public class IMGroupNotificationModel implements Parcelable {
    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public IMGroupNotificationModel() {
    }

    protected IMGroupNotificationModel(Parcel in) {
        // Reads the fields back in the order writeToParcel wrote them; a null notice comes back as
        // null.
        this.notice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notice);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable machinery finds this field by its exact name, CREATOR, so it must stay
     * public, static and named so.
     */
    public static final Creator<IMGroupNotificationModel> CREATOR = new Creator<IMGroupNotificationModel>() {
        @Override
        public IMGroupNotificationModel createFromParcel(Parcel source) {
            return new IMGroupNotificationModel(source);
        }

        @Override
        public IMGroupNotificationModel[] newArray(int size) {
            return new IMGroupNotificationModel[size];
        }
    };
}
