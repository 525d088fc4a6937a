/*
 * Gson fills it from the reply through its snake_case field names; it offers read access only.
 */
package com.ellalin.android.componentlib.bean.wechat;

/**
 * 微信 oauth2/access_token 接口的返回（字段名与微信 json 一致）
 */
public class WXAccessTokenResp {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
