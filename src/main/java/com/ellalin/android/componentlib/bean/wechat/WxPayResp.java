/*
 * Carries a payment response's prepay id, return key and extra data on top of the fields of
 * WXBaseResp, and lets it be passed in a Parcel. The subclass fields are written after the base
 * class has written its own. The Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor.
 */
package com.ellalin.android.componentlib.bean.wechat;

import android.os.Parcel;
import android.os.Parcelable;

public class WxPayResp extends WXBaseResp implements Parcelable{
    /**
     * Status values for the response: -2 for cancel, -1 for error and 0 for success.
     */
    public static int CANCEL = -2;
    public static int ERROR = -1;
    public static int SUCCESS = 0;

    public String prepayId;//微信支付服务器返回的唯一标识
    public String returnKey;//微信支付服务器返回的校验
    public String extData;//微信支付服务器返回的信息

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.prepayId);
        dest.writeString(this.returnKey);
        dest.writeString(this.extData);
    }

    public WxPayResp() {}

    protected WxPayResp(Parcel in) {
        super(in);
        this.prepayId = in.readString();
        this.returnKey = in.readString();
        this.extData = in.readString();
    }

    public static final Parcelable.Creator<WxPayResp> CREATOR = new Parcelable.Creator<WxPayResp>() {
        @Override
        public WxPayResp createFromParcel(Parcel source) {
            return new WxPayResp(source);
        }

        @Override
        public WxPayResp[] newArray(int size) {
            return new WxPayResp[size];
        }
    };
}
