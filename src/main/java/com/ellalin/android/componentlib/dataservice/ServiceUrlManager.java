/*
 * Single shared registry of per-service base URLs, which the service classes read in initUrl.
 * Every URL is null until its setter runs; nothing here supplies a default. So the URLs must be
 * set before a service reads them: OpenService reads its URL once, in its constructor.
 */
package com.ellalin.android.componentlib.dataservice;

/**
 * 接口地址管理类
 */
public class ServiceUrlManager {

    private String mWebUrl;
    private String mOssUrl;
    private String mOpenUrl;
    private String mTaskUrl;
    private String mLogUrl;
    private String mPosUrl;
    private String mBankUrl;
    private String mYunBoxUrl;

    public static final String DEBUG_URL = "http://service.example:8012/DataWebService/DataWebService.asmx";
    public static final String RELEASE_URL = "http://dataservice.example/DataWebService.asmx";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ServiceUrlManager sInstance;

    private ServiceUrlManager() {
    }

    /**
     * The lock is taken only while the instance is still null, and the second null check inside it
     * stops two threads from each creating one.
     */
    public static ServiceUrlManager getInstance() {
        if (sInstance == null) {
            synchronized (ServiceUrlManager.class) {
                if (sInstance == null) {
                    sInstance = new ServiceUrlManager();
                }
            }
        }
        return sInstance;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public void setWebUrl(String url) {
        mWebUrl = url;
    }

    public String getOssUrl() {
        return mOssUrl;
    }

    public void setOssUrl(String url) {
        mOssUrl = url;
    }

    public String getOpenUrl() {
        return mOpenUrl;
    }

    public void setOpenUrl(String url) {
        mOpenUrl = url;
    }

    public String getTaskUrl() {
        return mTaskUrl;
    }

    public void setTaskUrl(String url) {
        mTaskUrl = url;
    }

    public String getLogUrl() {
        return mLogUrl;
    }

    public void setLogUrl(String url) {
        mLogUrl = url;
    }

    public String getPosUrl() {
        return mPosUrl;
    }

    public void setPosUrl(String url) {
        mPosUrl = url;
    }

    public String getBankUrl() {
        return mBankUrl;
    }

    public void setBankUrl(String url) {
        mBankUrl = url;
    }

    public String getYunBoxUrl() {
        return mYunBoxUrl;
    }

    public void setYunBoxUrl(String url) {
        mYunBoxUrl = url;
    }
}
