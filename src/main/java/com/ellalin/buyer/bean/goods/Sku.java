/*
 * Persists a SKU row in LiteOrm keyed by SkuID and carries it between Android components as a
 * Parcelable. It adds a remark and a UI check flag to the fields inherited from BaseSku. The
 * Parcel constructor and writeToParcel must keep the same field order, and PackageModel depends on
 * both by appending its own field after them. Equality goes by SkuID.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * SkuID:唯一值
 */
@Table("Sku")
public class Sku extends BaseSku implements Parcelable {

    /**
     * AssignType.BY_MYSELF means the caller must set SkuID before saving; equals also reads it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String SkuID;
    private String Remark; // 备注
    @Ignore
    private boolean mIsChecked = false; // 是否选中

    public Sku() {
    }

    /**
     * This constructor is protected so that PackageModel can chain to it. It reads the inherited
     * fields in exactly the order writeToParcel writes them, with sortBy as an int and Spec1 and
     * Spec2 as nested SpecTypeValue parcelables. Remark is not read here.
     */
    protected Sku(Parcel in) {
        this.SkuID = in.readString();
        this.Pref = in.readString();
        this.Ref = in.readString();
        this.SkuColorID = in.readString();
        this.SkuSizeID = in.readString();
        this.Spec1 = in.readParcelable(SpecTypeValue.class.getClassLoader());
        this.Spec2 = in.readParcelable(SpecTypeValue.class.getClassLoader());
        this.BalQua = in.readString();
        this.Price = in.readString();
        this.SkuCode = in.readString();
        this.SkuItems = in.readString();
        this.SkuName = in.readString();
        this.Amo = in.readString();
        this.Qua = in.readString();
        this.GoodsID = in.readString();
        this.GoodsCode = in.readString();
        this.GoodsName = in.readString();
        this.GoodsCoverImg = in.readString();
        this.sortBy = in.readInt();
        this.PCode = in.readString();
        this.EntID = in.readString();
        this.SheetID = in.readString();
        this.PQua = in.readString();
        this.MQua = in.readString();
        this.PUnitPrice = in.readString();
        this.Status = in.readString();
    }


    /**
     * Builds a minimal Sku for one goods/SKU pair with a quantity; the other fields stay at their
     * defaults.
     */
    public Sku(String goodsId, String skuId, String Qua) {
        this.SkuID = skuId;
        this.GoodsID = goodsId;
        this.Qua = Qua;
    }

    /**
     * Identifies the Sku by colour and size IDs instead, so SkuID stays null. equals needs a
     * non-null SkuID on the receiver.
     */
    public Sku(String skuColorID, String skuSizeID, String Qua, String balQua) {
        this.SkuColorID = skuColorID;
        this.SkuSizeID = skuSizeID;
        this.BalQua = balQua;
        this.Qua = Qua;
    }




    public String getSkuID() {
        return SkuID;
    }

    public void setSkuID(String skuID) {
        SkuID = skuID;
    }


    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean checkDb) {
        mIsChecked = checkDb;
    }

    // equals of SKuID
    @Override
    public boolean equals(Object o) {
        // Compares only SkuID, so a PackageModel and a Sku with the same SkuID are equal. An
        // argument that is not a Sku goes to the inherited equals.
        boolean result;
        if (o instanceof Sku) {
            Sku gc = (Sku) o;
            result = this.getSkuID().equals(gc.getSkuID());
        } else {
            result = super.equals(o);
        }
        return result;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout the Parcel constructor reads back. The flags
        // argument is passed through to Spec1 and Spec2.
        dest.writeString(this.SkuID);
        dest.writeString(this.Pref);
        dest.writeString(this.Ref);
        dest.writeString(this.SkuColorID);
        dest.writeString(this.SkuSizeID);
        dest.writeParcelable(this.Spec1, flags);
        dest.writeParcelable(this.Spec2, flags);
        dest.writeString(this.BalQua);
        dest.writeString(this.Price);
        dest.writeString(this.SkuCode);
        dest.writeString(this.SkuItems);
        dest.writeString(this.SkuName);
        dest.writeString(this.Amo);
        dest.writeString(this.Qua);
        dest.writeString(this.GoodsID);
        dest.writeString(this.GoodsCode);
        dest.writeString(this.GoodsName);
        dest.writeString(this.GoodsCoverImg);
        dest.writeInt(this.sortBy);
        dest.writeString(this.PCode);
        dest.writeString(this.EntID);
        dest.writeString(this.SheetID);
        dest.writeString(this.PQua);
        dest.writeString(this.MQua);
        dest.writeString(this.PUnitPrice);
        dest.writeString(this.Status);
    }

    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
