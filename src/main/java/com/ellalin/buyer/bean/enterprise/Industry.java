/*
 * Describes one category within an industry, keeping the industry's and category's IDs, names and
 * image references, plus a sort value and a default flag, all as strings. It also carries an
 * OperationType code. setOperationType makes the code "1" sticky: once it is set, later calls
 * cannot replace it. The Parcel constructor and writeToParcel move all nine fields in the same
 * order. The Parcel constructor assigns OperationType directly, so the sticky rule does not apply
 * to parcelled input. equals matches on ClassID when the other object has one, and otherwise
 * compares references.
 */
package com.ellalin.buyer.bean.enterprise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行业分类
 */
public class Industry  implements Parcelable{
    /**
     * 行业类型ID
     */
    private String IndustryID;
    /**
     * 行业类型名称
     */
    private String IndustryName;
    /**
     * 行业类型图片
     */
    private String IndustryImg;
    /**
     * 分类ID
     */
    private String ClassID;
    /**
     * 分类名称
     */
    private String ClassName;
    /**
     * 分类图片
     */
    private String ClassImg;
    /**
     * 排序
     */
    private String Sorted;
    /**
     * 是否默认分类（0=否，1=是）
     */
    private String IsDefault;
    /**
     * 操作类型（1=删除，2=新增，3=修改）
     */
    private String OperationType;



    public String getIndustryID() {
        return IndustryID;
    }

    public void setIndustryID(String industryID) {
        IndustryID = industryID;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public void setIndustryName(String industryName) {
        IndustryName = industryName;
    }

    public String getIndustryImg() {
        return IndustryImg;
    }

    public void setIndustryImg(String industryImg) {
        IndustryImg = industryImg;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassImg() {
        return ClassImg;
    }

    public void setClassImg(String classImg) {
        ClassImg = classImg;
    }

    public String getSorted() {
        return Sorted;
    }

    public void setSorted(String sorted) {
        Sorted = sorted;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getOperationType() {
        return OperationType;
    }

    /**
     * Each call overwrites until "1" arrives. Then it stays: set("3"), set("1"), set("2") leaves
     * "1", while set("2"), set("3") leaves "3". A null argument clears any code other than "1".
     */
    public void setOperationType(String operationType) {
        // 已标记为 1 时保持不变，不再被覆盖
        if ("1".equals(OperationType)) {
            OperationType = "1";
        } else {
            OperationType = operationType;
        }
    }


    public Industry() {
    }

    /**
     * Reads the nine strings in the order writeToParcel writes them. OperationType is assigned
     * directly here, not through the setter.
     */
    public Industry(Parcel in) {
        this.IndustryID = in.readString();
        this.IndustryName = in.readString();
        this.IndustryImg = in.readString();
        this.ClassID = in.readString();
        this.ClassName = in.readString();
        this.ClassImg = in.readString();
        this.Sorted = in.readString();
        this.IsDefault = in.readString();
        this.OperationType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same field order as the Parcel constructor, or values would be read into
        // the wrong fields.
        dest.writeString(this.IndustryID);
        dest.writeString(this.IndustryName);
        dest.writeString(this.IndustryImg);
        dest.writeString(this.ClassID);
        dest.writeString(this.ClassName);
        dest.writeString(this.ClassImg);
        dest.writeString(this.Sorted);
        dest.writeString(this.IsDefault);
        dest.writeString(this.OperationType);
    }

    /**
     * Android looks up this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel source) {
            return new Industry(source);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Compares only ClassID, and only when the other object's ClassID is not null. Two
        // categories with ClassID "7" are equal even if their industries differ.
        if (obj instanceof Industry) {
            String id = ((Industry) obj).getClassID();
            if (id != null) {
                return id.equals(ClassID);
            }
        }
        // Reached when obj is not an Industry or its ClassID is null. In that case only the same
        // reference is equal, so two objects with null ClassIDs are equal only to themselves.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order. A null field prints as 'null'.
        return "Industry{" +
                "IndustryID='" + IndustryID + '\'' +
                ", IndustryName='" + IndustryName + '\'' +
                ", IndustryImg='" + IndustryImg + '\'' +
                ", ClassID='" + ClassID + '\'' +
                ", ClassName='" + ClassName + '\'' +
                ", ClassImg='" + ClassImg + '\'' +
                ", Sorted='" + Sorted + '\'' +
                ", IsDefault='" + IsDefault + '\'' +
                ", OperationType='" + OperationType + '\'' +
                '}';
    }
}
