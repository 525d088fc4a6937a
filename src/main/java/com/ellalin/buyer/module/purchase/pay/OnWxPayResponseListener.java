package com.ellalin.buyer.module.purchase.pay;

import com.ellalin.buyer.bean.wechat.WXPayReq;
import com.ellalin.buyer.module.common.dataentity.FinPayStatus;

/**
 * Callbacks from WxPayBusinessHelper. onUpdateSheetSuccess, onUpdateSheetFail and onRefreshSheet
 * are posted to the main thread after background polling, so set a listener before a payment can
 * succeed.
 */
public interface OnWxPayResponseListener {
    /**
     * 微信支付失败或未安装微信时回调
     *
     * @param errCode 错误码
     * @param errstr  返回的错误信息
     */
    void onWxPayFail(int errCode, String errstr);

    /**
     * 用户取消微信支付（errCode为-2）时回调
     *
     * @param wxPayReq
     */
    void onWxPayCancel(int errCode, WXPayReq wxPayReq);

    /***
     * 请求financeservice接口创建支付请求失败时回调，
     * @param code
     * @param errmsg
     */
    void onPay4HbbSeverFail(int code, String errmsg);

    /**
     * 支付状态查询得到结果时回调
     *
     * @param status 响应对象
     */
    void onUpdateSheetSuccess(FinPayStatus status);


    /**
     * 支付状态查询未得到结果时回调
     *
     * @param status 响应对象
     */
    void onUpdateSheetFail(FinPayStatus status);

    /**
     * 在查询采购单详情轮询结束之后回调
     */
    void onRefreshSheet();
}
