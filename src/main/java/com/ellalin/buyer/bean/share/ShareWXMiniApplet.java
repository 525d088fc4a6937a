/*
 * Carries a share payload as 16 strings. These are the shop and goods identifiers, an image, a
 * logo, a title, a description, a web page URL, a mini-program ID with its relative page path, and
 * shop and goods display details. Instances are built with the no-argument constructor, filled
 * through setters, and can then be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor use the same fixed order, which follows the field
 * declarations rather than the order of the getters.
 */
package com.ellalin.buyer.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * info:微信小程序：跳转到微会员APP页面模板Model
 */

public class ShareWXMiniApplet implements Parcelable {

    //店铺ID
    private String ShopID;
    //商品ID(可选)
    private String GoodsID;
    //图片(长地址)
    private String Img;
    //微会邦Logo（方案）
    private String HbbLogo;
    //标题
    private String Title;
    //说明
    private String Describe;
    //页面路径(长地址)
    private String WebPageUrl;
    //小程序ID
    private String MinaID;
    //小程序跳转的页面地址(相对路径)
    private String MinaPath;

    //店铺名
    private String ShopName;
    //店铺Logo
    private String LogoImg;
    //店铺所在省
    private String Province;
    //店铺所在市
    private String City;
    //商品名称
    private String GoodsName;
    //商品封面图
    private String GoodsCoverImg;
    //商品唯一码
    private String GoodsCode;

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getHbbLogo() {
        return HbbLogo;
    }

    public void setHbbLogo(String hbbLogo) {
        HbbLogo = hbbLogo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getWebPageUrl() {
        return WebPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        WebPageUrl = webPageUrl;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getLogoImg() {
        return LogoImg;
    }

    public void setLogoImg(String logoImg) {
        LogoImg = logoImg;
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

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsCoverImg() {
        return GoodsCoverImg;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        GoodsCoverImg = goodsCoverImg;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    /**
     * The MinaPath and MinaID accessors sit after the shop and goods ones. In the parcel stream,
     * though, these two fields are written right after WebPageUrl.
     */
    public String getMinaPath() {
        return MinaPath;
    }

    public void setMinaPath(String minaPath) {
        MinaPath = minaPath;
    }

    public String getMinaID() {
        return MinaID;
    }

    public void setMinaID(String minaID) {
        MinaID = minaID;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field, null included, is written as a string, and the Parcel constructor reads
        // them back by position. A new field must go at the same position in both methods, or
        // every value after it is read into the wrong field.
        dest.writeString(this.ShopID);
        dest.writeString(this.GoodsID);
        dest.writeString(this.Img);
        dest.writeString(this.HbbLogo);
        dest.writeString(this.Title);
        dest.writeString(this.Describe);
        dest.writeString(this.WebPageUrl);
        dest.writeString(this.MinaID);
        dest.writeString(this.MinaPath);
        dest.writeString(this.ShopName);
        dest.writeString(this.LogoImg);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.GoodsName);
        dest.writeString(this.GoodsCoverImg);
        dest.writeString(this.GoodsCode);
    }

    /**
     * Builds an empty payload for filling through setters; every field starts null.
     */
    public ShareWXMiniApplet() {
    }

    /**
     * Makes one read for each write in writeToParcel, so MinaID and MinaPath come eighth and
     * ninth, before ShopName.
     */
    protected ShareWXMiniApplet(Parcel in) {
        this.ShopID = in.readString();
        this.GoodsID = in.readString();
        this.Img = in.readString();
        this.HbbLogo = in.readString();
        this.Title = in.readString();
        this.Describe = in.readString();
        this.WebPageUrl = in.readString();
        this.MinaID = in.readString();
        this.MinaPath = in.readString();
        this.ShopName = in.readString();
        this.LogoImg = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.GoodsName = in.readString();
        this.GoodsCoverImg = in.readString();
        this.GoodsCode = in.readString();
    }

    /**
     * Android rebuilds a ShareWXMiniApplet from a parcel through this CREATOR; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ShareWXMiniApplet> CREATOR = new Parcelable.Creator<ShareWXMiniApplet>() {
        @Override
        public ShareWXMiniApplet createFromParcel(Parcel source) {
            return new ShareWXMiniApplet(source);
        }

        @Override
        public ShareWXMiniApplet[] newArray(int size) {
            return new ShareWXMiniApplet[size];
        }
    };
}
