/*
 * Holds one set of list filter conditions: a date range, ID and display-name pairs for the various
 * dimensions, sheet status and type items, selected goods classes, a brand and a last-thirty-days
 * flag. Callers fill it through setters and pass it between Android components as a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. isScreen
 * reports whether any non-date condition is active. equals compares two filters by their dates and
 * IDs, and getGoodsClassIDStr turns the chosen goods classes into one ID string for a request.
 */
package com.ellalin.buyer.bean.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.goods.GoodsClass;
import com.ellalin.buyer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用筛选条件
 */
public class Screen implements Parcelable {

    /**
     * Returns 0 because none of the written fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances. createFromParcel hands the Parcel to the protected
     * constructor, so that constructor's read order defines the wire format.
     */
    public static final Parcelable.Creator<Screen> CREATOR = new Parcelable.Creator<Screen>() {

        @Override
        public Screen createFromParcel(Parcel in) {
            return new Screen(in);
        }
        @Override
        public Screen[] newArray(int size) {
            return new Screen[size];
        }
    };
    /** 开始时间 */
    private String beginDate;
    /** 截止时间 */
    private String endDate;
    /** EntID */
    private String EntID;
    /** 单据编码 */
    private String sheetID;
    /**
     * Display name paired with EntID; it is parcelled but not compared by equals or checked by
     * isScreen.
     */
    private String EntName;
    /** 账套ID */
    private String AcctID;
    /**
     * Display name paired with AcctID; like the other name fields it is only carried along, not
     * used in equals or isScreen.
     */
    private String AcctName;
    /** 子仓ID */
    private String BaseID;
    /** 子仓名称 */
    private String BaseName;
    /** 跟单员ID */
    private String FollowUserID;
    /** 跟单员名称 */
    private String FollowUserName;
    /** 商品ID */
    private String GoodsID;
    /** 商品编码 */
    private String GoodsCode;
    /** 移库前子仓ID */
    private String MovOutBaseID;
    /** 移库前子仓名称 */
    private String MovOutBaseName;
    /** 移库后子仓ID */
    private String MovInBaseID;
    /** 移库后子仓名称 */
    private String MovInBaseName;
    /** 单据状态 */
    private Item sheetStatusItem;
    /** 单据类别 */
    private Item sheetTypeItem;

    /** 账务类型 */
    private String AccountTypeID;
    /**
     * Display name paired with AccountTypeID, parcelled but ignored by equals and isScreen.
     */
    private String AccountTypeName;

    /** 部门ID */
    private String DepID;
    /** 部门名称 */
    private String DepName;
    /** 店铺ID */
    private String ShopID;
    /** 店铺名称 */
    private String ShopName;
    /** 筛选商品分类信息 */
    private List<GoodsClass> GoodsClassID;
    /** 筛选品牌 */
    private String BrandName;

    /**
     * Leaves every condition null and isLastThirtyDays false, so isScreen returns false.
     */
    public Screen() {
    }

    /**
     * Sets only the date range; because isScreen ignores dates, a filter built this way still
     * reports no active screening.
     */
    public Screen(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    /**
     * Each read must line up with the matching write in writeToParcel; inserting a field in one
     * and not the other shifts every later value into the wrong field.
     */
    protected Screen(Parcel in) {
        beginDate = in.readString();
        endDate = in.readString();
        EntID = in.readString();
        EntName = in.readString();
        DepID = in.readString();
        DepName = in.readString();
        ShopID = in.readString();
        ShopName = in.readString();
        BaseID = in.readString();
        BaseName = in.readString();
        FollowUserID = in.readString();
        FollowUserName = in.readString();
        sheetID = in.readString();
        // Items are read with Item's class loader so the Parcelable written by writeParcelable can
        // be instantiated; a null written item comes back as null.
        sheetStatusItem = in.readParcelable(Item.class.getClassLoader());
        sheetTypeItem = in.readParcelable(Item.class.getClassLoader());
        GoodsID = in.readString();
        GoodsCode = in.readString();
        // A list written as null by writeTypedList is restored as null, not as an empty list.
        GoodsClassID = in.createTypedArrayList(GoodsClass.CREATOR);
        MovOutBaseID = in.readString();
        MovOutBaseName = in.readString();
        MovInBaseID = in.readString();
        MovInBaseName = in.readString();
        AcctID = in.readString();
        AcctName = in.readString();
        AccountTypeID = in.readString();
        AccountTypeName = in.readString();
        BrandName = in.readString();
        // The flag travels as a byte, and any nonzero value reads back as true.
        isLastThirtyDays = in.readByte() != 0;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        this.EntID = entID;
    }

    public String getSheetID() {
        return sheetID;
    }

    public void setSheetID(String sheetID) {
        this.sheetID = sheetID;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    public String getAcctID() {
        return AcctID;
    }

    public void setAcctID(String acctID) {
        AcctID = acctID;
    }

    public String getAcctName() {
        return AcctName;
    }

    public void setAcctName(String acctName) {
        AcctName = acctName;
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String baseID) {
        BaseID = baseID;
    }

    public String getBaseName() {
        return BaseName;
    }

    public void setBaseName(String baseName) {
        BaseName = baseName;
    }

    public String getFollowUserID() {
        return FollowUserID;
    }

    public void setFollowUserID(String followUserID) {
        FollowUserID = followUserID;
    }

    public String getFollowUserName() {
        return FollowUserName;
    }

    public void setFollowUserName(String followUserName) {
        FollowUserName = followUserName;
    }

    public String getMovOutBaseID() {
        return MovOutBaseID;
    }

    public void setMovOutBaseID(String movOutBaseID) {
        MovOutBaseID = movOutBaseID;
    }

    public String getMovOutBaseName() {
        return MovOutBaseName;
    }

    public void setMovOutBaseName(String movOutBaseName) {
        MovOutBaseName = movOutBaseName;
    }

    public String getMovInBaseID() {
        return MovInBaseID;
    }

    public void setMovInBaseID(String movInBaseID) {
        MovInBaseID = movInBaseID;
    }

    public String getMovInBaseName() {
        return MovInBaseName;
    }

    public void setMovInBaseName(String movInBaseName) {
        MovInBaseName = movInBaseName;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public List<GoodsClass> getGoodsClassID() {
        return GoodsClassID;
    }

    /**
     * Returns null when the class list is null or empty. Otherwise it collects each class's
     * ClassID in list order and passes them to StringUtils.conversionStringArray with "," as the
     * separator.
     */
    @Nullable
    public String getGoodsClassIDStr() {
        String str = null;
        List<GoodsClass> classList = getGoodsClassID();
        if (classList != null && classList.size() > 0) {
            List<String> idList = new ArrayList<>();
            for (GoodsClass cls : classList) {
                // A class whose ClassID is null is still added, so the list keeps one entry per
                // selected class.
                idList.add(cls.getClassID());
            }
            str = StringUtils.conversionStringArray(idList, ",");
        }
        return str;
    }

    public void setGoodsClassID(List<GoodsClass> goodsClassID) {
        GoodsClassID = goodsClassID;
    }

    public String getAccountTypeID() {
        return AccountTypeID;
    }

    public void setAccountTypeID(String accountTypeID) {
        AccountTypeID = accountTypeID;
    }

    public String getAccountTypeName() {
        return AccountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        AccountTypeName = accountTypeName;
    }

    public String getDepID() {
        return DepID;
    }

    public void setDepID(String depID) {
        DepID = depID;
    }

    public String getDepName() {
        return DepName;
    }

    public void setDepName(String depName) {
        DepName = depName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    /**
     * Returns "" instead of null when no status item is chosen, so callers and isScreen can test
     * it with TextUtils.isEmpty alone.
     */
    public String getSheetStatus() {
        return sheetStatusItem != null ? sheetStatusItem.getValue() : "";
    }

    /**
     * Same rule as getSheetStatus: "" when no type item is set.
     */
    public String getSheetType() {
        return sheetTypeItem != null ? sheetTypeItem.getValue() : "";
    }

    public Item getSheetStatusItem() {
        return sheetStatusItem;
    }

    public void setSheetStatusItem(Item sheetStatusItem) {
        this.sheetStatusItem = sheetStatusItem;
    }

    public Item getSheetTypeItem() {
        return sheetTypeItem;
    }

    public void setSheetTypeItem(Item sheetTypeItem) {
        this.sheetTypeItem = sheetTypeItem;
    }

    /**
     * The flag is parcelled but is not consulted by isScreen or equals.
     */
    public boolean isLastThirtyDays() {
        return isLastThirtyDays;
    }

    public void setLastThirtyDays(boolean lastThirtyDays) {
        isLastThirtyDays = lastThirtyDays;
    }

    /** 是否最近30天 */
    private boolean isLastThirtyDays = false;

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    /**
     * True when any non-date condition is set. Dates, display names, GoodsCode and
     * isLastThirtyDays never count. Example: BaseID equal to Base.ALL_BASE with everything else
     * null gives false, and then setting BrandName to "x" gives true.
     */
    public boolean isScreen(){
        // An empty class list counts the same as a null one.
        boolean isGoodsClass = GoodsClassID != null && GoodsClassID.size() > 0;
        // The Base.ALL_BASE marker means every sub-warehouse, so it is treated as no base filter.
        boolean isBase = !TextUtils.isEmpty(BaseID) && !Base.ALL_BASE.equals(BaseID);
        return !TextUtils.isEmpty(EntID)
                || !TextUtils.isEmpty(sheetID)
                || !TextUtils.isEmpty(getSheetStatus())
                || !TextUtils.isEmpty(getSheetType())
                || !TextUtils.isEmpty(AcctID)
                || !TextUtils.isEmpty(GoodsID)
                || !TextUtils.isEmpty(AccountTypeID)
                || !TextUtils.isEmpty(DepID)
                || !TextUtils.isEmpty(FollowUserID)
                || !TextUtils.isEmpty(MovOutBaseID)
                || !TextUtils.isEmpty(MovInBaseID)
                || !TextUtils.isEmpty(ShopID)
                || !TextUtils.isEmpty(BrandName)
                || isBase
                || isGoodsClass;
    }

    /**
     * Compares the date range, the ID fields, BaseName and ShopID, each with the same rule. A null
     * on this side matches null or "" on the other side, while a non-null value must be equal.
     * Example: this EntID null and the other "" passes that check, but this "" and the other null
     * fails it. Names other than BaseName, the sheet items, the goods classes, the brand,
     * GoodsCode and the flag are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also returns false for a null argument.
        if (!(obj instanceof Screen)) return false;

        Screen screen = (Screen) obj;

        if (getBeginDate() != null ? !getBeginDate().equals(screen.getBeginDate()) : !TextUtils.isEmpty(screen.getBeginDate()))
            return false;
        if (getEndDate() != null ? !getEndDate().equals(screen.getEndDate()) : !TextUtils.isEmpty(screen.getEndDate()))
            return false;
        if (getEntID() != null ? !getEntID().equals(screen.getEntID()) : !TextUtils.isEmpty(screen.getEntID()))
            return false;
        if (getSheetID() != null ? !getSheetID().equals(screen.getSheetID()) : !TextUtils.isEmpty(screen.getSheetID()))
            return false;
        if (getAcctID() != null ? !getAcctID().equals(screen.getAcctID()) : !TextUtils.isEmpty(screen.getAcctID()))
            return false;
        if (getBaseID() != null ? !getBaseID().equals(screen.getBaseID()) : !TextUtils.isEmpty(screen.getBaseID()))
            return false;
        if (getGoodsID() != null ? !getGoodsID().equals(screen.getGoodsID()) : !TextUtils.isEmpty(screen.getGoodsID()))
            return false;
        if (getFollowUserID() != null ? !getFollowUserID().equals(screen.getFollowUserID()) : !TextUtils.isEmpty(screen.getFollowUserID()))
            return false;
        if (getMovOutBaseID() != null ? !getMovOutBaseID().equals(screen.getMovOutBaseID()) : !TextUtils.isEmpty(screen.getMovOutBaseID()))
            return false;
        if (getMovInBaseID() != null ? !getMovInBaseID().equals(screen.getMovInBaseID()) : !TextUtils.isEmpty(screen.getMovInBaseID()))
            return false;
        if (getAccountTypeID() != null ? !getAccountTypeID().equals(screen.getAccountTypeID()) : !TextUtils.isEmpty(screen.getAccountTypeID()))
            return false;
        if (getDepID() != null ? !getDepID().equals(screen.getDepID()) : !TextUtils.isEmpty(screen.getDepID()))
            return false;
        if (getBaseName() != null ? !getBaseName().equals(screen.getBaseName()) : !TextUtils.isEmpty(screen.getBaseName()))
            return false;
        // The last field's result is returned directly instead of through another if.
        return getShopID() != null ? getShopID().equals(screen.getShopID()) : TextUtils.isEmpty(screen.getShopID());
    }

    /**
     * Writes in the same order the Parcel constructor reads. Any new field must be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginDate);
        dest.writeString(endDate);
        dest.writeString(EntID);
        dest.writeString(EntName);
        dest.writeString(DepID);
        dest.writeString(DepName);
        dest.writeString(ShopID);
        dest.writeString(ShopName);
        dest.writeString(BaseID);
        dest.writeString(BaseName);
        dest.writeString(FollowUserID);
        dest.writeString(FollowUserName);
        dest.writeString(sheetID);
        // writeParcelable stores the item's class name before its data so readParcelable can
        // rebuild it, and it accepts null.
        dest.writeParcelable(sheetStatusItem, flags);
        dest.writeParcelable(sheetTypeItem, flags);
        dest.writeString(GoodsID);
        dest.writeString(GoodsCode);
        // A null list is written with a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(GoodsClassID);
        dest.writeString(MovOutBaseID);
        dest.writeString(MovOutBaseName);
        dest.writeString(MovInBaseID);
        dest.writeString(MovInBaseName);
        dest.writeString(AcctID);
        dest.writeString(AcctName);
        dest.writeString(AccountTypeID);
        dest.writeString(AccountTypeName);
        dest.writeString(BrandName);
        // The boolean is stored as 1 or 0 and read back with != 0.
        dest.writeByte((byte) (isLastThirtyDays ? 1 : 0));
    }
}
