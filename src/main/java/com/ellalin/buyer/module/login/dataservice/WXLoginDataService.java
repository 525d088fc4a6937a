/*
 * Fetches WeChat OAuth data over HTTP: getWXAccessToken trades an authorization code for an access
 * token, and getWXUserMsg uses that token and an open id to load the user's profile. Each call
 * builds a GET URL and queues it on the OkHttpClient held by the instance. The JSON body is parsed
 * with the instance's Gson into a bean that is handed to OnResponseCallback.success. Network
 * failures are posted to the main thread as error(-1, message), while parsed replies are delivered
 * from the OkHttp callback thread. The two calls are independent here, so the caller has to finish
 * the token request first to have a token and open id for the profile request.
 */
package com.ellalin.buyer.module.login.dataservice;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ellalin.android.componentlib.bean.wechat.WXAccessTokenResp;
import com.ellalin.android.componentlib.bean.wechat.WXUserInfo;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.logger.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXLoginDataService{

    private static final String TAG = WXLoginDataService.class.getSimpleName();
    /**
     * One client and one Gson, created in the constructor, are reused for every request made by
     * this instance.
     */
    private OkHttpClient mOkHttpClient;
    private Gson mGson;

    public WXLoginDataService() {
        mOkHttpClient = new OkHttpClient();
        mGson = new Gson();
    }

    public void getWXAccessToken(String code, final OnResponseCallback onResponseCallback) {
        // The app id and secret come from GlobalVariables, and code is the authorization code from
        // the WeChat login; none of the values is URL-encoded, so each goes into the query exactly
        // as given.
        String urlStr = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + GlobalVariables.share().getWeChatKey() + "&secret="
                + GlobalVariables.share().getWeChatSecret() + "&code=" + code
                + "&grant_type=authorization_code";
        // The URL carries the app secret and the auth code, so only the app id is logged
        Logger.t(TAG).i(TAG, "getWXAccessToken: appid=" + GlobalVariables.share().getWeChatKey());

        Request request = new Request.Builder().url(urlStr).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // OkHttp reports failures on its own thread, so the error is posted to the main
                // looper before it reaches the callback; the code passed is always -1.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (onResponseCallback != null) {
                            onResponseCallback.error(-1, "网络连接失败，请检查网络后再试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final WXAccessTokenResp wxAccessTokenResp;
                try {
                    // Parsing does not look at the HTTP status; whatever JSON the server returns
                    // is mapped onto WXAccessTokenResp and passed to success.
                    wxAccessTokenResp = mGson
                            .fromJson(response.body().charStream(), WXAccessTokenResp.class);
                } finally {
                    // Closing in finally frees the connection even when parsing throws; such an
                    // exception leaves onResponse and success is not called.
                    response.body().close();
                }
                // Unlike the failure path, this runs on OkHttp's callback thread, so a callback
                // that touches views has to switch to the main thread itself.
                if (onResponseCallback != null) {
                    onResponseCallback.success(wxAccessTokenResp);
                }
            }
        });
    }

    public void getWXUserMsg(final String token, final String openID,
                             final OnResponseCallback onResponseCallback) {
        // token and openID are the values taken from the access-token reply.
        String urlStr = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token
                + "&openid=" + openID;
        // The URL carries the access token, so only the open id is logged
        Logger.t(TAG).i("getWXUserMsg: openid=" + openID);

        Request request = new Request.Builder().url(urlStr).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (onResponseCallback != null) {
                            onResponseCallback.error(-1, "网络连接失败，请检查网络后再试");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final WXUserInfo wxUserInfo;
                try {
                    // Same handling as the token call: the body is closed in finally and the
                    // parsed WXUserInfo goes to success on the OkHttp thread.
                    wxUserInfo = mGson
                            .fromJson(response.body().charStream(), WXUserInfo.class);
                } finally {
                    response.body().close();
                }
                if (onResponseCallback != null) {
                    onResponseCallback.success(wxUserInfo);
                }
            }
        });
    }
}
