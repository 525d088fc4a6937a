/*
 * Friend record: the user model plus a note name and four audit strings for creation and
 * modification, built empty or from a TIMUserProfile. It is Parcelable. writeToParcel writes the
 * parent's fields and then its own five strings. The private Parcel constructor reads them back in
 * exactly that order, so the two must change together.
 */
package com.ellalin.imchat_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.TIMUserProfile;

/**
 * 自定义好友模型,备注
 */

public class IMFriendModel extends IMUserModel implements Parcelable{
    public IMFriendModel() {
    }

    /**
     * Copies only the identifier, nick name, face URL and signature from the profile; the note
     * name and audit strings stay null.
     */
    public IMFriendModel(TIMUserProfile timUserProfile){
        setUserID(timUserProfile.getIdentifier());
        setNickName(timUserProfile.getNickName());
        setHeadImg(timUserProfile.getFaceUrl());
        setSignature(timUserProfile.getSelfSignature());
    }
    private String CreateDate;
    private String CreateBy;
    private String ModifyDate;
    private String ModifyBy;
    private String NoteName;



    public String getNoteName() {
        return NoteName;
    }

    public void setNoteName(String noteName) {
        NoteName = noteName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor hands the same parcel to the
        // parent constructor before it reads NoteName and the rest.
        super.writeToParcel(dest, flags);
        dest.writeString(this.NoteName);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CreateBy);
        dest.writeString(this.ModifyDate);
        dest.writeString(this.ModifyBy);
    }

    private IMFriendModel(Parcel in) {
        super(in);
        this.NoteName = in.readString();
        this.CreateDate = in.readString();
        this.CreateBy = in.readString();
        this.ModifyDate = in.readString();
        this.ModifyBy = in.readString();
    }

    /**
     * Android looks up this CREATOR to rebuild an IMFriendModel from a Parcel; it calls the
     * private constructor, and newArray only allocates an empty array.
     */
    public static final Creator<IMFriendModel> CREATOR = new Creator<IMFriendModel>() {
        @Override
        public IMFriendModel createFromParcel(Parcel source) {
            return new IMFriendModel(source);
        }

        @Override
        public IMFriendModel[] newArray(int size) {
            return new IMFriendModel[size];
        }
    };
}
