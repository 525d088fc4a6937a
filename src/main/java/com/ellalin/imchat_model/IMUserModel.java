/*
 * Holds a chat user's profile and moves it between plain fields, SPHelper storage for the
 * signed-in user, and Android parcels for passing between components. saveUser writes a model to
 * storage, and currentUser or getIntance read it back as a fresh object. The parcel methods write
 * and read the same eleven fields in one fixed order. Equality is decided by user ID alone.
 */
package com.ellalin.imchat_model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.imchat_data.SPHelper;

/**
 * @des 用户model
 **/
public class IMUserModel extends IMModel implements Parcelable {
    protected String UserID;
    protected String NickName;
    protected int Sex;
    protected String BirthDay;
    protected String Signature;
    protected String JobName;
    protected String HeadImg;
    protected String EntName;
    protected String EntID;

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    /**
     * Kept only in the object and the parcel; neither saveUser nor currentUser stores or restores
     * it.
     */
    protected String Sign;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    protected String Remark;

    /**
     * Builds a throwaway instance just to call currentUser, so each call returns a new object
     * loaded from storage, never a shared one.
     */
    public static IMUserModel getIntance(){
        return new IMUserModel().currentUser();
    }

    public static void saveUser(IMUserModel model){
        // Nulls are stored as empty strings, so after a round trip through currentUser an unset
        // field reads back as "" rather than null.
        SPHelper.putString("UserID", model.getUserID() == null ? "" : model.getUserID());
        SPHelper.putString("EntID", model.getEntID() == null ? "" : model.getEntID());
        // The nickname and head image go under the keys UserName and UserImg, and currentUser must
        // read them back with the same names.
        SPHelper.putString("UserName", model.getNickName() == null ? "" : model.getNickName());
        SPHelper.putString("EntName", model.getEntName() == null ? "" : model.getEntName());

        SPHelper.putInt("Sex", model.getSex());

        SPHelper.putString("UserImg", model.getHeadImg() == null ? "" : model.getHeadImg());
        SPHelper.putString("JobName", model.getJobName() == null ? "" : model.getJobName());
        SPHelper.putString("BirthDay", model.getBirthDay() == null ? "" : model.getBirthDay());
        SPHelper.putString("Signature", model.getSignature() == null ? "" : model.getSignature());
        SPHelper.putString("Remark", model.getRemark() == null ? "" : model.getRemark());
    }

    public IMUserModel(){}
    public IMUserModel(String userID, String nickName, int sex, String birthDay, String signature, String jobName, String headImg, String entName, String entID, String remark) {
        UserID = userID;
        NickName = nickName;
        Sex = sex;
        BirthDay = birthDay;
        Signature = signature;
        JobName = jobName;
        HeadImg = headImg;
        EntName = entName;
        EntID = entID;
        Remark = remark;
    }
    /**
     * Ignores this instance's fields and reads every value from storage, defaulting to "" for
     * strings and 0 for Sex when nothing was saved; Sign is left null.
     */
    public IMUserModel currentUser(){
        String userID = SPHelper.getString("UserID", "");
        String nickName = SPHelper.getString("UserName", "");
        String entID = SPHelper.getString("EntID", "");
        String entName = SPHelper.getString("EntName", "");
        String headImg = SPHelper.getString("UserImg", "");
        int sex = SPHelper.getInt("Sex", 0);
        String jobName = SPHelper.getString("JobName", "");
        String birthDay = SPHelper.getString("BirthDay", "");
        String signature = SPHelper.getString("Signature", "");
        String remark = SPHelper.getString("Remark", "");
        return new IMUserModel(userID, nickName, sex, birthDay, signature, jobName, headImg, entName, entID, remark);
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; a new field has to be added at the same position in both.
        dest.writeString(this.UserID);
        dest.writeString(this.NickName);
        dest.writeInt(this.Sex);
        dest.writeString(this.BirthDay);
        dest.writeString(this.Signature);
        dest.writeString(this.JobName);
        dest.writeString(this.HeadImg);
        dest.writeString(this.EntName);
        dest.writeString(this.EntID);
        dest.writeString(this.Sign);
        dest.writeString(this.Remark);
    }

    /**
     * Used by CREATOR to rebuild a model from a parcel written by writeToParcel.
     */
    protected IMUserModel(Parcel in) {
        this.UserID = in.readString();
        this.NickName = in.readString();
        this.Sex = in.readInt();
        this.BirthDay = in.readString();
        this.Signature = in.readString();
        this.JobName = in.readString();
        this.HeadImg = in.readString();
        this.EntName = in.readString();
        this.EntID = in.readString();
        this.Sign = in.readString();
        this.Remark = in.readString();
    }

    /**
     * Required by Parcelable so Android can recreate single models and arrays of them from
     * parcels.
     */
    public static final Parcelable.Creator<IMUserModel> CREATOR = new Parcelable.Creator<IMUserModel>() {
        @Override
        public IMUserModel createFromParcel(Parcel source) {
            return new IMUserModel(source);
        }

        @Override
        public IMUserModel[] newArray(int size) {
            return new IMUserModel[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        // Compares only the user ID, so two models with different names or images but the same ID
        // are equal.
        IMUserModel userModel = (IMUserModel) obj;
        return getUserID().equals(userModel.getUserID());
    }
}
