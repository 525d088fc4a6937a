/*
 * Describes a goods record that is stored in the LiteSuits ORM table "Goods", shown as one item
 * kind in a multi-type list, and passed between Android components as a Parcelable. The primary
 * key GoodsID is set by the app rather than generated, and it alone defines equals and hashCode,
 * so goods are matched or deduplicated by ID. writeToParcel and the Parcel constructor move the
 * inherited fields plus the ID, item type and SKU list, and must keep exactly the same order. Two
 * static helpers flatten a goods list into index-aligned arrays of codes or IDs.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.android.common.recyclerviewadapterhelper.entity.MultiItemEntity;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

@Table("Goods")
public class Goods extends BaseGoods implements Parcelable, MultiItemEntity {
    @Ignore
    protected int itemType;

    /**
     * BY_MYSELF means the ORM expects this ID to be filled in before saving instead of generating
     * one.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    protected String GoodsID;             //商品基本表

    /**
     * SKU details are not stored in the Goods table; they live only in memory and travel through
     * the parcel.
     */
    @Ignore
    protected List<Sku> SkuList;          //商品SKU明细表


    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<Sku> getSkuList() {
        return SkuList;
    }

    public void setSkuList(List<Sku> skuList) {
        SkuList = skuList;
    }

    /**
     * Two Goods are equal only when this one has a non-null GoodsID equal to the other's; all
     * other fields are ignored. With a null ID, an object equals only itself, even when compared
     * with another Goods whose ID is also null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Goods))
            return false;

        Goods other = (Goods) o;
        return getGoodsID() == null ? false : getGoodsID().equals(other.getGoodsID());
    }

    /**
     * Consistent with equals: equal goods share a non-null ID and therefore a hash, and a null ID
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        return getGoodsID() == null ? 0 : getGoodsID().hashCode();
    }

    /**
     * Returns an array as long as the list, with each code lower-cased at the same index. A null
     * code leaves null in its slot, so ["AB", null] gives ["ab", null]. toLowerCase here uses the
     * default locale.
     */
    public static String[] convert2GoodsCodeArr(List<Goods> list) {
        String[] goodsCodeList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String goodsCode = list.get(i).getGoodsCode();
            if (goodsCode != null) {
                goodsCodeList[i] = goodsCode.toLowerCase();
            }
        }

        return goodsCodeList;
    }

    /**
     * Makes the same index-for-index copy of GoodsIDs without any case change; null IDs stay null
     * in the array.
     */
    public static String[] convert2GoodsIDArr(List<Goods> list) {
        String[] goodsIDList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String goodsID = list.get(i).getGoodsID();
            if (goodsID != null) {
                goodsIDList[i] = goodsID;
            }
        }

        return goodsIDList;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
     * keeps new Goods() available for code that builds instances without a parcel.
     */
    public Goods() {
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Parcel
     * values carry no names, so adding, removing or reordering a field on one side only shifts
     * every later read. IsShowBalQua, Type and AllCount go as ints, the three lists go through
     * writeList, and PackageModel goes as a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.GoodsID);
        dest.writeInt(this.itemType);
        // writeList tags each element with its type, so readArrayList can rebuild it with the
        // matching class loader.
        dest.writeList(this.SkuList);
        dest.writeString(this.GoodsCoverImg);
        dest.writeString(this.GoodsImgList);
        dest.writeString(this.GoodsName);
        dest.writeString(this.EntID);
        dest.writeString(this.ClassID);
        dest.writeString(this.GoodsCode);
        dest.writeString(this.SalesPrice);
        dest.writeString(this.CustPrice);
        dest.writeString(this.SalesPrice1);
        dest.writeString(this.SalesQua1);
        dest.writeString(this.SalesPrice2);
        dest.writeString(this.SalesQua2);
        dest.writeString(this.SalesPrice3);
        dest.writeString(this.SalesQua3);
        dest.writeString(this.SalesPrice4);
        dest.writeString(this.CustLastPrice);
        dest.writeString(this.LastSalePrice);
        dest.writeString(this.LastPurPrice);
        dest.writeString(this.LastPosPrice);
        dest.writeString(this.LastPrice);
        dest.writeString(this.DeliveryDateCount);
        dest.writeString(this.DescribeType);
        dest.writeString(this.Describe);
        dest.writeString(this.GBCode);
        dest.writeString(this.Brand);
        dest.writeString(this.LaunchDate);
        dest.writeString(this.IsPrivate);
        dest.writeString(this.IsWindow);
        dest.writeString(this.IsInventory);
        dest.writeString(this.IsEnable);
        dest.writeString(this.IsFavorite);
        dest.writeString(this.MinimumPrice);
        dest.writeString(this.MinimumQua);
        dest.writeString(this.MinStockQua);
        dest.writeString(this.BrowseNumber);
        dest.writeString(this.BrowseCount);
        dest.writeString(this.CreatedDate);
        dest.writeString(this.ModifyDate);
        dest.writeString(this.GoodsStyles);
        dest.writeString(this.Status);
        dest.writeString(this.UpAndDownStatus);
        dest.writeString(this.GoodsAttribute);
        dest.writeString(this.Unit);
        dest.writeString(this.ClassName);
        dest.writeString(this.ColorName);
        dest.writeString(this.SizeName);
        dest.writeString(this.GoodsStylesName);
        dest.writeString(this.TradeQua);
        dest.writeString(this.TradeCount);
        dest.writeString(this.GoodsBrowseCount);
        dest.writeString(this.GoodsFavoriteQua);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.UnitName);
        dest.writeString(this.BalQua);
        dest.writeString(this.TotalBalQua);
        dest.writeInt(this.IsShowBalQua);
        dest.writeString(this.ShopID);
        dest.writeString(this.IsTrace);
        dest.writeString(this.ImCartQua);
        dest.writeString(this.Ref);
        dest.writeString(this.Skus);
        dest.writeString(this.SortBy);
        dest.writeString(this.PUnit);
        dest.writeString(this.SkuAttributes);
        dest.writeString(this.SkuAttributeValues);
        dest.writeString(this.CurrentDate);
        dest.writeString(this.MinSalesPrice);
        dest.writeString(this.LastDate);
        dest.writeString(this.CreateName);
        dest.writeString(this.PCode);
        dest.writeString(this.ClassCode);
        dest.writeString(this.PurPrice);
        dest.writeString(this.SkuCodes);
        dest.writeString(this.SuppName);
        dest.writeString(this.SuppGoodsCode);
        dest.writeString(this.SuppEntID);
        dest.writeString(this.SuppID);
        dest.writeString(this.SuppGoodsID);
        dest.writeString(this.GoodsAlias);
        dest.writeString(this.Location);
        dest.writeString(this.BalPrice);
        dest.writeString(this.PosPrice);
        dest.writeInt(this.Type);
        dest.writeInt(this.AllCount);
        dest.writeList(this.SpecTypeList);
        dest.writeList(this.SpecTypeValueList);
        dest.writeParcelable(this.PackageModel, flags);
        dest.writeString(this.GoodsVideo);
        dest.writeString(this.SalType);
        dest.writeString(this.Remark);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. The list reads pass the element
     * classes' loaders so Sku, SpecType and SpecTypeValue items can be recreated, and each result
     * is an ArrayList.
     */
    protected Goods(Parcel in) {
        this.GoodsID = in.readString();
        this.itemType = in.readInt();
        this.SkuList = in.readArrayList(Sku.class.getClassLoader());
        this.GoodsCoverImg = in.readString();
        this.GoodsImgList = in.readString();
        this.GoodsName = in.readString();
        this.EntID = in.readString();
        this.ClassID = in.readString();
        this.GoodsCode = in.readString();
        this.SalesPrice = in.readString();
        this.CustPrice = in.readString();
        this.SalesPrice1 = in.readString();
        this.SalesQua1 = in.readString();
        this.SalesPrice2 = in.readString();
        this.SalesQua2 = in.readString();
        this.SalesPrice3 = in.readString();
        this.SalesQua3 = in.readString();
        this.SalesPrice4 = in.readString();
        this.CustLastPrice = in.readString();
        this.LastSalePrice = in.readString();
        this.LastPurPrice = in.readString();
        this.LastPosPrice = in.readString();
        this.LastPrice = in.readString();
        this.DeliveryDateCount = in.readString();
        this.DescribeType = in.readString();
        this.Describe = in.readString();
        this.GBCode = in.readString();
        this.Brand = in.readString();
        this.LaunchDate = in.readString();
        this.IsPrivate = in.readString();
        this.IsWindow = in.readString();
        this.IsInventory = in.readString();
        this.IsEnable = in.readString();
        this.IsFavorite = in.readString();
        this.MinimumPrice = in.readString();
        this.MinimumQua = in.readString();
        this.MinStockQua = in.readString();
        this.BrowseNumber = in.readString();
        this.BrowseCount = in.readString();
        this.CreatedDate = in.readString();
        this.ModifyDate = in.readString();
        this.GoodsStyles = in.readString();
        this.Status = in.readString();
        this.UpAndDownStatus = in.readString();
        this.GoodsAttribute = in.readString();
        this.Unit = in.readString();
        this.ClassName = in.readString();
        this.ColorName = in.readString();
        this.SizeName = in.readString();
        this.GoodsStylesName = in.readString();
        this.TradeQua = in.readString();
        this.TradeCount = in.readString();
        this.GoodsBrowseCount = in.readString();
        this.GoodsFavoriteQua = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.UnitName = in.readString();
        this.BalQua = in.readString();
        this.TotalBalQua = in.readString();
        this.IsShowBalQua = in.readInt();
        this.ShopID = in.readString();
        this.IsTrace = in.readString();
        this.ImCartQua = in.readString();
        this.Ref = in.readString();
        this.Skus = in.readString();
        this.SortBy = in.readString();
        this.PUnit = in.readString();
        this.SkuAttributes = in.readString();
        this.SkuAttributeValues = in.readString();
        this.CurrentDate = in.readString();
        this.MinSalesPrice = in.readString();
        this.LastDate = in.readString();
        this.CreateName = in.readString();
        this.PCode = in.readString();
        this.ClassCode = in.readString();
        this.PurPrice = in.readString();
        this.SkuCodes = in.readString();
        this.SuppName = in.readString();
        this.SuppGoodsCode = in.readString();
        this.SuppEntID = in.readString();
        this.SuppID = in.readString();
        this.SuppGoodsID = in.readString();
        this.GoodsAlias = in.readString();
        this.Location = in.readString();
        this.BalPrice = in.readString();
        this.PosPrice = in.readString();
        this.Type = in.readInt();
        this.AllCount = in.readInt();
        this.SpecTypeList = in.readArrayList(SpecType.class.getClassLoader());
        this.SpecTypeValueList = in.readArrayList(SpecTypeValue.class.getClassLoader());
        this.PackageModel = in.readParcelable(PackageModel.class.getClassLoader());
        this.GoodsVideo = in.readString();
        this.SalType = in.readString();
        this.Remark = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild Goods from a parcel and to allocate typed Goods
     * arrays.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    /**
     * Returns 0 because the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
