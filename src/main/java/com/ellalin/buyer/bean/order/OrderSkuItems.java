/*
 * Describes one SKU line of an order, adding order quantities, amounts, supplier and remark fields
 * to the SKU data inherited from BaseSku. The litesuits ORM stores it in the "OrderSkuItems"
 * table, keyed by an ID the caller supplies. The Parcel constructor and writeToParcel mix
 * inherited and local fields in one shared sequence, so both lists must change together. The
 * remaining methods only get and set the local fields.
 */
package com.ellalin.buyer.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.buyer.bean.goods.BaseSku;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * BY_MYSELF means the ORM does not generate the key: ID must be set before saving.
 */
@Table("OrderSkuItems")
public class OrderSkuItems extends BaseSku implements Parcelable {

    @PrimaryKey(AssignType.BY_MYSELF)
    private String ID;
    private String OrderGoodsID;
    private String SkuID;
    private String OweQua;
    private String OweAmo;
    private String ExQua;
    private String ExAmo;
    private String CanExQua;
    private String CanExAmo;
    private String OutQua;
    private String OutAmo;
    private String CustName;
    private String SuppBaseID;
    private String SuppBaseName;
    private String SheetDate;
    private String InvBaseBalQua;
    private String Remark;
    private String WaitExQua;
    private String WaitImQua;
    private String ImQua;

    public OrderSkuItems() {
    }

    /**
     * Inherited BaseSku fields (SkuColorID, Price, PosPrice, Status and others) are interleaved
     * with this class's own fields; the sequence must match writeToParcel exactly, or every value
     * after a mismatch is misread.
     */
    protected OrderSkuItems(Parcel in) {
        ID = in.readString();
        OrderGoodsID = in.readString();
        SkuID = in.readString();
        SkuColorID = in.readString();
        SkuSizeID = in.readString();
        BalQua = in.readString();
        Price = in.readString();
        SkuCode = in.readString();
        SkuItems = in.readString();
        SkuName = in.readString();
        Qua = in.readString();
        GoodsID = in.readString();
        GoodsCode = in.readString();
        GoodsName = in.readString();
        GoodsCoverImg = in.readString();
        // sortBy is the only int in the sequence, so it needs readInt here to pair with writeInt;
        // reading it as a string would shift all later fields.
        sortBy = in.readInt();
        PCode = in.readString();
        EntID = in.readString();
        SheetID = in.readString();
        PQua = in.readString();
        MQua = in.readString();
        PUnitPrice = in.readString();
        OweQua = in.readString();
        OweAmo = in.readString();
        ExQua = in.readString();
        ExAmo = in.readString();
        CanExQua = in.readString();
        CanExAmo = in.readString();
        OutQua = in.readString();
        OutAmo = in.readString();
        CustName = in.readString();
        SuppBaseID = in.readString();
        SuppBaseName = in.readString();
        SheetDate = in.readString();
        PosPrice = in.readString();
        InvBaseBalQua = in.readString();
        Status = in.readString();
        Remark = in.readString();
        WaitExQua = in.readString();
        WaitImQua = in.readString();
        ImQua = in.readString();

    }

    /**
     * Every value is written, inherited fields included, so an unparcelled copy carries the full
     * SKU and order line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(OrderGoodsID);
        dest.writeString(SkuID);
        dest.writeString(SkuColorID);
        dest.writeString(SkuSizeID);
        dest.writeString(BalQua);
        dest.writeString(Price);
        dest.writeString(SkuCode);
        dest.writeString(SkuItems);
        dest.writeString(SkuName);
        dest.writeString(Qua);
        dest.writeString(GoodsID);
        dest.writeString(GoodsCode);
        dest.writeString(GoodsName);
        dest.writeString(GoodsCoverImg);
        dest.writeInt(sortBy);
        dest.writeString(PCode);
        dest.writeString(EntID);
        dest.writeString(SheetID);
        dest.writeString(PQua);
        dest.writeString(MQua);
        dest.writeString(PUnitPrice);
        dest.writeString(OweQua);
        dest.writeString(OweAmo);
        dest.writeString(ExQua);
        dest.writeString(ExAmo);
        dest.writeString(CanExQua);
        dest.writeString(CanExAmo);
        dest.writeString(OutQua);
        dest.writeString(OutAmo);
        dest.writeString(CustName);
        dest.writeString(SuppBaseID);
        dest.writeString(SuppBaseName);
        dest.writeString(SheetDate);
        dest.writeString(PosPrice);
        dest.writeString(InvBaseBalQua);
        dest.writeString(Status);
        dest.writeString(Remark);
        dest.writeString(WaitExQua);
        dest.writeString(WaitImQua);
        dest.writeString(ImQua);
    }

    @Override
    public int describeContents() {
        // Zero because only strings and one int are written.
        return 0;
    }

    /**
     * Android requires this public static field to rebuild instances from a Parcel.
     */
    public static final Creator<OrderSkuItems> CREATOR = new Creator<OrderSkuItems>() {
        @Override
        public OrderSkuItems createFromParcel(Parcel in) {
            return new OrderSkuItems(in);
        }

        @Override
        public OrderSkuItems[] newArray(int size) {
            return new OrderSkuItems[size];
        }
    };

    /**
     * ID is the table key, so changing it on a saved object makes the ORM treat the object as a
     * different row.
     */
    public String getID() {
        return ID;
    }


    public void setID(String value) {
        this.ID = value;
    }


    public String getOrderGoodsID() {
        return OrderGoodsID;
    }


    public void setOrderGoodsID(String value) {
        this.OrderGoodsID = value;
    }


    public String getSkuID() {
        return SkuID;
    }


    public void setSkuID(String value) {
        this.SkuID = value;
    }


    /**
     * Quantities and amounts (Owe, Ex, CanEx, Out) are kept as text with no check that quantity
     * and amount agree.
     */
    public String getOweQua() {
        return OweQua;
    }


    public void setOweQua(String value) {
        this.OweQua = value;
    }


    public String getOweAmo() {
        return OweAmo;
    }


    public void setOweAmo(String value) {
        this.OweAmo = value;
    }


    public String getExQua() {
        return ExQua;
    }


    public void setExQua(String value) {
        this.ExQua = value;
    }


    public String getExAmo() {
        return ExAmo;
    }


    public void setExAmo(String value) {
        this.ExAmo = value;
    }


    public String getCanExQua() {
        return CanExQua;
    }


    public void setCanExQua(String value) {
        this.CanExQua = value;
    }


    public String getCanExAmo() {
        return CanExAmo;
    }


    public void setCanExAmo(String value) {
        this.CanExAmo = value;
    }


    public String getOutQua() {
        return OutQua;
    }


    public void setOutQua(String value) {
        this.OutQua = value;
    }


    public String getOutAmo() {
        return OutAmo;
    }


    public void setOutAmo(String value) {
        this.OutAmo = value;
    }


    public String getCustName() {
        return CustName;
    }


    public void setCustName(String value) {
        this.CustName = value;
    }


    public String getSuppBaseID() {
        return SuppBaseID;
    }


    public void setSuppBaseID(String value) {
        this.SuppBaseID = value;
    }


    public String getSuppBaseName() {
        return SuppBaseName;
    }


    public void setSuppBaseName(String value) {
        this.SuppBaseName = value;
    }


    public String getSheetDate() {
        return SheetDate;
    }


    public void setSheetDate(String value) {
        this.SheetDate = value;
    }


    /**
     * InvBaseBalQua is a separate field from the inherited BalQua; setting one never changes the
     * other.
     */
    public String getInvBaseBalQua() {
        return InvBaseBalQua;
    }


    public void setInvBaseBalQua(String value) {
        this.InvBaseBalQua = value;
    }


    public String getRemark() {
        return Remark;
    }


    public void setRemark(String value) {
        this.Remark = value;
    }


    public String getWaitExQua() {
        return WaitExQua;
    }


    public void setWaitExQua(String value) {
        this.WaitExQua = value;
    }


    public String getWaitImQua() {
        return WaitImQua;
    }


    public void setWaitImQua(String value) {
        this.WaitImQua = value;
    }


    /**
     * ImQua is the last value in the Parcel sequence, so a new field belongs after it in both
     * lists.
     */
    public String getImQua() {
        return ImQua;
    }


    public void setImQua(String value) {
        this.ImQua = value;
    }

}
