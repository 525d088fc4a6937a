/*
 * Holds one live room's data as it comes from the server and carries it between screens. Gson
 * fills the fields from the Table1 rows parsed in LiveApiService. Parcelable lets LiveRoomActivity
 * receive the room as its "data" intent extra. writeToParcel and the Parcel constructor move all
 * 25 string fields in one fixed order, so the two must be kept in step.
 */
package com.ellalin.buyer.module.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间信息
 */

public class LiveRoom implements Parcelable {

    private String EntID;
    private String LiveRoomID;
    private String LiveRoomCode;
    private String LogoImg;
    private String LiveURL;
    private String PlayURL;
    private String LiveRoomName;
    private String LiveRoomDescribe;
    private String BannerImg;
    private String AnchorName;
    private String AnchorHeadImg;
    private String Notice;
    /**
     * Status values are kept as plain strings; nothing here parses or checks them.
     */
    private String LiveStatus;
    private String Status;
    /**
     * PlatformStatus is stored as a string here, while requestLiveList sends it as the integer 2
     * in its filter.
     */
    private String PlatformStatus;
    private String DefPriceID;
    /**
     * LiveRoomActivity shows ShopLogoImg, not LogoImg, as the room's header image.
     */
    private String ShopLogoImg;
    private String ShopBannerImg;
    /**
     * ShopID, EntID and LiveRoomID together identify the room for the goods list helper and for
     * the cart screen opened from LiveRoomActivity.
     */
    private String ShopID;
    /**
     * LiveRoomActivity shows ShopName, not LiveRoomName, as the room title.
     */
    private String ShopName;
    private String Country;
    private String Province;
    private String City;
    private String District;
    private String MainAddress;

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String EntID) {
        this.EntID = EntID;
    }

    public String getLiveRoomID() {
        return LiveRoomID;
    }

    public void setLiveRoomID(String LiveRoomID) {
        this.LiveRoomID = LiveRoomID;
    }

    public String getLiveRoomCode() {
        return LiveRoomCode;
    }

    public void setLiveRoomCode(String LiveRoomCode) {
        this.LiveRoomCode = LiveRoomCode;
    }

    public String getLogoImg() {
        return LogoImg;
    }

    public void setLogoImg(String LogoImg) {
        this.LogoImg = LogoImg;
    }

    public String getLiveURL() {
        return LiveURL;
    }

    public void setLiveURL(String LiveURL) {
        this.LiveURL = LiveURL;
    }

    /**
     * The player in LiveRoomActivity is given this URL; LiveURL is only carried along.
     */
    public String getPlayURL() {
        return PlayURL;
    }

    public void setPlayURL(String PlayURL) {
        this.PlayURL = PlayURL;
    }

    public String getLiveRoomName() {
        return LiveRoomName;
    }

    public void setLiveRoomName(String LiveRoomName) {
        this.LiveRoomName = LiveRoomName;
    }

    public String getLiveRoomDescribe() {
        return LiveRoomDescribe;
    }

    public void setLiveRoomDescribe(String LiveRoomDescribe) {
        this.LiveRoomDescribe = LiveRoomDescribe;
    }

    public String getBannerImg() {
        return BannerImg;
    }

    public void setBannerImg(String BannerImg) {
        this.BannerImg = BannerImg;
    }

    public String getAnchorName() {
        return AnchorName;
    }

    public void setAnchorName(String AnchorName) {
        this.AnchorName = AnchorName;
    }

    public String getAnchorHeadImg() {
        return AnchorHeadImg;
    }

    public void setAnchorHeadImg(String AnchorHeadImg) {
        this.AnchorHeadImg = AnchorHeadImg;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String Notice) {
        this.Notice = Notice;
    }

    public String getLiveStatus() {
        return LiveStatus;
    }

    public void setLiveStatus(String LiveStatus) {
        this.LiveStatus = LiveStatus;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPlatformStatus() {
        return PlatformStatus;
    }

    public void setPlatformStatus(String PlatformStatus) {
        this.PlatformStatus = PlatformStatus;
    }

    public String getDefPriceID() {
        return DefPriceID;
    }

    public void setDefPriceID(String DefPriceID) {
        this.DefPriceID = DefPriceID;
    }

    public String getShopLogoImg() {
        return ShopLogoImg;
    }

    public void setShopLogoImg(String ShopLogoImg) {
        this.ShopLogoImg = ShopLogoImg;
    }

    public String getShopBannerImg() {
        return ShopBannerImg;
    }

    public void setShopBannerImg(String ShopBannerImg) {
        this.ShopBannerImg = ShopBannerImg;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String ShopID) {
        this.ShopID = ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public String getMainAddress() {
        return MainAddress;
    }

    public void setMainAddress(String MainAddress) {
        this.MainAddress = MainAddress;
    }

    /**
     * This public no-arg constructor lets Gson create instances through it. Every field stays null
     * until it is set or filled.
     */
    public LiveRoom() {
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: each string goes out in declaration order, and
        // writeString accepts null. A new field must be added at the same position here and in
        // LiveRoom(Parcel).
        dest.writeString(this.EntID);
        dest.writeString(this.LiveRoomID);
        dest.writeString(this.LiveRoomCode);
        dest.writeString(this.LogoImg);
        dest.writeString(this.LiveURL);
        dest.writeString(this.PlayURL);
        dest.writeString(this.LiveRoomName);
        dest.writeString(this.LiveRoomDescribe);
        dest.writeString(this.BannerImg);
        dest.writeString(this.AnchorName);
        dest.writeString(this.AnchorHeadImg);
        dest.writeString(this.Notice);
        dest.writeString(this.LiveStatus);
        dest.writeString(this.Status);
        dest.writeString(this.PlatformStatus);
        dest.writeString(this.DefPriceID);
        dest.writeString(this.ShopLogoImg);
        dest.writeString(this.ShopBannerImg);
        dest.writeString(this.ShopID);
        dest.writeString(this.ShopName);
        dest.writeString(this.Country);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.District);
        dest.writeString(this.MainAddress);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Suppose a field were written after
     * LiveURL but read at the end: PlayURL would get its value, and every later field would shift
     * by one.
     */
    protected LiveRoom(Parcel in) {
        this.EntID = in.readString();
        this.LiveRoomID = in.readString();
        this.LiveRoomCode = in.readString();
        this.LogoImg = in.readString();
        this.LiveURL = in.readString();
        this.PlayURL = in.readString();
        this.LiveRoomName = in.readString();
        this.LiveRoomDescribe = in.readString();
        this.BannerImg = in.readString();
        this.AnchorName = in.readString();
        this.AnchorHeadImg = in.readString();
        this.Notice = in.readString();
        this.LiveStatus = in.readString();
        this.Status = in.readString();
        this.PlatformStatus = in.readString();
        this.DefPriceID = in.readString();
        this.ShopLogoImg = in.readString();
        this.ShopBannerImg = in.readString();
        this.ShopID = in.readString();
        this.ShopName = in.readString();
        this.Country = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.District = in.readString();
        this.MainAddress = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object, as
     * getParcelableExtra does in LiveRoomActivity.
     */
    public static final Parcelable.Creator<LiveRoom> CREATOR = new Parcelable.Creator<LiveRoom>() {
        @Override
        public LiveRoom createFromParcel(Parcel source) {
            return new LiveRoom(source);
        }

        // Supplies typed arrays when several rooms are unparcelled together.
        @Override
        public LiveRoom[] newArray(int size) {
            return new LiveRoom[size];
        }
    };
}
