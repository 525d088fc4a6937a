/*
 * Lazily created, process-wide holder for a WeChat SDK handle; it starts a payment and keeps the
 * caller's result callback. init must be called with the IWXAPI before pay. pay stores the
 * callback, then either reports that WeChat is missing or opens WXPayEntryActivity and sends the
 * request. The stored callback stays until removeCallback clears it.
 */
package com.ellalin.buyer.utils;

import android.content.Context;
import android.content.Intent;

import com.ellalin.android.componentlib.ui.wechat.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXPayer {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile WXPayer sInstance;

    private IWXAPI mIWXAPI;
    /**
     * Only one callback is held, and each pay call replaces the previous one.
     */
    private PayCallback mPayCallback;

    private WXPayer() {
    }

    public static WXPayer getInstance() {
        if (sInstance == null) {
            synchronized (WXPayer.class) {
                if (sInstance == null) {
                    sInstance = new WXPayer();
                }
            }
        }
        return sInstance;
    }

    public void init(IWXAPI iwxapi) {
        mIWXAPI = iwxapi;
    }


    public void pay(Context context, PayReq req, PayCallback payCallback) {
        if (mIWXAPI == null) {
            throw new NullPointerException("WXPayer未初始化");
        }
        setPayCallback(payCallback);
        boolean isSuccess = mIWXAPI.isWXAppInstalled();
        if (!isSuccess) {
            if (getPayCallback() != null) {
                getPayCallback().onWeChatNotInstall();
                // The not-installed case ends here, so the callback is cleared right after it is
                // told.
                removeCallback();
            }
        } else {
            Intent intent = new Intent(context, WXPayEntryActivity.class);
            context.startActivity(intent);
            mIWXAPI.sendReq(req);
        }

    }

    private void setPayCallback(PayCallback payCallback) {
        mPayCallback = payCallback;
    }

    public PayCallback getPayCallback() {
        return mPayCallback;
    }

    public void removeCallback() {
        mPayCallback = null;
    }

    public interface  PayCallback {

        void onSuccess(PayResp payResp);

        void onCancel(PayResp payResp);

        void onFailure(PayResp payResp);

        void onWeChatNotInstall();
    }

}
