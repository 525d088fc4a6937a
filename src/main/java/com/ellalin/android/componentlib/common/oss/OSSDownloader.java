/*
 * Process-wide singleton that issues asynchronous object downloads through a storage client.
 * init() must run first: it builds the client from the config's endpoint with fixed timeout and
 * retry settings and keeps the config. Each download method then passes that client, a bucket name
 * and the caller's key to DownloadObjectManager, whose callback reports the result.
 */
package com.ellalin.android.componentlib.common.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.ellalin.oss.DownloadObjectManager;
import com.ellalin.oss.OSSConfiguration;
import com.ellalin.oss.OnDownloadObjectCallBack;

public class OSSDownloader {

    private static final int MAX_ERROR_RETRY = 1;
    /**
     * 2000 * 8 = 16000, passed to setSocketTimeout when the client is built.
     */
    private static final int TIME_OUT = 2000 * 8;
    private OSS mOSS;
    private OSSConfig mOSSConfig;

    private OSSDownloader() {
    }

    /**
     * Calling init again replaces both the client and the config, and later downloads use the new
     * pair.
     */
    public void init(Context mContext, OSSConfig config) {
        OSS conf = new OSSConfiguration
                .Builder(mContext)
                .setEndpoint(config.getEndPoint())
                .setSocketTimeout(TIME_OUT)
                .setMaxErrorRetry(MAX_ERROR_RETRY)
                .setDefaultOptions()
                .createInstance();
        mOSS = conf;
        mOSSConfig = config;
    }

    /**
     * Volatile so that another thread never sees a partly constructed instance during
     * double-checked locking.
     */
    private volatile static OSSDownloader INSTANCE;

    public static OSSDownloader getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (null == INSTANCE) {
            synchronized (OSSDownloader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OSSDownloader();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Reads the bucket from the config stored by init(); before init() both mOSSConfig and mOSS
     * are null, and this line throws NullPointerException.
     */
    public void asyncDownload(String key, OnDownloadObjectCallBack callBack) {
        String bucketName = mOSSConfig.getBucket();
        DownloadObjectManager.asyncDownloadObject(mOSS, bucketName, key, callBack);
    }

    /**
     * s and e are passed through unchanged as the start and end of the byte range to fetch.
     */
    public void asyncDownloadRange(String key, long s, long e, OnDownloadObjectCallBack callBack) {
        String bucketName = mOSSConfig.getBucket();
        DownloadObjectManager.asyncDownloadObjectRange(mOSS, bucketName, key, s, e, callBack);
    }

    /**
     * Ignores the configured bucket and always reads from a fixed bucket name, while still using
     * the client set up by init().
     */
    public void asyncSystemDownload(String key, OnDownloadObjectCallBack callBack) {
        String bucketName = "hbbsystem";
        DownloadObjectManager.asyncDownloadObject(mOSS, bucketName, key, callBack);
    }

}
