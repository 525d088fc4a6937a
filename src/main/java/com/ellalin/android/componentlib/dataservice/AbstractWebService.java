/*
 * Base for data services built on OpenService: subclasses supply the URL and log tags, and this
 * class adds a getData shortcut without business parameters and a blocking call. callSyncData
 * builds form parameters with HbbServiceUtils.createParams and posts them to the base URL plus a
 * slash plus the API name. It returns the string content the XML parser pulls from the body.
 */
package com.ellalin.android.componentlib.dataservice;

import android.support.annotation.NonNull;

import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.xmlparser.WebServiceXmlParser;

import java.io.IOException;
import java.util.HashMap;

/**
 * 数据服务的基类：请求、解密与结果分发沿用 OpenService，子类只给出地址与日志 tag。
 */
public abstract class AbstractWebService extends OpenService {

    /**
     * Redeclared abstract and NonNull, so each subclass must return a non-null address.
     */
    @NonNull
    @Override
    abstract String initUrl();

    @NonNull
    @Override
    abstract String initLogResultTag();

    @NonNull
    @Override
    abstract String initLogTag();

    /**
     * 没有业务参数的 getData：json 中只有 ApiBuilder 加入的公共参数
     */
    public HttpRequest callGetData(String key, OnWebServiceListener listener) {
        return callGetData(key, new HashMap<>(), listener);
    }

    /**
     * 同步 getData，阻塞到返回；不能在主线程调用。
     *
     * @return 返回 xml 中 &lt;string&gt; 的内容（仍是加密数据，由调用方解密）；HTTP 失败时为 null
     */
    public String callSyncGetData(String key, String json) throws IOException {
        return callSyncData(HbbServiceUtils.GET_DATA, key, json);
    }

    String callSyncData(String api, String key, String json) throws IOException {
        HashMap<String, String> params = HbbServiceUtils.createParams(key, json);
        String url = mHttpService.getBaseUrl() + HbbServiceUtils.SLASH + api;
        // try-with-resources closes the response on every path, including the early null return.
        try (okhttp3.Response response = mHttpService.syncPostStringMap(url, params)) {
            // A failed status or a missing body returns null instead of throwing; transport
            // failures still surface as IOException.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new WebServiceXmlParser().parseXml(response.body().string());
        }
    }
}
