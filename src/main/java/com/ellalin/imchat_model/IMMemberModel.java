/*
 * Group member record: the user model plus a selection flag, a role, a joined flag, a join time
 * and a silence deadline. It can be built empty, from a user ID, by copying an IMUserModel, or
 * from a TIMUserProfile. writeToParcel puts the parent's fields first and then these five. The
 * protected Parcel constructor reads them back in that order, and IMGroupInfoModel relies on
 * CREATOR to rebuild its member list and owner.
 */
package com.ellalin.imchat_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.imchat_data.HbbGroupMemberRoleType;
import com.tencent.TIMUserProfile;

public class IMMemberModel extends IMUserModel {
    /**
     * Local flag; it is parceled, but no constructor takes it from a profile.
     */
    private boolean isSelected;
    private HbbGroupMemberRoleType groupMemberRole;
    private boolean isJoined;
    private double joinTime;
    private long silentUntil;

    public IMMemberModel() {
    }

    public IMMemberModel(String userID) {
        setUserID(userID);
    }

    /**
     * Copies the ID, nick name, sex, birthday and signature; the head image and every
     * member-specific field keep their defaults.
     */
    public IMMemberModel(IMUserModel imUserModel) {
        setUserID(imUserModel.getUserID());
        setNickName(imUserModel.getNickName());
        setSex(imUserModel.getSex());
        setBirthDay(imUserModel.getBirthDay());
        setSignature(imUserModel.getSignature());
    }

    /**
     * Copies the identifier, nick name, face URL and signature; sex and birthday are not set.
     */
    public IMMemberModel(TIMUserProfile timUserProfile) {
        setUserID(timUserProfile.getIdentifier());
        setNickName(timUserProfile.getNickName());
        setHeadImg(timUserProfile.getFaceUrl());
        setSignature(timUserProfile.getSelfSignature());
    }

    public long getSilentUntil() {
        return silentUntil;
    }

    public void setSilentUntil(long silentUntil) {
        this.silentUntil = silentUntil;
    }

    public HbbGroupMemberRoleType getGroupMemberRole() {
        return groupMemberRole;
    }

    public void setGroupMemberRole(HbbGroupMemberRoleType groupMemberRole) {
        this.groupMemberRole = groupMemberRole;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public double getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(double joinTime) {
        this.joinTime = joinTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans travel as one byte each, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isJoined ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.joinTime);
        // Role is stored as its ordinal, with -1 for null, so the stored value follows the
        // declaration order of HbbGroupMemberRoleType.
        dest.writeInt(this.groupMemberRole == null ? -1 : this.groupMemberRole.ordinal());
        dest.writeLong(this.silentUntil);
    }

    protected IMMemberModel(Parcel in) {
        super(in);
        this.isSelected = in.readByte() != 0;
        this.isJoined = in.readByte() != 0;
        this.joinTime = in.readDouble();
        int tmpGroupMemberRole = in.readInt();
        this.groupMemberRole = tmpGroupMemberRole == -1 ? null : HbbGroupMemberRoleType.values()[tmpGroupMemberRole];
        this.silentUntil = in.readLong();
    }

    /**
     * Android looks up this CREATOR to rebuild members, both standalone and inside
     * IMGroupInfoModel's typed list.
     */
    public static final Parcelable.Creator<IMMemberModel> CREATOR = new Parcelable.Creator<IMMemberModel>() {
        @Override
        public IMMemberModel createFromParcel(Parcel source) {
            return new IMMemberModel(source);
        }

        @Override
        public IMMemberModel[] newArray(int size) {
            return new IMMemberModel[size];
        }
    };
}
