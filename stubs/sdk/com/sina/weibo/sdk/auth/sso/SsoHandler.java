// Stand-in for the Weibo SDK's sign-in handler (com.sina.weibo.sdk.auth.sso.SsoHandler): there
// is no Weibo app to sign in with.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.AuthInfo;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }
}
