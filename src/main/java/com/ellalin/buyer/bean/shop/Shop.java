/*
 * Holds one shop's profile as a bean. The litesuits ORM stores it in the "Shop" table, and Android
 * can pass it between components as a Parcelable. Most members are plain accessors. A few
 * predicates turn integer or string flags into booleans by comparing them with 1, "1" or 0.
 * Identity rests on ShopID alone: it is the primary key the caller supplies, and equals and
 * hashCode both use only it. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order. The ORM-ignored sort letter and pinyin travel through the parcel, but the
 * selection flag does not.
 */
package com.ellalin.buyer.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("Shop")
public class Shop implements Parcelable {
    //订货店铺合法状态
    public static final int SHOP_ENABLE = 1;
    /**
     * Paired with SHOP_ENABLE, but isEnable only tests for SHOP_ENABLE. Any IsEnable other than 1
     * reads as not enabled, this 0 included.
     */
    public static final int SHOP_DISABLE = 0;

    protected String EntID;
    /**
     * BY_MYSELF means the ORM does not generate the key, so ShopID must be set before the object
     * is saved. It is also the only field that equals and hashCode look at.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    protected String ShopID;
    protected String ShopName;
    protected String LogoImg;
    protected String BannerImg;
    protected String Call;
    protected String Notice; //店铺公告

    protected String Country;
    protected String Province;
    protected String City;
    protected String District;
    protected String MainAddress;
    /**
     * Longitude and latitude stay 0.0 when never set, and nothing in this class checks their
     * range.
     */
    protected double GPS_Lng;
    protected double GPS_Lat;
    /**
     * The score and the count fields below are kept as strings exactly as received. Nothing here
     * parses them, so a non-numeric value passes through the ORM and the parcel untouched.
     */
    protected String ServiceScore;
    protected String CustomerCount; //交易客户数
    protected String VisitorCount; //浏览用户数
    protected String ShopEmployeeCount; //店铺员工数
    protected String ShopGoodsCount; //店铺商品数
    protected String ShopBaseCount; //店铺基地数
    protected String FavoriteQua; //关注数量

    protected int ListStyle;
    protected int Status;
    /**
     * Read by isEnable(), which compares it with SHOP_ENABLE. A new Shop holds 0 here, so
     * isEnable() is false until a value of 1 is set.
     */
    protected int IsEnable; // 当前店铺是否合法
    protected String ShopCount; //买家店铺个数

    protected String NewGoodsCount;  //供应情况新货商品数
    protected String AllGoodsCount;  //供应情况可销售商品数
    protected String PrivateCount;  //供应情况自用商品数
    /**
     * Kept as a string flag. isFavorite() treats only the exact text "1" as true.
     */
    protected String IsFavorite;  //是否关注
    protected String Distance;
    protected String BaseID;
    protected String BaseCode;
    protected String BaseName;
    protected String FocusImg;

    /**
     * setIsMyEnt(boolean) writes only 1 or 0, but a value loaded from the table or the parcel is
     * stored as given.
     */
    protected int IsMyEnt;
    protected int Type;//企业类型
    protected String Contact;//服务顾问
    protected String RecAccount;//接单账号
    protected String AfterSalAgreement;//售后协议文本
    protected String QRShowName1;//二维码标题1
    protected String QRShowCode1;//二维码内容1
    protected String QRShowName2;//二维码标题2
    protected String QRShowCode2;//二维码内容2
    /**
     * The first three VL_ flags count as true only when they are 1, and the last two only when
     * they are 0. So a freshly built Shop, with all of them 0, reports isAllReadBaseStock() and
     * isNumberShowBaseStock() as true and the other three as false.
     */
    protected int VL_IsVisitorReadGoods;
    protected int VL_IsVisitorReadPrice;
    protected int VL_IsReadBaseStock;
    protected int VL_BaseStockReadType;
    protected int VL_BaseStockShowType;
    /**
     * Ignored by the ORM, so it is never stored in the table. It is still written to and read from
     * the parcel, together with mPinyin.
     */
    @Ignore
    private String mSortLetter; //索引
    @Ignore
    private String mPinyin;
    protected int DefaultBaseSource;//默认来源基地
    protected String DefaultBaseSourceName;//默认来源基地
    protected String ModifyDate;

    /**
     * Neither stored by the ORM nor written to the parcel, so a Shop rebuilt from a Parcel always
     * starts unselected.
     */
    @Ignore
    private boolean isSelected;

    /**
     * Leaves every field at its Java default: null strings, 0 ints and 0.0 coordinates. Callers
     * and the ORM fill it through the setters.
     */
    public Shop() {
    }


    public String getEntID() {
        return EntID;
    }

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
     * @return ShopName
     */
    public String getShopName() {
        return ShopName;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setShopName(String value) {
        this.ShopName = value;
    }

    /**
     * 获取
     *
     * @return LogoImg
     */
    public String getLogoImg() {
        return LogoImg;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setLogoImg(String value) {
        this.LogoImg = value;
    }

    /**
     * 获取
     *
     * @return Call
     */
    public String getCall() {
        return Call;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setCall(String value) {
        this.Call = value;
    }

    /**
     * 获取
     *
     * @return Country
     */
    public String getCountry() {
        return Country;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setCountry(String value) {
        this.Country = value;
    }

    /**
     * 获取
     *
     * @return Province
     */
    public String getProvince() {
        return Province;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setProvince(String value) {
        this.Province = value;
    }

    /**
     * 获取
     *
     * @return City
     */
    public String getCity() {
        return City;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setCity(String value) {
        this.City = value;
    }

    /**
     * 获取
     *
     * @return District
     */
    public String getDistrict() {
        return District;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setDistrict(String value) {
        this.District = value;
    }

    /**
     * 获取
     *
     * @return MainAddress
     */
    public String getMainAddress() {
        return MainAddress;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setMainAddress(String value) {
        this.MainAddress = value;
    }

    /**
     * 获取
     *
     * @return GPS_Lng
     */
    public double getGPS_Lng() {
        return GPS_Lng;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setGPS_Lng(double value) {
        this.GPS_Lng = value;
    }

    /**
     * 获取
     *
     * @return GPS_Lat
     */
    public double getGPS_Lat() {
        return GPS_Lat;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setGPS_Lat(double value) {
        this.GPS_Lat = value;
    }

    /**
     * 获取
     *
     * @return ServiceScore
     */
    public String getServiceScore() {
        return ServiceScore;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setServiceScore(String value) {
        this.ServiceScore = value;
    }

    /**
     * 获取
     *
     * @return ListStyle
     */
    public int getListStyle() {
        return ListStyle;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setListStyle(int value) {
        this.ListStyle = value;
    }

    /**
     * 获取
     *
     * @return Status
     */
    public int getStatus() {
        return Status;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setStatus(int value) {
        this.Status = value;
    }

    /**
     * 获取
     *
     * @return NewGoodsCount
     */
    public String getNewGoodsCount() {
        return NewGoodsCount;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setNewGoodsCount(String value) {
        this.NewGoodsCount = value;
    }

    /**
     * 获取
     *
     * @return AllGoodsCount
     */
    public String getAllGoodsCount() {
        return AllGoodsCount;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setAllGoodsCount(String value) {
        this.AllGoodsCount = value;
    }

    /**
     * 获取
     *
     * @return PrivateCount
     */
    public String getPrivateCount() {
        return PrivateCount;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setPrivateCount(String value) {
        this.PrivateCount = value;
    }

    /**
     * 获取
     *
     * @return IsFavorite
     */
    public String getIsFavorite() {
        return IsFavorite;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setIsFavorite(String value) {
        this.IsFavorite = value;
    }

    /**
     * Calls equals on the literal, so a null IsFavorite gives false instead of throwing. Only "1"
     * yields true; "0", "true" or " 1" all give false.
     */
    public boolean isFavorite() {
        return "1".equals(IsFavorite);
    }

    public String getBannerImg() {
        return BannerImg;
    }

    public void setBannerImg(String value) {
        this.BannerImg = value;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String value) {
        this.Notice = value;
    }

    public String getFavoriteQua() {
        return FavoriteQua;
    }

    public void setFavoriteQua(String value) {
        this.FavoriteQua = value;
    }

    public String getCustomerCount() {
        return CustomerCount;
    }

    public void setCustomerCount(String value) {
        this.CustomerCount = value;
    }

    public String getVisitorCount() {
        return VisitorCount;
    }

    public void setVisitorCount(String value) {
        this.VisitorCount = value;
    }

    public String getShopEmployeeCount() {
        return ShopEmployeeCount;
    }

    public void setShopEmployeeCount(String value) {
        this.ShopEmployeeCount = value;
    }

    public String getShopGoodsCount() {
        return ShopGoodsCount;
    }

    public void setShopGoodsCount(String value) {
        this.ShopGoodsCount = value;
    }

    public String getShopBaseCount() {
        return ShopBaseCount;
    }

    public void setShopBaseCount(String value) {
        this.ShopBaseCount = value;
    }

    /**
     * 获取
     *
     * @return IsEnable
     */
    public int getIsEnable() {
        return IsEnable;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setIsEnable(int value) {
        this.IsEnable = value;
    }

    public boolean isEnable() { //店铺合法状态
        // Any IsEnable other than SHOP_ENABLE, for example 0 or 2, yields false.
        return SHOP_ENABLE == IsEnable;
    }


    public String getShopCount() {
        return ShopCount;
    }

    public void setShopCount(String value) {
        this.ShopCount = value;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String value) {
        this.Distance = value;
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String value) {
        this.BaseID = value;
    }

    public String getBaseCode() {
        return BaseCode;
    }

    public void setBaseCode(String value) {
        this.BaseCode = value;
    }

    public String getBaseName() {
        return BaseName;
    }


    public void setBaseName(String value) {
        this.BaseName = value;
    }

    public String getFocusImg() {
        return FocusImg;
    }

    public void setFocusImg(String value) {
        this.FocusImg = value;
    }


    public String getContact() {
        return Contact;
    }

    public void setContact(String value) {
        this.Contact = value;
    }

    public String getRecAccount() {
        return RecAccount;
    }

    public void setRecAccount(String value) {
        this.RecAccount = value;
    }


    public String getAfterSalAgreement() {
        return AfterSalAgreement;
    }

    public void setAfterSalAgreement(String value) {
        this.AfterSalAgreement = value;
    }


    public String getQRShowName1() {
        return QRShowName1;
    }

    public void setQRShowName1(String value) {
        this.QRShowName1 = value;
    }

    public String getQRShowCode1() {
        return QRShowCode1;
    }

    public void setQRShowCode1(String value) {
        this.QRShowCode1 = value;
    }

    public String getQRShowName2() {
        return QRShowName2;
    }

    public void setQRShowName2(String value) {
        this.QRShowName2 = value;
    }

    public String getQRShowCode2() {
        return QRShowCode2;
    }

    public void setQRShowCode2(String value) {
        this.QRShowCode2 = value;
    }

    public int getVL_IsVisitorReadGoods() {
        return VL_IsVisitorReadGoods;
    }

    public void setVL_IsVisitorReadGoods(int value) {
        this.VL_IsVisitorReadGoods = value;
    }

    public int getVL_IsVisitorReadPrice() {
        return VL_IsVisitorReadPrice;
    }

    public void setVL_IsVisitorReadPrice(int value) {
        this.VL_IsVisitorReadPrice = value;
    }

    public int getVL_IsReadBaseStock() {
        return VL_IsReadBaseStock;
    }

    public void setVL_IsReadBaseStock(int value) {
        this.VL_IsReadBaseStock = value;
    }

    public int getVL_BaseStockReadType() {
        return VL_BaseStockReadType;
    }

    public void setVL_BaseStockReadType(int value) {
        this.VL_BaseStockReadType = value;
    }

    public int getVL_BaseStockShowType() {
        return VL_BaseStockShowType;
    }

    public void setVL_BaseStockShowType(int value) {
        this.VL_BaseStockShowType = value;
    }

    public int getDefaultBaseSource() {
        return DefaultBaseSource;
    }

    public void setDefaultBaseSource(int value) {
        this.DefaultBaseSource = value;
    }

    public String getDefaultBaseSourceName() {
        return DefaultBaseSourceName;
    }

    public void setDefaultBaseSourceName(String value) {
        this.DefaultBaseSourceName = value;
    }
    /**
     * 获取
     *
     * @return ModifyDate
     */
    public String getModifyDate() {
        return ModifyDate;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setModifyDate(String value) {
        this.ModifyDate = value;
    }

    /**
     * Only 1 counts as true. A stored value of 2 reads as false here, while getIsMyEnt still
     * returns 2.
     */
    public boolean isMyEnt() {
        return IsMyEnt == 1;
    }

    /**
     * Takes a boolean but stores 1 or 0, so the column and the parcel keep an int.
     */
    public void setIsMyEnt(boolean value) {
        if (value)
            this.IsMyEnt = 1;
        else
            this.IsMyEnt = 0;
    }

    public int getIsMyEnt() {
        return IsMyEnt;
    }

    public int getType() {
        return Type;
    }

    public void setType(int value) {
        this.Type = value;
    }

    /**
     * Returns MainAddress alone. Country, Province, City and District are not joined into it.
     */
    public String obtainAddress() {
        return MainAddress;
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
     * Unlike the first three VL_ predicates, 0 is the true value here. A VL_BaseStockReadType of 1
     * or any other non-zero value gives false.
     */
    public boolean isAllReadBaseStock() {
        return this.VL_BaseStockReadType == 0;
    }

    /**
     * Also true only for 0, so an unset VL_BaseStockShowType counts as true.
     */
    public boolean isNumberShowBaseStock() {
        return this.VL_BaseStockShowType == 0;
    }

    public String getSortLetter() {
        return mSortLetter;
    }

    public void setSortLetter(String mSortLetter) {
        this.mSortLetter = mSortLetter;
    }

    public String getPinyin() {
        return mPinyin;
    }

    public void setPinyin(String mPinyin) {
        this.mPinyin = mPinyin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Two shops are equal only when both ShopIDs are present and identical; every other field
        // is ignored. A reloaded copy with a different name therefore still matches in
        // List.contains or remove. If this ShopID is null or the other's is null or empty, the
        // result is false, including when a Shop is compared with itself.
        if (o instanceof Shop) {
            Shop s = (Shop) o;
            if (!TextUtils.isEmpty(s.getShopID()) && null != ShopID && ShopID.equals(s.getShopID()))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from ShopID alone, so shops that equals matches share a hash code. A null ShopID
        // hashes to 0.
        return ShopID == null ? 0 : ShopID.hashCode();
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a write without the matching read shifts every later field.
     * For example, a missing writeInt would make the next readString consume the wrong bytes.
     * isSelected is deliberately absent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.EntID);
        dest.writeString(this.ShopID);
        dest.writeString(this.ShopName);
        dest.writeString(this.LogoImg);
        dest.writeString(this.BannerImg);
        dest.writeString(this.Call);
        dest.writeString(this.Notice);
        dest.writeString(this.Country);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.District);
        dest.writeString(this.MainAddress);
        // Coordinates use writeDouble and ints use writeInt, so each read in the constructor must
        // use the matching type at the same position.
        dest.writeDouble(this.GPS_Lng);
        dest.writeDouble(this.GPS_Lat);
        dest.writeString(this.ServiceScore);
        dest.writeString(this.CustomerCount);
        dest.writeString(this.VisitorCount);
        dest.writeString(this.ShopEmployeeCount);
        dest.writeString(this.ShopGoodsCount);
        dest.writeString(this.ShopBaseCount);
        dest.writeString(this.FavoriteQua);
        dest.writeInt(this.ListStyle);
        dest.writeInt(this.Status);
        dest.writeInt(this.IsEnable);
        dest.writeString(this.ShopCount);
        dest.writeString(this.NewGoodsCount);
        dest.writeString(this.AllGoodsCount);
        dest.writeString(this.PrivateCount);
        dest.writeString(this.IsFavorite);
        dest.writeString(this.Distance);
        dest.writeString(this.BaseID);
        dest.writeString(this.BaseCode);
        dest.writeString(this.BaseName);
        dest.writeString(this.FocusImg);
        dest.writeInt(this.IsMyEnt);
        dest.writeInt(this.Type);
        dest.writeString(this.Contact);
        dest.writeString(this.RecAccount);
        dest.writeString(this.AfterSalAgreement);
        dest.writeString(this.QRShowName1);
        dest.writeString(this.QRShowCode1);
        dest.writeString(this.QRShowName2);
        dest.writeString(this.QRShowCode2);
        dest.writeInt(this.VL_IsVisitorReadGoods);
        dest.writeInt(this.VL_IsVisitorReadPrice);
        dest.writeInt(this.VL_IsReadBaseStock);
        dest.writeInt(this.VL_BaseStockReadType);
        dest.writeInt(this.VL_BaseStockShowType);
        // BaseCode is written a second time here, and the constructor reads this slot into
        // BaseCode again, so both slots carry the same value. Keep or drop both slots only
        // together with the reads.
        dest.writeString(this.BaseCode);
        // The two ORM-ignored sort helpers are carried here, so a list sorted by pinyin keeps its
        // keys after crossing a Parcel.
        dest.writeString(mPinyin);
        dest.writeString(mSortLetter);
        dest.writeInt(this.DefaultBaseSource);
        dest.writeString(this.DefaultBaseSourceName);
        dest.writeString(this.ModifyDate);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null string written by writeString comes
     * back as null from readString, so null fields survive the round trip.
     */
    protected Shop(Parcel in) {
        this.EntID = in.readString();
        this.ShopID = in.readString();
        this.ShopName = in.readString();
        this.LogoImg = in.readString();
        this.BannerImg = in.readString();
        this.Call = in.readString();
        this.Notice = in.readString();
        this.Country = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.District = in.readString();
        this.MainAddress = in.readString();
        this.GPS_Lng = in.readDouble();
        this.GPS_Lat = in.readDouble();
        this.ServiceScore = in.readString();
        this.CustomerCount = in.readString();
        this.VisitorCount = in.readString();
        this.ShopEmployeeCount = in.readString();
        this.ShopGoodsCount = in.readString();
        this.ShopBaseCount = in.readString();
        this.FavoriteQua = in.readString();
        this.ListStyle = in.readInt();
        this.Status = in.readInt();
        this.IsEnable = in.readInt();
        this.ShopCount = in.readString();
        this.NewGoodsCount = in.readString();
        this.AllGoodsCount = in.readString();
        this.PrivateCount = in.readString();
        this.IsFavorite = in.readString();
        this.Distance = in.readString();
        this.BaseID = in.readString();
        this.BaseCode = in.readString();
        this.BaseName = in.readString();
        this.FocusImg = in.readString();
        this.IsMyEnt = in.readInt();
        this.Type = in.readInt();
        this.Contact = in.readString();
        this.RecAccount = in.readString();
        this.AfterSalAgreement = in.readString();
        this.QRShowName1 = in.readString();
        this.QRShowCode1 = in.readString();
        this.QRShowName2 = in.readString();
        this.QRShowCode2 = in.readString();
        this.VL_IsVisitorReadGoods = in.readInt();
        this.VL_IsVisitorReadPrice = in.readInt();
        this.VL_IsReadBaseStock = in.readInt();
        this.VL_BaseStockReadType = in.readInt();
        this.VL_BaseStockShowType = in.readInt();
        // Second read of BaseCode, matching the second write; it overwrites the value read earlier
        // with the same value.
        this.BaseCode = in.readString();
        this.mPinyin = in.readString();
        this.mSortLetter = in.readString();
        this.DefaultBaseSource = in.readInt();
        this.DefaultBaseSourceName = in.readString();
        this.ModifyDate = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Shop objects and arrays from a Parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            return new Shop[size];
        }
    };


}
