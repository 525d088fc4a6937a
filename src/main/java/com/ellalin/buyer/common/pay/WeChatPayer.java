/*
 * Turns a server-prepared payment request into a WeChat SDK PayReq and sends it through the app's
 * shared WeChat API object; nothing is returned to the caller.
 */
package com.ellalin.buyer.common.pay;

import android.support.annotation.NonNull;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.wechat.WXPayReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付<br/>
 */

public class WeChatPayer {
    /**
     * 用微信支付
     *
     * @param req
     */
    public static void pay2Wechat(WXPayReq req) {
        PayReq request = convertPayReq(req);
        GlobalVariables.share().getWXAPI().sendReq(request);
    }

    @NonNull
    public static PayReq convertPayReq(WXPayReq req) {
        PayReq request = new PayReq();
        request.appId = req.getAppId();
        request.partnerId = req.getPartnerid();
        request.prepayId = req.getPrepayId();
        request.nonceStr = req.getNonceStr();
        request.timeStamp = req.getTimeStamp();
        // The package field is a fixed string rather than taken from req.
        request.packageValue = "Sign=WXPay";
        request.sign = req.getPaySign();
        return request;
    }
}
