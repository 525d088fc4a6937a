/*
 * Group introduction text with its creation and modification times as longs, made Parcelable so
 * that IMGroupInfoModel can nest it. writeToParcel writes the string and then the two longs, and
 * the Parcel constructor reads them in that same order, so the two must change together.
 */
package com.ellalin.imchat_model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMGroupIntroModel implements Parcelable {
    private String introduction;
    private long createTime;
    private long modifyTime;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.introduction);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
    }

    /**
     * Leaves the text null and both times at zero until they are set.
     */
    public IMGroupIntroModel() {
    }

    protected IMGroupIntroModel(Parcel in) {
        this.introduction = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
    }

    /**
     * readParcelable in IMGroupInfoModel finds this CREATOR by reflection to rebuild the
     * introduction.
     */
    public static final Creator<IMGroupIntroModel> CREATOR = new Creator<IMGroupIntroModel>() {
        @Override
        public IMGroupIntroModel createFromParcel(Parcel source) {
            return new IMGroupIntroModel(source);
        }

        @Override
        public IMGroupIntroModel[] newArray(int size) {
            return new IMGroupIntroModel[size];
        }
    };
}
