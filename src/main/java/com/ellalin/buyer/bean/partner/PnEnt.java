/*
 * Holds one record of string fields about a customer enterprise, a supplier enterprise and
 * follow-up details, plus two int fields, behind plain getters and setters, and lets the record
 * pass between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * order: 26 strings, then the two ints. The Parcel constructor reads them back in that same order,
 * and CREATOR calls that constructor, so the read and write lists must always match. getCustName
 * is the only getter with logic: it falls back to the enterprise name when the contact name is
 * missing. PnSupp extends this class and appends its own field after these, so this class's parcel
 * layout has to stay self-contained.
 */
package com.ellalin.buyer.bean.partner;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PnEnt implements Parcelable {

    /**
     * {
     * "FollowUserID": "String",跟进人帐号ID
     * "FollowUserName": "String",跟进人名字
     * "FollowUserPhone": "String",跟进人手机号
     * "CreatedDate": "String",加入时间
     * "TraceDate": "String",跟进时间
     * "TraceAmo": "String",跟进内容
     * "TraceQua": "String",评级
     * "ARAmo": "String",应收款
     * "APAmo": "String",应付款
     * "PartnerType": "String",合作伙伴类型
     * "LevelAlias": "String",合作伙伴级别别名
     * "CustEntID": 客户企业ID
     * "CustEntName": "String",客户企业名称
     * "CustLogoImg": "String",客户企业形象
     * "CustLevelID": 客户等级ID
     * "CustID": 客户帐号ID
     * "CustName": "String",客户联系人名称
     * "CustRegionID": 客户所属区域ID
     * "CustRegionName": "String",客户所属区域名称
     * "SuppEntName": "String",供应商企业名称
     * "SuppEntID": 供应商企业ID
     * "SuppLogoImg": "String",供应商企业形象
     * "SuppLevelID": 供应商等级ID
     * "SuppID": 供应商帐号ID
     * "SuppName": "String",供应商联系人名称
     * "LinkEntID": "String"
     * }
     */
    private String	FollowUserID;		//跟进人帐号ID
    private String	FollowUserName;		//跟进人名字
    private String	FollowUserPhone;	//跟进人手机号
    private String	CreatedDate;		//加入时间
    private String	TraceDate;			//跟进时间
    private String	TraceAmo;			//跟进内容
    private String	TraceQua;			//评级
    private String	ARAmo;				//应收款
    private String	APAmo;				//应付款
    /**
     * PartnerType and LevelAlias start as "" rather than null, so a record built with the no-arg
     * constructor returns an empty string here. A setter call or a parcel read can still store
     * null.
     */
    private String	PartnerType = "";	//合作伙伴类型
    private String	LevelAlias = "";	//合作伙伴级别别名

    private String	CustEntID;			//客户企业ID
    private String	CustEntName;		//客户企业名称
    private String	CustLogoImg;		//客户企业形象
    private String	CustLevelID;		//客户等级ID
    private String	CustID;				//客户帐号ID
    private String	CustName;			//客户联系人名称

    private String	CustRegionID;		//客户所属区域ID
    private String	CustRegionName;		//客户所属区域名称

    private String	SuppEntID;			//供应商企业ID
    private String	SuppEntName;		//供应商企业名称
    private String	SuppLogoImg;		//供应商企业形象
    private String	SuppLevelID;		//供应商等级ID
    private String	SuppID;				//供应商帐号ID
    private String	SuppName;			//供应商联系人名称


    private String	LinkEntID;

    /**
     * These two fields are primitives, so they default to 0 when never set. They are parceled with
     * writeInt after all the strings, not with writeString.
     */
    private int		IsEnableCheck;

    private int		AllCount;			//合作伙伴审核列表的角标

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

    public String getFollowUserPhone() {
        return FollowUserPhone;
    }

    public void setFollowUserPhone(String followUserPhone) {
        FollowUserPhone = followUserPhone;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getTraceDate() {
        return TraceDate;
    }

    public void setTraceDate(String traceDate) {
        TraceDate = traceDate;
    }

    public String getTraceAmo() {
        return TraceAmo;
    }

    public void setTraceAmo(String traceAmo) {
        TraceAmo = traceAmo;
    }

    public String getTraceQua() {
        return TraceQua;
    }

    public void setTraceQua(String traceQua) {
        TraceQua = traceQua;
    }

    public String getARAmo() {
        return ARAmo;
    }

    public void setARAmo(String ARAmo) {
        this.ARAmo = ARAmo;
    }

    public String getAPAmo() {
        return APAmo;
    }

    public void setAPAmo(String APAmo) {
        this.APAmo = APAmo;
    }

    public String getPartnerType() {
        return PartnerType;
    }

    public void setPartnerType(String partnerType) {
        PartnerType = partnerType;
    }

    public String getLevelAlias() {
        return LevelAlias;
    }

    public void setLevelAlias(String levelAlias) {
        LevelAlias = levelAlias;
    }

    public String getCustEntID() {
        return CustEntID;
    }

    public void setCustEntID(String custEntID) {
        CustEntID = custEntID;
    }

    public String getCustEntName() {
        return CustEntName;
    }

    public void setCustEntName(String custEntName) {
        CustEntName = custEntName;
    }

    public String getCustLogoImg() {
        return CustLogoImg;
    }

    public void setCustLogoImg(String custLogoImg) {
        CustLogoImg = custLogoImg;
    }

    public String getCustLevelID() {
        return CustLevelID;
    }

    public void setCustLevelID(String custLevelID) {
        CustLevelID = custLevelID;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    /**
     * TextUtils.isEmpty is true for both null and "". For example, CustName null with CustEntName
     * "X" returns "X". CustName " " counts as non-empty and is returned as is. If both names are
     * empty, the result is whatever getCustEntName holds, which may be null.
     */
    public String getCustName() {
        if (TextUtils.isEmpty(CustName))
            return getCustEntName();
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getCustRegionID() {
        return CustRegionID;
    }

    public void setCustRegionID(String custRegionID) {
        CustRegionID = custRegionID;
    }

    public String getCustRegionName() {
        return CustRegionName;
    }

    public void setCustRegionName(String custRegionName) {
        CustRegionName = custRegionName;
    }

    public String getSuppEntID() {
        return SuppEntID;
    }

    public void setSuppEntID(String suppEntID) {
        SuppEntID = suppEntID;
    }

    public String getSuppEntName() {
        return SuppEntName;
    }

    public void setSuppEntName(String suppEntName) {
        SuppEntName = suppEntName;
    }

    public String getSuppLogoImg() {
        return SuppLogoImg;
    }

    public void setSuppLogoImg(String suppLogoImg) {
        SuppLogoImg = suppLogoImg;
    }

    public String getSuppLevelID() {
        return SuppLevelID;
    }

    public void setSuppLevelID(String suppLevelID) {
        SuppLevelID = suppLevelID;
    }

    public String getSuppID() {
        return SuppID;
    }

    public void setSuppID(String suppID) {
        SuppID = suppID;
    }

    public String getSuppName() {
        return SuppName;
    }

    public void setSuppName(String suppName) {
        SuppName = suppName;
    }

    public String getLinkEntID() {
        return LinkEntID;
    }

    public void setLinkEntID(String linkEntID) {
        LinkEntID = linkEntID;
    }

    public int getIsEnableCheck() {
        return IsEnableCheck;
    }

    public void setIsEnableCheck(int isEnableCheck) {
        IsEnableCheck = isEnableCheck;
    }

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    /**
     * Every string here is null except PartnerType and LevelAlias, and both ints are 0. Callers
     * fill the fields through the setters.
     */
    public PnEnt() {
    }

    /**
     * Reads values strictly in the order writeToParcel writes them. A Parcel has no field names,
     * so adding, removing or reordering a line here without the matching change below shifts every
     * later value into the wrong field. PnSupp's constructor continues reading right after this
     * returns, so this must consume exactly what writeToParcel produced.
     */
    protected PnEnt(Parcel in) {
        FollowUserID = in.readString();
        FollowUserName = in.readString();
        FollowUserPhone = in.readString();
        CreatedDate = in.readString();
        TraceDate = in.readString();
        TraceAmo = in.readString();
        TraceQua = in.readString();
        ARAmo = in.readString();
        APAmo = in.readString();
        // This overwrites the "" default. If null was written on the sending side, the field comes
        // back null here, not empty.
        PartnerType = in.readString();
        LevelAlias = in.readString();
        CustEntID = in.readString();
        CustEntName = in.readString();
        CustLogoImg = in.readString();
        CustLevelID = in.readString();
        CustID = in.readString();
        // This restores the raw CustName field, not the getCustName fallback, so after a round
        // trip the fallback still applies as before.
        CustName = in.readString();
        CustRegionID = in.readString();
        CustRegionName = in.readString();
        SuppEntID = in.readString();
        SuppEntName = in.readString();
        SuppLogoImg = in.readString();
        SuppLevelID = in.readString();
        SuppID = in.readString();
        SuppName = in.readString();
        LinkEntID = in.readString();
        // The two ints come last, matching the writeInt calls. Reading them as strings, or before
        // the strings, would misalign the whole record.
        IsEnableCheck = in.readInt();
        AllCount = in.readInt();
    }

    /**
     * The flags argument is not used. Each field is written as stored, with nulls passed through
     * as null strings. The sequence must stay identical to the Parcel constructor above and must
     * end here so that PnSupp can append after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FollowUserID);
        dest.writeString(FollowUserName);
        dest.writeString(FollowUserPhone);
        dest.writeString(CreatedDate);
        dest.writeString(TraceDate);
        dest.writeString(TraceAmo);
        dest.writeString(TraceQua);
        dest.writeString(ARAmo);
        dest.writeString(APAmo);
        dest.writeString(PartnerType);
        dest.writeString(LevelAlias);
        dest.writeString(CustEntID);
        dest.writeString(CustEntName);
        dest.writeString(CustLogoImg);
        dest.writeString(CustLevelID);
        dest.writeString(CustID);
        // This writes the field itself rather than getCustName(), so an empty contact name is not
        // replaced by the enterprise name in the parcel.
        dest.writeString(CustName);
        dest.writeString(CustRegionID);
        dest.writeString(CustRegionName);
        dest.writeString(SuppEntID);
        dest.writeString(SuppEntName);
        dest.writeString(SuppLogoImg);
        dest.writeString(SuppLevelID);
        dest.writeString(SuppID);
        dest.writeString(SuppName);
        dest.writeString(LinkEntID);
        dest.writeInt(IsEnableCheck);
        dest.writeInt(AllCount);
    }

    /**
     * Returns 0 because no field is a file descriptor; every field is a String or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework looks up this static field by name to rebuild objects from a parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray lets typed arrays of this
     * class be unparceled. PnSupp declares its own CREATOR, which hides this one, so unparceling a
     * PnSupp yields the subclass.
     */
    public static final Creator<PnEnt> CREATOR = new Creator<PnEnt>() {
        @Override
        public PnEnt createFromParcel(Parcel in) {
            return new PnEnt(in);
        }

        @Override
        public PnEnt[] newArray(int size) {
            return new PnEnt[size];
        }
    };
}
