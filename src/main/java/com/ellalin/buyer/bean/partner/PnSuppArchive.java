/*
 * Holds one supplier record as mutable string fields, two coordinates and three nested beans, and
 * moves it between Android components through a Parcel. The Parcel constructor, reached through
 * CREATOR, reads values back in exactly the order writeToParcel writes them, so both lists must
 * change together whenever a field is added, removed or moved. clone gives a shallow copy. equals
 * compares every declared field by its string form using reflection. isStop and isDefaultSupp
 * answer status questions from Status and SuppID.
 */
package com.ellalin.buyer.bean.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;
import com.ellalin.buyer.bean.order.Invoice;

import java.lang.reflect.Field;

/**
 * Mutable bean with no validation: every setter stores the value it is given unchanged. Amounts,
 * counts, flags and dates are kept as strings exactly as supplied.
 */
public class PnSuppArchive implements Parcelable, Cloneable {

    //供货供应商
    private String SuppEntID = "", SuppEntName = "";
    /**
     * Unlike the two fields above, this starts as null rather than an empty string. It therefore
     * parcels as null, and in equals it becomes the text "null".
     */
    private String SuppEntCode;
    //跟踪经理
    private String FollowUserID = "", FollowUserName = "", FollowUserHeadImg = "", FollowUserSex = "";
    /**
     * These start as empty strings. isStop compares Status against the STATUS_ constants and
     * isDefaultSupp compares SuppID against "0", so the empty default matches neither.
     */
    private String SuppID = "", SuppLevelID = "", SuppLevelName = "", IsAllowCredit = "", CreditAmo = "",
            Settlement = "", SettlementName = "", SettleDate = "", SettlePeriod = "", CreatedDate = "", CreatedBy = "",
            CreatedByName = "", Status = "", StatusName = "", FollowJobName = "", Remark = "";
    private String ShopCount = "", ContactCount = "",
            SuppName = "";
    /**
     * Boxed coordinates that default to 0.0 rather than null, so a freshly built instance can be
     * parcelled. In equals they compare as text such as "0.0".
     */
    private Double GPS_Lng = 0.0, GPS_Lat = 0.0;
    /**
     * All of these start as null until set. A null survives a parcel round trip as null, because
     * Parcel.writeString and readString carry nulls.
     */
    private String SuppUserName, SuppUserID, SuppLogoImg, SuppDepID, SuppCountry, SuppProvince, SuppCity,
            SuppDistrict, SuppMainAddress,  SuppZip, SuppPhone, ModifyDate,
            DefPriceID, DefPriceName, Discount,
            LinkEntID, LinkEntName,
            DepID, DepName,
            SuppTypeID, SuppTypeName,
            SuppRegionID, SuppRegionName,
            Country, Province, City, District, MainAddress,
            ExContactName,
            Email, Call, Fax,
            /**
             * 开户银行
             */
            BankName,
            /**
             * 银行账号
             */
            BankAcctID,
            /**
             * 税号
             */
            TaxNo;

    /**
     * Also null by default. In the parcel order these follow TaxNo, and SuppTypeCode through
     * LogoImg come after them.
     */
    private String SuppRegionCode,DepCode;

    private String SuppTypeCode, FollowUserCode, BalAmo, PreAmo,
            ShopID, ShopName, EntLogoImg, LogoImg;
    /**
     * Nested beans carried through the parcel with writeParcelable. clone shares these same
     * instances with the copy instead of duplicating them.
     */
    private EntOrderDtbType entOrderDtbType;
    private Invoice invoice;
    private Base base;

    /**
     * Written and read as the last string, just before the nested beans.
     */
    private String liveRoomID;

    /**
     * Leaves every field at its declared default: empty string, null or 0.0.
     */
    public PnSuppArchive() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Reads are positional: each
     * readString takes the next value whatever its name. If only one side were reordered, every
     * later value would shift into the wrong field.
     */
    protected PnSuppArchive(Parcel in) {
        SuppEntID = in.readString();
        SuppEntName = in.readString();
        SuppEntCode = in.readString();
        FollowUserID = in.readString();
        FollowUserName = in.readString();
        FollowUserHeadImg = in.readString();
        FollowUserSex = in.readString();
        SuppID = in.readString();
        SuppLevelID = in.readString();
        SuppLevelName = in.readString();
        IsAllowCredit = in.readString();
        CreditAmo = in.readString();
        Settlement = in.readString();
        SettlementName = in.readString();
        SettleDate = in.readString();
        SettlePeriod = in.readString();
        CreatedDate = in.readString();
        CreatedBy = in.readString();
        CreatedByName = in.readString();
        Status = in.readString();
        StatusName = in.readString();
        FollowJobName = in.readString();
        Remark = in.readString();
        ShopCount = in.readString();
        ContactCount = in.readString();
        SuppUserName = in.readString();
        SuppUserID = in.readString();
        SuppLogoImg = in.readString();
        SuppDepID = in.readString();
        SuppCountry = in.readString();
        SuppProvince = in.readString();
        SuppCity = in.readString();
        SuppDistrict = in.readString();
        SuppMainAddress = in.readString();
        SuppName = in.readString();
        SuppZip = in.readString();
        SuppPhone = in.readString();
        ModifyDate = in.readString();
        DefPriceID = in.readString();
        DefPriceName = in.readString();
        Discount = in.readString();
        LinkEntID = in.readString();
        LinkEntName = in.readString();
        DepID = in.readString();
        DepName = in.readString();
        SuppTypeID = in.readString();
        SuppTypeName = in.readString();
        SuppRegionID = in.readString();
        SuppRegionName = in.readString();
        Country = in.readString();
        Province = in.readString();
        City = in.readString();
        District = in.readString();
        MainAddress = in.readString();
        // The coordinates are read as primitives and boxed again. They sit between MainAddress and
        // ExContactName in the string sequence, matching the writeDouble pair in writeToParcel.
        GPS_Lng = in.readDouble();
        GPS_Lat = in.readDouble();
        ExContactName = in.readString();
        Email = in.readString();
        Call = in.readString();
        Fax = in.readString();
        BankName = in.readString();
        BankAcctID = in.readString();
        TaxNo = in.readString();
        SuppRegionCode = in.readString();
        DepCode = in.readString();
        SuppTypeCode = in.readString();
        FollowUserCode = in.readString();
        BalAmo = in.readString();
        PreAmo = in.readString();
        ShopID = in.readString();
        ShopName = in.readString();
        EntLogoImg = in.readString();
        LogoImg = in.readString();
        liveRoomID = in.readString();
        // Each nested bean is rebuilt with its own class's loader, which lets Parcel find that
        // class's CREATOR. A null written by writeParcelable comes back as null.
        entOrderDtbType = in.readParcelable(EntOrderDtbType.class.getClassLoader());
        invoice = in.readParcelable(Invoice.class.getClassLoader());
        base = in.readParcelable(Base.class.getClassLoader());
    }

    /**
     * Android uses this to unparcel the class. createFromParcel delegates to the protected Parcel
     * constructor, and newArray supplies typed arrays when arrays of archives are parcelled.
     */
    public static final Creator<PnSuppArchive> CREATOR = new Creator<PnSuppArchive>() {
        @Override
        public PnSuppArchive createFromParcel(Parcel in) {
            return new PnSuppArchive(in);
        }

        @Override
        public PnSuppArchive[] newArray(int size) {
            return new PnSuppArchive[size];
        }
    };

    /**
     * Shallow copy through Object.clone. The strings and Double references are shared, which does
     * no harm since they are immutable. entOrderDtbType, invoice and base are the very same
     * objects in both copies, so changing one through the copy also changes the original.
     */
    @Override
    public Object clone() {
        PnSuppArchive order = null;
        try {
            // This succeeds because the class implements Cloneable. The catch would run only
            // otherwise, and then the method prints the trace and returns null.
            order = (PnSuppArchive) super.clone();

        } catch (CloneNotSupportedException et) {
            et.printStackTrace();
        }
        return order;
    }

    /**
     * Two archives are equal when every declared field of this object's class, except CREATOR, has
     * the same string form in both. Example: SuppID "5" in both with all else matching gives true.
     * An empty string in one and null in the other compares "" against "null" and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            if (obj instanceof PnSuppArchive) {
                PnSuppArchive salesGoods = (PnSuppArchive) obj;
                // For a PnSuppArchive this lists all its own fields, including the private ones
                // and the static STATUS_ constants. The constants read the same on both sides, so
                // they always match. Private fields can be read without setAccessible because this
                // code runs inside the declaring class.
                Field[] fields = this.getClass().getDeclaredFields();
                boolean isEqual = true;
                for (Field field : fields) {
                    // CREATOR is static and is the same object for both instances, so it holds no
                    // record data and is passed over.
                    if (field.getName().equals("CREATOR")) {
                        continue;
                    }
                    Object object = field.get(this);
                    // Both arms of each conditional do the same thing: "" + value turns any field
                    // into a string. So null becomes "null", a Double 0.0 becomes "0.0", and
                    // nested beans are compared through their toString output.
                    String valThis = object instanceof String ? ("" + field.get(this)) : ("" + field.get(this));
                    String valObj = object instanceof String ? ("" + field.get(salesGoods)) : ("" + field.get(salesGoods));
                    // The concatenation above never yields null, so this first branch is the one
                    // that runs. isEqual is reset for each field, and the first mismatch returns
                    // false at once.
                    if (valThis != null) {
                        isEqual = valThis.equals(valObj);
                    } else if (valObj != null) {
                        isEqual = valObj.equals(valThis);
                    }
                    if (!isEqual) {
                        /*退出循环*/
                        return false;
                    }
                }
                // Reached only after every compared field matched.
                return true;
            } else {
                return false;
            }

        } catch (Exception et) {
            // Any reflection failure, such as IllegalAccessException, is printed, and the objects
            // are reported as unequal.
            et.printStackTrace();
        }
        return false;
    }

    /**
     * 供应商状态 1.正常 2.暂停 3.删除
     */
    public static final String STATUS_NORMAL = "1";
    /**
     * Of these three, only STATUS_STOP is read within this class, by isStop.
     */
    public static final String STATUS_STOP = "2";
    public static final String STATUS_DELETE = "3";

    public String getShopCount() {
        return ShopCount;
    }

    public void setShopCount(String shopCount) {
        ShopCount = shopCount;
    }

    public String getContactCount() {
        return ContactCount;
    }

    public void setContactCount(String contactCount) {
        ContactCount = contactCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getSuppEntID() {
        return SuppEntID;
    }

    public void setSuppEntID(String suppEntID) {
        SuppEntID = suppEntID;
    }

    public String getSuppEntCode() {
        return SuppEntCode;
    }

    public void setSuppEntCode(String suppEntCode) {
        SuppEntCode = suppEntCode;
    }

    public String getSuppEntName() {
        return SuppEntName;
    }

    public void setSuppEntName(String suppEntName) {
        SuppEntName = suppEntName;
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

    public String getFollowUserHeadImg() {
        return FollowUserHeadImg;
    }

    public void setFollowUserHeadImg(String followUserHeadImg) {
        FollowUserHeadImg = followUserHeadImg;
    }

    public String getFollowUserSex() {
        return FollowUserSex;
    }

    public void setFollowUserSex(String followUserSex) {
        FollowUserSex = followUserSex;
    }

    public String getSuppID() {
        return SuppID;
    }

    public void setSuppID(String suppID) {
        SuppID = suppID;
    }

    public String getSuppLevelID() {
        return SuppLevelID;
    }

    public void setSuppLevelID(String suppLevelID) {
        SuppLevelID = suppLevelID;
    }

    public String getSuppLevelName() {
        return SuppLevelName;
    }

    public void setSuppLevelName(String suppLevelName) {
        SuppLevelName = suppLevelName;
    }

    public String getIsAllowCredit() {
        return IsAllowCredit;
    }

    public void setIsAllowCredit(String isAllowCredit) {
        IsAllowCredit = isAllowCredit;
    }

    public String getCreditAmo() {
        return CreditAmo;
    }

    public void setCreditAmo(String creditAmo) {
        CreditAmo = creditAmo;
    }

    public String getSettlement() {
        return Settlement;
    }

    public void setSettlement(String settlement) {
        Settlement = settlement;
    }

    public String getSettlementName() {
        return SettlementName;
    }

    public void setSettlementName(String settlementName) {
        SettlementName = settlementName;
    }

    public String getSettleDate() {
        return SettleDate;
    }

    public void setSettleDate(String settleDate) {
        SettleDate = settleDate;
    }

    public String getSettlePeriod() {
        return SettlePeriod;
    }

    public void setSettlePeriod(String settlePeriod) {
        SettlePeriod = settlePeriod;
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

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getFollowJobName() {
        return FollowJobName;
    }

    public void setFollowJobName(String followJobName) {
        FollowJobName = followJobName;
    }

    public String getSuppUserName() {
        return SuppUserName;
    }

    public void setSuppUserName(String suppUserName) {
        SuppUserName = suppUserName;
    }

    public String getSuppUserID() {
        return SuppUserID;
    }

    public void setSuppUserID(String suppUserID) {
        SuppUserID = suppUserID;
    }

    public String getSuppLogoImg() {
        return SuppLogoImg;
    }

    public void setSuppLogoImg(String suppLogoImg) {
        SuppLogoImg = suppLogoImg;
    }

    public String getSuppDepID() {
        return SuppDepID;
    }

    public void setSuppDepID(String suppDepID) {
        SuppDepID = suppDepID;
    }

    public String getSuppCountry() {
        return SuppCountry;
    }

    public void setSuppCountry(String suppCountry) {
        SuppCountry = suppCountry;
    }

    public String getSuppProvince() {
        return SuppProvince;
    }

    public void setSuppProvince(String suppProvince) {
        SuppProvince = suppProvince;
    }

    public String getSuppCity() {
        return SuppCity;
    }

    public void setSuppCity(String suppCity) {
        SuppCity = suppCity;
    }

    public String getSuppDistrict() {
        return SuppDistrict;
    }

    public void setSuppDistrict(String suppDistrict) {
        SuppDistrict = suppDistrict;
    }

    public String getSuppMainAddress() {
        return SuppMainAddress;
    }

    public void setSuppMainAddress(String suppMainAddress) {
        SuppMainAddress = suppMainAddress;
    }

    public String getSuppName() {
        return SuppName;
    }

    public void setSuppName(String suppName) {
        SuppName = suppName;
    }

    public String getSuppZip() {
        return SuppZip;
    }

    public void setSuppZip(String suppZip) {
        SuppZip = suppZip;
    }

    public String getSuppPhone() {
        return SuppPhone;
    }

    public void setSuppPhone(String suppPhone) {
        SuppPhone = suppPhone;
    }

    public String getDefPriceID() {
        return DefPriceID;
    }

    public void setDefPriceID(String defPriceID) {
        DefPriceID = defPriceID;
    }

    public String getDefPriceName() {
        return DefPriceName;
    }

    public void setDefPriceName(String defPriceName) {
        DefPriceName = defPriceName;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getLinkEntID() {
        return LinkEntID;
    }

    public void setLinkEntID(String linkEntID) {
        LinkEntID = linkEntID;
    }

    public String getLinkEntName() {
        return LinkEntName;
    }

    public void setLinkEntName(String linkEntName) {
        LinkEntName = linkEntName;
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

    public String getSuppTypeID() {
        return SuppTypeID;
    }

    public void setSuppTypeID(String suppTypeID) {
        SuppTypeID = suppTypeID;
    }

    public String getSuppTypeName() {
        return SuppTypeName;
    }

    public void setSuppTypeName(String suppTypeName) {
        SuppTypeName = suppTypeName;
    }

    public String getSuppRegionID() {
        return SuppRegionID;
    }

    public void setSuppRegionID(String suppRegionID) {
        SuppRegionID = suppRegionID;
    }

    public String getSuppRegionName() {
        return SuppRegionName;
    }

    public void setSuppRegionName(String suppRegionName) {
        SuppRegionName = suppRegionName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getMainAddress() {
        return MainAddress;
    }

    public void setMainAddress(String mainAddress) {
        MainAddress = mainAddress;
    }

    public String getExContactName() {
        return ExContactName;
    }

    public void setExContactName(String exContactName) {
        ExContactName = exContactName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCall() {
        return Call;
    }

    public void setCall(String call) {
        Call = call;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankAcctID() {
        return BankAcctID;
    }

    public void setBankAcctID(String bankAcctID) {
        BankAcctID = bankAcctID;
    }

    public String getTaxNo() {
        return TaxNo;
    }

    public void setTaxNo(String taxNo) {
        TaxNo = taxNo;
    }

    public String getSuppRegionCode() {
        return SuppRegionCode;
    }

    public void setSuppRegionCode(String suppRegionCode) {
        SuppRegionCode = suppRegionCode;
    }

    public String getDepCode() {
        return DepCode;
    }

    public void setDepCode(String depCode) {
        DepCode = depCode;
    }

    public Double getGPS_Lng() {
        return GPS_Lng;
    }

    public void setGPS_Lng(Double GPS_Lng) {
        this.GPS_Lng = GPS_Lng;
    }

    public Double getGPS_Lat() {
        return GPS_Lat;
    }

    public void setGPS_Lat(Double GPS_Lat) {
        this.GPS_Lat = GPS_Lat;
    }

    public String getSuppTypeCode() {
        return SuppTypeCode;
    }

    public void setSuppTypeCode(String suppTypeCode) {
        SuppTypeCode = suppTypeCode;
    }

    public String getFollowUserCode() {
        return FollowUserCode;
    }

    public void setFollowUserCode(String followUserCode) {
        FollowUserCode = followUserCode;
    }

    public String getPreAmo() {
        return PreAmo;
    }

    public void setPreAmo(String preAmo) {
        PreAmo = preAmo;
    }

    public String getBalAmo() {
        return BalAmo;
    }

    public void setBalAmo(String balAmo) {
        BalAmo = balAmo;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getEntLogoImg() {
        return EntLogoImg;
    }

    public void setEntLogoImg(String entLogoImg) {
        EntLogoImg = entLogoImg;
    }

    public String getLogoImg() {
        return LogoImg;
    }

    public void setLogoImg(String logoImg) {
        LogoImg = logoImg;
    }

    public String getLiveRoomID() {
        return liveRoomID;
    }

    public void setLiveRoomID(String liveRoomID) {
        this.liveRoomID = liveRoomID;
    }

    public EntOrderDtbType getEntOrderDtbType() {
        return entOrderDtbType;
    }

    public void setEntOrderDtbType(EntOrderDtbType entOrderDtbType) {
        this.entOrderDtbType = entOrderDtbType;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads them. flags is passed on to
     * the nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SuppEntID);
        dest.writeString(SuppEntName);
        dest.writeString(SuppEntCode);
        dest.writeString(FollowUserID);
        dest.writeString(FollowUserName);
        dest.writeString(FollowUserHeadImg);
        dest.writeString(FollowUserSex);
        dest.writeString(SuppID);
        dest.writeString(SuppLevelID);
        dest.writeString(SuppLevelName);
        dest.writeString(IsAllowCredit);
        dest.writeString(CreditAmo);
        dest.writeString(Settlement);
        dest.writeString(SettlementName);
        dest.writeString(SettleDate);
        dest.writeString(SettlePeriod);
        dest.writeString(CreatedDate);
        dest.writeString(CreatedBy);
        dest.writeString(CreatedByName);
        dest.writeString(Status);
        dest.writeString(StatusName);
        dest.writeString(FollowJobName);
        dest.writeString(Remark);
        dest.writeString(ShopCount);
        dest.writeString(ContactCount);
        dest.writeString(SuppUserName);
        dest.writeString(SuppUserID);
        dest.writeString(SuppLogoImg);
        dest.writeString(SuppDepID);
        dest.writeString(SuppCountry);
        dest.writeString(SuppProvince);
        dest.writeString(SuppCity);
        dest.writeString(SuppDistrict);
        dest.writeString(SuppMainAddress);
        dest.writeString(SuppName);
        dest.writeString(SuppZip);
        dest.writeString(SuppPhone);
        dest.writeString(ModifyDate);
        dest.writeString(DefPriceID);
        dest.writeString(DefPriceName);
        dest.writeString(Discount);
        dest.writeString(LinkEntID);
        dest.writeString(LinkEntName);
        dest.writeString(DepID);
        dest.writeString(DepName);
        dest.writeString(SuppTypeID);
        dest.writeString(SuppTypeName);
        dest.writeString(SuppRegionID);
        dest.writeString(SuppRegionName);
        dest.writeString(Country);
        dest.writeString(Province);
        dest.writeString(City);
        dest.writeString(District);
        dest.writeString(MainAddress);
        // writeDouble takes a primitive, so the boxed GPS values are unboxed here and must not be
        // null at this point.
        dest.writeDouble(GPS_Lng);
        dest.writeDouble(GPS_Lat);
        dest.writeString(ExContactName);
        dest.writeString(Email);
        dest.writeString(Call);
        dest.writeString(Fax);
        dest.writeString(BankName);
        dest.writeString(BankAcctID);
        dest.writeString(TaxNo);
        dest.writeString(SuppRegionCode);
        dest.writeString(DepCode);
        dest.writeString(SuppTypeCode);
        dest.writeString(FollowUserCode);
        dest.writeString(BalAmo);
        dest.writeString(PreAmo);
        dest.writeString(ShopID);
        dest.writeString(ShopName);
        dest.writeString(EntLogoImg);
        dest.writeString(LogoImg);
        dest.writeString(liveRoomID);
        // Each nested bean is written with its class name so that readParcelable can rebuild it. A
        // null reference is written as null.
        dest.writeParcelable(entOrderDtbType, flags);
        dest.writeParcelable(invoice, flags);
        dest.writeParcelable(base, flags);
    }

    /**
     * 供应商是否停用
     */
    public boolean isStop() {
        // The constant comes first, so a null Status returns false instead of throwing. Only the
        // exact text "2" counts as stopped.
        return STATUS_STOP.equals(Status);
    }

    /**
     * 是否是默认供应商
     */
    public boolean isDefaultSupp() {
        // True only for the exact text "0". A null SuppID, or the empty-string default, returns
        // false.
        return "0".equals(SuppID);

    }

}
