/*
 * Extends MyWXBaseResp with a prepay id, a return key and extra data, and makes the whole response
 * Parcelable. The superclass fields are written and read first, then the three added strings in a
 * fixed order. The int constants name result codes.
 */
package com.ellalin.buyer.bean.wechat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 重写微信支付回调返回数据
 */

public class MyWxPayResp extends MyWXBaseResp implements Parcelable {
    public static final int ERROR = -1;
    public static final int SUCCESS = 0;
    public static final int CANCEL = -2;
    public String prepayId;
    public String returnKey;
    public String extData;

    /**
     * The superclass must write its part first, because the Parcel constructor below calls
     * super(in) before reading the three strings; both sides must keep this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.prepayId);
        dest.writeString(this.returnKey);
        dest.writeString(this.extData);
    }

    protected MyWxPayResp(Parcel in) {
        super(in);
        this.prepayId = in.readString();
        this.returnKey = in.readString();
        this.extData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MyWxPayResp> CREATOR = new Parcelable.Creator<MyWxPayResp>() {
        public MyWxPayResp createFromParcel(Parcel source) {
            return new MyWxPayResp(source);
        }

        public MyWxPayResp[] newArray(int size) {
            return new MyWxPayResp[size];
        }
    };

    /**
     * The no-argument constructor leaves the three added strings null.
     */
    public MyWxPayResp() {
    }
}
