package com.ellalin.buyer.module.login.ui;

import android.app.Activity;
import android.content.Intent;

import com.ellalin.android.componentlib.ui.wechat.WXEntryActivity;
import com.ellalin.buyer.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat sign-in with WeChat absent: the login screen says so; an answer handed to WXEntryActivity
 * (as the SDK hands WeChat's) comes back to the login screen, which reports a refusal and, with
 * WeChat's web sign-in out of reach, the failed token request, and stays.
 */
public class WeChatJobTest extends LoginJobCase {

    @Test
    public void withoutWeChatTheLoginScreenSaysSoAndAnAnswerComesBackToIt() {
        RLLoginActivity login = openLogin();
        click(login, R.id.rl_other_login);
        assertEquals(login.getString(R.string.unexist_wechat), awaitToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        answer(login, denied);
        assertEquals("你已拒绝授权微信登录", awaitToast());

        SendAuth.Resp allowed = new SendAuth.Resp();
        allowed.errCode = BaseResp.ErrCode.ERR_OK;
        allowed.code = "wx-auth-code";
        allowed.state = "1";
        answer(login, allowed);
        assertEquals("网络连接失败，请检查网络后再试", awaitToast());
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    /**
     * WXEntryActivity gets the answer and returns it to the login screen under the request code
     * the login screen starts it with (1, in otherLogin, which only runs with WeChat installed).
     */
    private void answer(RLLoginActivity login, SendAuth.Resp resp) {
        Intent request = new Intent(login, WXEntryActivity.class);
        WXEntryActivity entry = start(request);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        ShadowActivity shadow = shadowOf(entry);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        login.onActivityResult(1, shadow.getResultCode(), shadow.getResultIntent());
    }
}
