/*
 * Keeps one process-wide holder for the current WeChat pay callback until removeCallback clears
 * it. The callback has one method each for success, cancel and failure.
 */
package com.ellalin.android.componentlib.common.wechat;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * 微信支付结果的回调持有者：WXPayEntryActivity 收到结果后取出回调通知一次并移除。
 */
public class WXAPI {

    public interface PayCallback {
        void onSuccess(PayResp resp);

        void onCancel(PayResp resp);

        void onFailure(PayResp resp);
    }

    private static final WXAPI INSTANCE = new WXAPI();

    /**
     * Null after removeCallback, so readers must check it before calling through it.
     */
    private PayCallback mPayCallback;

    private WXAPI() {
    }

    public static WXAPI getInstance() {
        return INSTANCE;
    }

    public PayCallback getPayCallback() {
        return mPayCallback;
    }

    public void removeCallback() {
        mPayCallback = null;
    }
}
