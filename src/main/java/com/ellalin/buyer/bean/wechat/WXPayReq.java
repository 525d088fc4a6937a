/*
 * Read-only holder for the signed values returned by the order call, which the client passes on to
 * start payment. Nothing in this class assigns the fields; it only exposes them through getters.
 */
package com.ellalin.buyer.bean.wechat;

/**
 * 微信支付下单结果（服务端签名后的调起参数）
 */
public class WXPayReq {
    private String SheetID;
    private String AppId;
    private String Partnerid;
    private String PrepayId;
    private String NonceStr;
    private String TimeStamp;
    private String PaySign;

    public String getSheetID() {
        return SheetID;
    }

    public String getAppId() {
        return AppId;
    }

    public String getPartnerid() {
        return Partnerid;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getPaySign() {
        return PaySign;
    }
}
