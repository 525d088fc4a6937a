/*
 * Group record holding members, owner, ID, title, type, avatar, notification and introduction
 * models, timestamps, member count, join option and a reason string. getGroupTitle builds a title
 * from up to five member nicknames when none is set, stores it, and returns a shortened form for
 * display. The class is Parcelable: writeToParcel and the protected Parcel constructor walk the
 * fields in one fixed order, with nested models going through their own parcel code and enums
 * going in as ordinals. Any added field must therefore be written and read at the same position.
 */
package com.ellalin.imchat_model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ellalin.imchat_data.HbbGroupAddOpt;
import com.ellalin.imchat_data.HbbGroupType;

import java.util.List;

public class IMGroupInfoModel extends IMModel implements Parcelable {
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel
     * and restore it as null.
     */
    private List<IMMemberModel> memberList;

    public long getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(long memberNum) {
        this.memberNum = memberNum;
    }

    private long memberNum;// 所有成员数量
    private IMMemberModel owner;
    private String groupID;
    private String groupTitle;
    private HbbGroupType groupType;
    private String headImg;
    private long lastMemberListResp;
    private IMGroupNotificationModel groupNotificationModel;
    private IMGroupIntroModel groupIntroModle;

    private long createTime;
    private long lastInfoTime;
    private long lastMsgTime;
    private HbbGroupAddOpt groupAddOpt;

    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public HbbGroupAddOpt getGroupAddOpt() {
        return groupAddOpt;
    }

    public void setGroupAddOpt(HbbGroupAddOpt groupAddOpt) {
        this.groupAddOpt = groupAddOpt;
    }


    public IMGroupInfoModel() {
    }

    /**
     * Sets only the group ID; every other field keeps its default until a setter fills it.
     */
    public IMGroupInfoModel(String groupID) {
        this.groupID = groupID;
    }

    /**
     * Leaves groupID null; a null or empty title lets getGroupTitle build one from these members.
     */
    public IMGroupInfoModel(List<IMMemberModel> memberList, String groupTitle, HbbGroupType groupType) {
        this.memberList = memberList;
        this.groupTitle = groupTitle;
        this.groupType = groupType;
    }


    public IMGroupNotificationModel getGroupNotificationModel() {
        return groupNotificationModel;
    }

    public void setGroupNotificationModel(IMGroupNotificationModel groupNotificationModel) {
        this.groupNotificationModel = groupNotificationModel;
    }

    public IMGroupIntroModel getGroupIntroModle() {
        return groupIntroModle;
    }

    public void setGroupIntroModle(IMGroupIntroModel groupIntroModle) {
        this.groupIntroModle = groupIntroModle;
    }

    public List<IMMemberModel> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<IMMemberModel> memberList) {
        this.memberList = memberList;
    }

    public IMMemberModel getOwner() {
        return owner;
    }

    public void setOwner(IMMemberModel owner) {
        this.owner = owner;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupTitle() {
        // A title is built only when none is set and there is at least one member. The result is
        // written to groupTitle, so later calls, and later changes to memberList, keep that title
        // until setGroupTitle clears it.
        if ((groupTitle == null || TextUtils.isEmpty(groupTitle)) && memberList != null && memberList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < memberList.size(); i++) {
                // At most five nicknames are used, whatever the member count.
                if (i == 5)
                    break;

                // The last member gets no trailing comma: members Ann, Bob and Cy give
                // "Ann,Bob,Cy".
                if (i == memberList.size() - 1) {
                    stringBuilder.append(memberList.get(i).getNickName());
                } else {
                    stringBuilder.append(memberList.get(i).getNickName() + ",");
                }
            }
            this.groupTitle = stringBuilder.toString();
        }

        // Titles longer than 8 characters are cut to 7 characters plus "...", or to 6 when
        // character 7 is a comma. Example: "Alice,Bobby,Carl" becomes "Alice,B...". The shortened
        // text is only returned; groupTitle keeps the full title.
        String displayTitle = this.groupTitle;
        if (displayTitle != null && displayTitle.length() > 8) {
            if (displayTitle.charAt(7) == ',') {
                displayTitle = displayTitle.substring(0, 6) + "...";
            } else {
                displayTitle = displayTitle.substring(0, 7) + "...";
            }
        }
        return displayTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public HbbGroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(HbbGroupType groupType) {
        this.groupType = groupType;
    }


    public long getLastMemberListResp() {
        return lastMemberListResp;
    }

    public void setLastMemberListResp(long lastMemberListResp) {
        this.lastMemberListResp = lastMemberListResp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastInfoTime() {
        return lastInfoTime;
    }

    public void setLastInfoTime(long lastInfoTime) {
        this.lastInfoTime = lastInfoTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    /**
     * Zero: none of the parceled fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; nested models
        // are written with flags 0.
        dest.writeTypedList(this.memberList);
        dest.writeParcelable(this.owner, 0);
        dest.writeString(this.groupID);
        dest.writeString(this.groupTitle);
        // Enums go in as ordinals with -1 for null, so the stored number depends on the
        // declaration order of HbbGroupType.
        dest.writeInt(this.groupType == null ? -1 : this.groupType.ordinal());
        dest.writeString(this.headImg);
        dest.writeParcelable(this.groupNotificationModel,0);
        dest.writeParcelable(this.groupIntroModle,0);
        dest.writeLong(this.lastMemberListResp);
        dest.writeLong(this.createTime);
        dest.writeLong(this.lastInfoTime);
        dest.writeLong(this.lastMsgTime);
        dest.writeLong(this.memberNum);
        dest.writeInt(this.groupAddOpt != null ? this.groupAddOpt.ordinal() : -1);
        dest.writeString(this.reason);
    }

    /**
     * Reads each field in the same order that writeToParcel wrote it.
     */
    protected IMGroupInfoModel(Parcel in) {
        // Members are rebuilt with IMMemberModel.CREATOR, which also restores the IMUserModel part
        // of each member.
        this.memberList = in.createTypedArrayList(IMMemberModel.CREATOR);
        // readParcelable needs a class loader that can find the stored class; the loader of
        // IMMemberModel is used here, and each nested model's own class is used below.
        this.owner = in.readParcelable(IMMemberModel.class.getClassLoader());
        this.groupID = in.readString();
        this.groupTitle = in.readString();
        int tmpGroupType = in.readInt();
        // -1 restores null; any other number indexes values(), mirroring the ordinal that was
        // written.
        this.groupType = tmpGroupType == -1 ? null : HbbGroupType.values()[tmpGroupType];
        this.headImg = in.readString();
        this.groupNotificationModel = in.readParcelable(IMGroupNotificationModel.class.getClassLoader());
        this.groupIntroModle = in.readParcelable(IMGroupIntroModel.class.getClassLoader());
        this.lastMemberListResp = in.readLong();
        this.createTime = in.readLong();
        this.lastInfoTime = in.readLong();
        this.lastMsgTime = in.readLong();
        this.memberNum = in.readLong();
        int tmpGroupAddOpt = in.readInt();
        // Same ordinal scheme as groupType, applied to the join option.
        this.groupAddOpt = tmpGroupAddOpt == -1 ? null : HbbGroupAddOpt.values()[tmpGroupAddOpt];
        this.reason = in.readString();
    }

    /**
     * Android looks up this CREATOR to rebuild a group from a Parcel, including groups inside
     * parceled lists.
     */
    public static final Creator<IMGroupInfoModel> CREATOR = new Creator<IMGroupInfoModel>() {
        @Override
        public IMGroupInfoModel createFromParcel(Parcel source) {
            return new IMGroupInfoModel(source);
        }

        @Override
        public IMGroupInfoModel[] newArray(int size) {
            return new IMGroupInfoModel[size];
        }
    };
}
