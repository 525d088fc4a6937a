/*
 * Subclass that adds nothing of its own; both constructors defer to WXBaseResp.
 */
package com.ellalin.buyer.bean.wechat;

import android.os.Parcel;

import com.ellalin.android.componentlib.bean.wechat.WXBaseResp;

/**
 * 微信回调返回数据：与 componentlib 的 WXBaseResp 为同一数据，这里只作其子类
 */
public class MyWXBaseResp extends WXBaseResp {

    public MyWXBaseResp() {
    }

    protected MyWXBaseResp(Parcel in) {
        // Reading from the parcel is left entirely to the parent.
        super(in);
    }
}
