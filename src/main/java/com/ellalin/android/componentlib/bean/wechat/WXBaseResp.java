/*
 * Carries a WeChat callback result between screens as a Parcelable. writeToParcel writes all eight
 * fields, an int and then seven strings. The Parcel constructor, called through CREATOR when the
 * Intent extra is read, reads them back in the same order. Only errCode, errStr and code have
 * getters.
 */
package com.ellalin.android.componentlib.bean.wechat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信回调结果（BaseResp 的公共字段与登录授权 SendAuth.Resp 的字段），
 * 由 WXEntryActivity / WXPayEntryActivity 放进 Intent 带回发起页面。
 */
public class WXBaseResp implements Parcelable {

    private int errCode;
    private String errStr;
    private String transaction;
    private String openId;
    private String code;
    private String state;
    private String lang;
    private String country;

    public WXBaseResp() {
    }

    /**
     * 读取顺序必须与 writeToParcel 的写入顺序一致
     */
    protected WXBaseResp(Parcel in) {
        // A new field must go at the same position here and in writeToParcel; any mismatch shifts
        // every later value into the wrong field.
        errCode = in.readInt();
        errStr = in.readString();
        transaction = in.readString();
        openId = in.readString();
        code = in.readString();
        state = in.readString();
        lang = in.readString();
        country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // errCode goes first as an int, and the rest follow as strings, which may be null.
        dest.writeInt(errCode);
        dest.writeString(errStr);
        dest.writeString(transaction);
        dest.writeString(openId);
        dest.writeString(code);
        dest.writeString(state);
        dest.writeString(lang);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the fields.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the object; newArray serves
     * typed array creation.
     */
    public static final Creator<WXBaseResp> CREATOR = new Creator<WXBaseResp>() {
        @Override
        public WXBaseResp createFromParcel(Parcel source) {
            return new WXBaseResp(source);
        }

        @Override
        public WXBaseResp[] newArray(int size) {
            return new WXBaseResp[size];
        }
    };

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCode() {
        return code;
    }

    /**
     * For a login reply this is the one-time authorization code that is exchanged for an access
     * token.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
