/*
 * Receives WeChat SDK responses sent to this activity. It turns a login authorization response
 * into a WXBaseResp, returns it as the activity result, then closes. onCreate creates and
 * registers the SDK handle, and onNewIntent reuses it, so every delivered intent reaches onResp.
 */
package com.ellalin.android.componentlib.ui.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.bean.wechat.WXBaseResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *
 * 微信授权/分享回调Activity
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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

        // Replaces the stored intent so later getIntent calls see this delivery instead of the one
        // that created the activity.
        setIntent(intent);
        mIWXAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only type 1 responses are cast to SendAuth.Resp; RESULT_OK is set whatever errCode
        // holds, so the caller must read errCode from the result.
        if (baseResp.getType() == 1) {
            //登录回调
            SendAuth.Resp resp = ((SendAuth.Resp) baseResp);

            WXBaseResp wxBaseResp = new WXBaseResp();
            wxBaseResp.setErrCode(resp.errCode);
            wxBaseResp.setCode(resp.code);
            wxBaseResp.setState(resp.state);
            wxBaseResp.setLang(resp.lang);
            wxBaseResp.setCountry(resp.country);

            //将获取到的数据带回去
            Intent intent = new Intent();
            intent.putExtra("result", wxBaseResp);
            WXEntryActivity.this.setResult(RESULT_OK, intent);
        }
        // Runs for every response type; for types other than 1 no result is set, so the caller
        // gets Android's default canceled result.
        WXEntryActivity.this.finish();
    }
}
