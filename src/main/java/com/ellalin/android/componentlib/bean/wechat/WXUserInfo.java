/*
 * Read-only WeChat user profile filled by Gson from the userinfo json. openid identifies the user
 * within one app, while unionid identifies the user across apps under the same developer account.
 */
package com.ellalin.android.componentlib.bean.wechat;

/**
 * 微信 userinfo 接口的返回（字段名与微信 json 一致），sex 为 "1" 男、"2" 女
 */
public class WXUserInfo {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String sex;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }
}
