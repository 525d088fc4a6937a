/*
 * Downloads OSS objects through the shared OSSDownloader, which is set up on first use with the
 * endpoint and bucket from ServiceParams.
 */
package com.ellalin.buyer.utils;

import com.ellalin.android.componentlib.common.oss.OSSConfig;
import com.ellalin.android.componentlib.common.oss.OSSDownloader;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.buyer.BuyerApplication;
import com.ellalin.oss.OnDownloadObjectCallBack;

/**
 * 从 OSS 下载文件：客户文件在服务参数所给的 bucket，系统文件在系统 bucket。
 * 下载器在第一次下载时按服务参数的 endpoint 和 bucket 初始化。
 */
public class OssDownloadUtils {

    private static boolean sInitialized;

    private static synchronized OSSDownloader downloader() {
        OSSDownloader downloader = OSSDownloader.getInstance();
        // Init runs at most once per process, under the class lock. The endpoint and bucket read
        // at that moment stay in use even if ServiceParams changes later.
        if (!sInitialized) {
            OSSConfig config = new OSSConfig.Builder()
                    .endPoint(ServiceParams.share().getEntPoint())
                    .bucket(ServiceParams.share().getBucket())
                    .build();
            downloader.init(BuyerApplication.getInstance(), config);
            sInitialized = true;
        }
        return downloader;
    }

    public static void asyncDownload(String key, OnDownloadObjectCallBack callBack) {
        // Each call goes through downloader(), so the first download from either method performs
        // the init.
        downloader().asyncDownload(key, callBack);
    }

    public static void asyncSystemDownload(String key, OnDownloadObjectCallBack callBack) {
        downloader().asyncSystemDownload(key, callBack);
    }
}
