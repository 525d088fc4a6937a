/*
 * Represents one permission entry that can be stored in a local table through LiteOrm, shown as a
 * section header or item row through its SectionEntity parent, and passed between Android
 * components as a Parcelable. LimitValue carries the permission's state, and isChoice treats it as
 * chosen only when it is "1". The equals override matches two entries by LimitID when both have
 * one, so collection lookups such as contains or indexOf find a permission whatever its other
 * fields hold. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.ellalin.buyer.bean.permission;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ellalin.android.common.recyclerviewadapterhelper.entity.SectionEntity;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * info:权限
 */
@Table("SysLimit")
public class SysLimit extends SectionEntity implements Parcelable {

    /**
     * These are the two states LimitValue takes; isChoice tests only against LIMIT_VALUE_TRUE, so
     * any other value, null included, reads as not chosen.
     */
    public static final String LIMIT_VALUE_TRUE = "1";
    public static final String LIMIT_VALUE_FALSE = "0";


    /**
     * With BY_MYSELF, LiteOrm does not generate this key, so the caller must set ID before the row
     * is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String ID;
    private String LoginUserID;
    private String LimitID;

    private String LimitName;
    private String LimitClassID;
    private String LimitOpType;
    private String LimitValueType;
    private int SortBy;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifyDate;
    private String ModifyBy;
    private int LimitCount;
    //权限大类
    private String LimitClassName;
    //权限操作类型
    private String LimitOpTypeName;
    private String LimitLogo;
    //权限操作的内容
    private String LimitValue;
    //上一级的权限，mine中显示父级所在处
    private String LimitParentValue;

    //1：权限大标签，2：权限是否已选择
    @Ignore
    private int dataType;
    @Ignore
    private int IsShowList;

    /**
     * Builds a section row through SectionEntity from the given header flag and header text; the
     * permission fields stay null or zero until set.
     */
    public SysLimit(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds an item row that wraps value through SectionEntity; the permission fields stay unset.
     */
    public SysLimit(Object value) {
        super(value);
    }

    /**
     * Used when every field is filled through setters.
     */
    public SysLimit() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLoginUserID() {
        return LoginUserID;
    }

    public void setLoginUserID(String loginUserID) {
        LoginUserID = loginUserID;
    }

    public String getLimitID() {
        return LimitID;
    }

    public void setLimitID(String limitID) {
        LimitID = limitID;
    }

    public String getLimitName() {
        return LimitName;
    }

    public void setLimitName(String limitName) {
        LimitName = limitName;
    }

    public String getLimitClassID() {
        return LimitClassID;
    }

    public void setLimitClassID(String limitClassID) {
        LimitClassID = limitClassID;
    }

    public String getLimitOpType() {
        return LimitOpType;
    }

    public void setLimitOpType(String limitOpType) {
        LimitOpType = limitOpType;
    }

    public String getLimitValueType() {
        return LimitValueType;
    }

    public void setLimitValueType(String limitValueType) {
        LimitValueType = limitValueType;
    }

    public int getSortBy() {
        return SortBy;
    }

    public void setSortBy(int sortBy) {
        SortBy = sortBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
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

    public int getLimitCount() {
        return LimitCount;
    }

    public void setLimitCount(int limitCount) {
        LimitCount = limitCount;
    }

    public String getLimitClassName() {
        return LimitClassName;
    }

    public void setLimitClassName(String limitClassName) {
        LimitClassName = limitClassName;
    }

    public String getLimitOpTypeName() {
        return LimitOpTypeName;
    }

    public void setLimitOpTypeName(String limitOpTypeName) {
        LimitOpTypeName = limitOpTypeName;
    }

    public String getLimitLogo() {
        return LimitLogo;
    }

    public void setLimitLogo(String limitLogo) {
        LimitLogo = limitLogo;
    }

    public String getLimitValue() {
        return LimitValue;
    }

    public void setLimitValue(String limitValue) {
        LimitValue = limitValue;
    }

    public String getLimitParentValue() {
        return LimitParentValue;
    }

    public void setLimitParentValue(String limitParentValue) {
        LimitParentValue = limitParentValue;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getIsShowList() {
        return IsShowList;
    }

    public void setIsShowList(int isShowList) {
        IsShowList = isShowList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 18 values that the Parcel constructor reads back by position. A field added,
        // removed or moved here must change at the same place there, or every later value lands in
        // the wrong field.
        dest.writeString(this.LimitID);
        dest.writeString(this.LimitName);
        dest.writeString(this.LimitClassID);
        dest.writeString(this.LimitOpType);
        dest.writeString(this.LimitValueType);
        dest.writeInt(this.SortBy);
        dest.writeString(this.CreatedDate);
        dest.writeString(this.CreatedBy);
        dest.writeString(this.ModifyDate);
        dest.writeString(this.ModifyBy);
        dest.writeInt(this.LimitCount);
        dest.writeString(this.LimitClassName);
        dest.writeString(this.LimitOpTypeName);
        dest.writeString(this.LimitLogo);
        dest.writeString(this.LimitValue);
        dest.writeString(this.LimitParentValue);
        // The two ORM-ignored display fields are still carried, so a parcelled copy keeps its list
        // row type.
        dest.writeInt(this.dataType);
        dest.writeInt(this.IsShowList);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. ID and LoginUserID are not in the stream, so
     * they stay null after unparcelling.
     */
    protected SysLimit(Parcel in) {
        this.LimitID = in.readString();
        this.LimitName = in.readString();
        this.LimitClassID = in.readString();
        this.LimitOpType = in.readString();
        this.LimitValueType = in.readString();
        this.SortBy = in.readInt();
        this.CreatedDate = in.readString();
        this.CreatedBy = in.readString();
        this.ModifyDate = in.readString();
        this.ModifyBy = in.readString();
        this.LimitCount = in.readInt();
        this.LimitClassName = in.readString();
        this.LimitOpTypeName = in.readString();
        this.LimitLogo = in.readString();
        this.LimitValue = in.readString();
        this.LimitParentValue = in.readString();
        this.dataType = in.readInt();
        this.IsShowList = in.readInt();
    }

    /**
     * For example, LimitValue "1" gives true, while "0", "" or null give false. Calling equals on
     * the constant avoids a null dereference when LimitValue is unset.
     */
    public boolean isChoice() {
        boolean isChoice = false;
        if (LIMIT_VALUE_TRUE.equals(LimitValue)) {
            isChoice = true;
        }
        return isChoice;
    }

    /**
     * 是否包含某一项权限
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEquals = false;
        // The comparison uses LimitID only when both objects carry a non-empty one. Two entries
        // with LimitID "12" are equal even if one has LimitValue "1" and the other "0". If either
        // ID is null or empty, SectionEntity's equals decides.
        if (obj instanceof SysLimit) {
            SysLimit sysLimit = (SysLimit) obj;
            if (sysLimit == null || TextUtils.isEmpty(sysLimit.getLimitID()) || this == null || TextUtils.isEmpty(this.getLimitID())) {
                isEquals = super.equals(obj);
            } else {
                isEquals = sysLimit.getLimitID().equals(this.getLimitID());
            }
        } else {
            // Arguments that are not a SysLimit, null included, also go to the parent's equals.
            isEquals = super.equals(obj);
        }
        return isEquals;
    }

    /**
     * Android rebuilds instances from a parcel through this CREATOR and the Parcel constructor;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<SysLimit> CREATOR = new Creator<SysLimit>() {
        @Override
        public SysLimit createFromParcel(Parcel source) {
            return new SysLimit(source);
        }

        @Override
        public SysLimit[] newArray(int size) {
            return new SysLimit[size];
        }
    };
}
