/*
 * Persists one goods category in the LiteOrm table "GoodsClass", keyed by a ClassID the caller
 * supplies, and carries it between Android components as a Parcelable. Equality and hashing depend
 * on ClassID alone, so copies with the same ClassID collapse in hash sets and match in
 * List.contains. The selected-name and selected-class lists travel inside the parcel, and the
 * nested GoodsClass items are written recursively through writeList. writeToParcel and the Parcel
 * constructor must move the same fields in the same order.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

@Table("GoodsClass")
public class GoodsClass implements Parcelable {

    private String EntID;
    /**
     * AssignType.BY_MYSELF means LiteOrm does not generate this key, so the caller must set
     * ClassID before saving. It is also the only input to equals and hashCode.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String ClassID;
    private String ClassName;
    private String ParentClassID;
    private String Sorted;
    private String ChildClassQua;
    private String ChildClassGoodsQua;
    private String IsEnd;
    private String ClassGoodsQua;
    private String IsDelete;
    private String ClassCode;
    private String ParentClassCode;
    private String CreateName;

    /**
     * Both lists are parcelled between ClassGoodsQua and IsDelete. Each nested GoodsClass in
     * SelectedClassList is written element by element, so a deep tree is parcelled recursively.
     */
    private List<String> SelectedClassNameList;
    private List<GoodsClass> SelectedClassList;


    /**
     * writeToParcel and the Parcel constructor leave out these three Goods* fields, so a copy
     * rebuilt from a Parcel has them null.
     */
    private String GoodsParentClassID;
    private String GoodsClassID;
    private String GoodsClassName;


    public List<String> getSelectedClassNameList() {
        return SelectedClassNameList;
    }

    public void setSelectedClassNameList(List<String> selectedClassNameList) {
        SelectedClassNameList = selectedClassNameList;
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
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

    public String getParentClassID() {
        return ParentClassID;
    }

    public void setParentClassID(String parentClassID) {
        ParentClassID = parentClassID;
    }

    public String getSorted() {
        return Sorted;
    }

    public void setSorted(String sorted) {
        Sorted = sorted;
    }

    public String getChildClassQua() {
        return ChildClassQua;
    }

    public void setChildClassQua(String childClassQua) {
        ChildClassQua = childClassQua;
    }

    public String getChildClassGoodsQua() {
        return ChildClassGoodsQua;
    }

    public void setChildClassGoodsQua(String childClassGoodsQua) {
        ChildClassGoodsQua = childClassGoodsQua;
    }

    public String getIsEnd() {
        return IsEnd;
    }

    public void setIsEnd(String isEnd) {
        IsEnd = isEnd;
    }

    public String getClassGoodsQua() {
        return ClassGoodsQua;
    }

    public void setClassGoodsQua(String classGoodsQua) {
        ClassGoodsQua = classGoodsQua;
    }

    // 分类列表
    public List<GoodsClass> getSelectedClassList() {
        return SelectedClassList;
    }

    public void setSelectedClassList(List<GoodsClass> selectedClassList) {
        SelectedClassList = selectedClassList;
    }

    public String getGoodsClassID() {
        return GoodsClassID;
    }

    public void setGoodsClassID(String goodsClassID) {
        GoodsClassID = goodsClassID;
    }

    public String getGoodsParentClassID() {
        return GoodsParentClassID;
    }

    public void setGoodsParentClassID(String goodsParentClassID) {
        GoodsParentClassID = goodsParentClassID;
    }

    public String getGoodsClassName() {
        return GoodsClassName;
    }

    public void setGoodsClassName(String goodsClassName) {
        GoodsClassName = goodsClassName;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getParentClassCode() {
        return ParentClassCode;
    }

    public void setParentClassCode(String parentClassCode) {
        ParentClassCode = parentClassCode;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String createName) {
        CreateName = createName;
    }


    // equals of classID
    @Override
    public boolean equals(Object o) {
        // Two instances with the same ClassID are equal however their other fields differ. For
        // example, two objects with ClassID "12" but different ClassName values count as equal.
        // The receiver's ClassID must be non-null for the comparison. Any argument that is not a
        // GoodsClass falls back to Object identity.
        boolean result;
        if (o instanceof GoodsClass) {
            GoodsClass gc = (GoodsClass) o;
            result = this.getClassID().equals(gc.getClassID());
        } else {
            result = super.equals(o);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes ClassID alone so that it agrees with equals; a null ClassID hashes to 0.
        return ClassID == null ? 0 : ClassID.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel layout. The Parcel constructor reads the same fields
        // in the same order, so a field added or moved here must change there too, or every later
        // field lands in the wrong slot.
        dest.writeString(this.EntID);
        dest.writeString(this.ClassID);
        dest.writeString(this.ClassName);
        dest.writeString(this.ParentClassID);
        dest.writeString(this.Sorted);
        dest.writeString(this.ChildClassQua);
        dest.writeString(this.ChildClassGoodsQua);
        dest.writeString(this.IsEnd);
        dest.writeString(this.ClassGoodsQua);
        dest.writeStringList(this.SelectedClassNameList);
        dest.writeList(this.SelectedClassList);

        dest.writeString(this.IsDelete);
        dest.writeString(this.ClassCode);
        dest.writeString(this.ParentClassCode);
        dest.writeString(this.CreateName);
    }

    /**
     * Leaves every field null.
     */
    public GoodsClass() {
    }

    public GoodsClass(Parcel in) {
        this.EntID = in.readString();
        this.ClassID = in.readString();
        this.ClassName = in.readString();
        this.ParentClassID = in.readString();
        this.Sorted = in.readString();
        this.ChildClassQua = in.readString();
        this.ChildClassGoodsQua = in.readString();
        this.IsEnd = in.readString();
        this.ClassGoodsQua = in.readString();
        this.SelectedClassNameList = in.createStringArrayList();
        // readArrayList needs GoodsClass's class loader to rebuild the nested elements written by
        // writeList. A list written as null reads back as null, as createStringArrayList does for
        // the name list.
        this.SelectedClassList = in.readArrayList(GoodsClass.class.getClassLoader());
        this.IsDelete = in.readString();
        this.ClassCode = in.readString();
        this.ParentClassCode = in.readString();
        this.CreateName = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild a GoodsClass from a Parcel; it delegates to
     * the Parcel constructor.
     */
    public static final Creator<GoodsClass> CREATOR = new Creator<GoodsClass>() {
        @Override
        public GoodsClass createFromParcel(Parcel source) {
            return new GoodsClass(source);
        }

        @Override
        public GoodsClass[] newArray(int size) {
            return new GoodsClass[size];
        }
    };
}
