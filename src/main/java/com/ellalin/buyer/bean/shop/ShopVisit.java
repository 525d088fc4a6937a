/*
 * Holds one shop's display settings as a row of the ORM table "ShopVisit", keyed by an ID the
 * caller assigns, and as a Parcelable. The is... predicates turn the integer flags into booleans.
 * Two comma-separated strings of base IDs and base codes are split into arrays on demand.
 * writeToParcel and the Parcel constructor must keep the same field order, or every later field is
 * read into the wrong slot.
 */
package com.ellalin.buyer.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("ShopVisit")
public class ShopVisit implements Parcelable {
    //店铺设置
    @PrimaryKey(AssignType.BY_MYSELF)
    private String ID;
    private String EntID;
    private String ShopID;
    private String BaseID;
    private int IsShowBalQua;  //是否显示余货说明
    /**
     * A single comma-separated string, stored and parcelled whole. It is split only when
     * convertBaseIDArr is called; BaseCodes works the same way with convertBaseCodeArr.
     */
    private String BaseIDs;
    private String BaseCodes;
    /**
     * Only 1 makes isCust() true. There is no getter for the raw value.
     */
    private int IsCust;
    //商家对浏览用户前台设置
    private int VL_IsVisitorReadGoods;
    /**
     * Like VL_IsVisitorReadGoods, this flag and VL_IsReadBaseStock count as true only when 1. The
     * two type fields below count as true only when 0.
     */
    private int VL_IsVisitorReadPrice;
    private int VL_IsReadBaseStock;
    private int VL_BaseStockReadType;
    private int VL_BaseStockShowType;



    /**
     * 获取
     *
     * @return ID
     */
    public String getID() {
        return ID;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setID(String value) {
        this.ID = value;
    }

    /**
     * 获取
     *
     * @return EntID
     */
    public String getEntID() {
        return EntID;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setEntID(String value) {
        this.EntID = value;
    }

    /**
     * 获取
     *
     * @return ShopID
     */
    public String getShopID() {
        return ShopID;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setShopID(String value) {
        this.ShopID = value;
    }

    /**
     * 获取
     *
     * @return BaseID
     */
    public String getBaseID() {
        return BaseID;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setBaseID(String value) {
        this.BaseID = value;
    }

    /**
     * 获取
     *
     * @return IsShowBalQua
     */
    public int getIsShowBalQua() {
        return IsShowBalQua;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setIsShowBalQua(int value) {
        this.IsShowBalQua = value;
    }

    /**
     * 获取
     *
     * @return BaseIDs
     */
    public String getBaseIDs() {
        return BaseIDs;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setBaseIDs(String value) {
        this.BaseIDs = value;
    }

    /**
     * 获取
     *
     * @return BaseCodes
     */
    public String getBaseCodes() {
        return BaseCodes;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setBaseCodes(String value) {
        this.BaseCodes = value;
    }

    /**
     * A value of 0, 2 or any other number besides 1 gives false.
     */
    public boolean isCust() {
        return IsCust == 1;
    }

    public void setIsCust(int isCust) {
        IsCust = isCust;
    }


    /**
     * The first three VL_ flags have setters but no getters. Read them through isVisitorReadGoods,
     * isVisitorReadPrice and isReadBaseStock.
     */
    public void setVL_IsVisitorReadGoods(int VL_IsVisitorReadGoods) {
        this.VL_IsVisitorReadGoods = VL_IsVisitorReadGoods;
    }

    public void setVL_IsVisitorReadPrice(int VL_IsVisitorReadPrice) {
        this.VL_IsVisitorReadPrice = VL_IsVisitorReadPrice;
    }

    public void setVL_IsReadBaseStock(int VL_IsReadBaseStock) {
        this.VL_IsReadBaseStock = VL_IsReadBaseStock;
    }

    public int getVL_BaseStockReadType() {
        return VL_BaseStockReadType;
    }

    public void setVL_BaseStockReadType(int VL_BaseStockReadType) {
        this.VL_BaseStockReadType = VL_BaseStockReadType;
    }

    public int getVL_BaseStockShowType() {
        return VL_BaseStockShowType;
    }

    public void setVL_BaseStockShowType(int VL_BaseStockShowType) {
        this.VL_BaseStockShowType = VL_BaseStockShowType;
    }

    public boolean isVisitorReadGoods() {
        return this.VL_IsVisitorReadGoods == 1;
    }

    public boolean isVisitorReadPrice() {
        return this.VL_IsVisitorReadPrice == 1;
    }

    public boolean isReadBaseStock() {
        return this.VL_IsReadBaseStock == 1;
    }

    /**
     * Zero is the true value here, so a ShopVisit built with the no-arg constructor reports true
     * from this and from isNumberShowBaseStock.
     */
    public boolean isAllReadBaseStock() {
        return this.VL_BaseStockReadType == 0;
    }

    public boolean isNumberShowBaseStock() {
        return this.VL_BaseStockShowType == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String[] convertBaseIDArr() {
        // Starts from an empty array so a null BaseIDs yields zero elements instead of a
        // NullPointerException.
        String[] IDs = new String[0];
        if (BaseIDs != null)
            IDs = BaseIDs.split(",");
        return IDs;
    }

    /**
     * Same splitting rules as convertBaseIDArr, applied to BaseCodes. Each call builds a new
     * array.
     */
    public String[] convertBaseCodeArr() {
        String[] IDs = new String[0];
        if (BaseCodes != null)
            IDs = BaseCodes.split(",");
        return IDs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor one for one, strings
        // with readString and ints with readInt.
        dest.writeString(this.ID);
        dest.writeString(this.EntID);
        dest.writeString(this.ShopID);
        dest.writeString(this.BaseID);
        dest.writeInt(this.IsShowBalQua);
        dest.writeString(this.BaseIDs);
        dest.writeString(this.BaseCodes);
        dest.writeInt(this.IsCust);
        dest.writeInt(this.VL_IsVisitorReadGoods);
        dest.writeInt(this.VL_IsVisitorReadPrice);
        dest.writeInt(this.VL_IsReadBaseStock);
        dest.writeInt(this.VL_BaseStockReadType);
        dest.writeInt(this.VL_BaseStockShowType);
    }

    public ShopVisit() {
    }

    /**
     * Reads in the order writeToParcel writes. Changing one side without the other shifts every
     * later field.
     */
    protected ShopVisit(Parcel in) {
        this.ID = in.readString();
        this.EntID = in.readString();
        this.ShopID = in.readString();
        this.BaseID = in.readString();
        this.IsShowBalQua = in.readInt();
        this.BaseIDs = in.readString();
        this.BaseCodes = in.readString();
        this.IsCust = in.readInt();
        this.VL_IsVisitorReadGoods = in.readInt();
        this.VL_IsVisitorReadPrice = in.readInt();
        this.VL_IsReadBaseStock = in.readInt();
        this.VL_BaseStockReadType = in.readInt();
        this.VL_BaseStockShowType = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild ShopVisit objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ShopVisit> CREATOR = new Parcelable.Creator<ShopVisit>() {
        @Override
        public ShopVisit createFromParcel(Parcel source) {
            return new ShopVisit(source);
        }

        @Override
        public ShopVisit[] newArray(int size) {
            return new ShopVisit[size];
        }
    };
}
