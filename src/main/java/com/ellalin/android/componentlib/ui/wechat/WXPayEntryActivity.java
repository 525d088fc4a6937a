/*
 * Receives WeChat pay responses and copies a PayResp into a WxPayResp, which is returned as the
 * activity result. It also passes the outcome to the single pay callback held by the WXAPI
 * singleton, then closes. Setup matches the login entry activity: the SDK handle is registered
 * once in onCreate, and each intent goes to handleIntent, which calls onResp.
 */
package com.ellalin.android.componentlib.ui.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.bean.wechat.WxPayResp;
import com.ellalin.android.componentlib.common.wechat.WXAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *
 * 微信支付结果回调页面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mIWXAPI;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String WECHAT_APP_KEY = EnvVar.share().getWeChatKey();

        mIWXAPI = WXAPIFactory.createWXAPI(this, WECHAT_APP_KEY, true);
        mIWXAPI.registerApp(WECHAT_APP_KEY);

        mIWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == 5) {
            PayResp resp = (PayResp) baseResp;
            WxPayResp wxPayResp = new WxPayResp();
            wxPayResp.setErrCode(resp.errCode);
            wxPayResp.setErrStr(resp.errStr);
            wxPayResp.setTransaction(resp.transaction);
            wxPayResp.setOpenId(resp.openId);
            wxPayResp.prepayId = resp.prepayId;
            wxPayResp.returnKey = resp.returnKey;
            wxPayResp.extData = resp.extData;

            //将获取到的数据带回去
            Intent intent = new Intent();
            intent.putExtra("result", wxPayResp);
            WXPayEntryActivity.this.setResult(RESULT_OK, intent);

            // The callback is informed in addition to the result intent, so a caller can learn the
            // outcome either way.
            WXAPI.PayCallback payCallback = WXAPI.getInstance().getPayCallback();
            if (payCallback != null) {
                // Maps errCode to a callback: 0 calls onSuccess, -2 onCancel and -1 onFailure; any
                // other code calls none of them.
                switch (resp.errCode) {
                    case 0:
                        // 支付成功
                        payCallback.onSuccess(resp);
                        break;
                    case -2:
                        // 用户取消
                        payCallback.onCancel(resp);
                        break;
                    case -1:
                        // 支付失败
                        payCallback.onFailure(resp);
                        break;
                    default:
                        break;
                }
                // Clearing after dispatch makes the callback one-shot: a later payment must
                // register a new one, and an unmatched errCode still uses it up.
                WXAPI.getInstance().removeCallback();
            }
        }
        // Finishes for every response type; responses other than type 5 set no result and reach no
        // callback.
        WXPayEntryActivity.this.finish();
    }

}
