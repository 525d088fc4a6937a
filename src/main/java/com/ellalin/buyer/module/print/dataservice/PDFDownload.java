/*
 * Downloads a file from a URL into the app's temp directory and reports the local path through a
 * callback. Callers chain share(), optionally cache() and fileName(), then url() and callback(),
 * and finish with start(). start() works out the directory and file name and returns an existing
 * file at once when caching is on; otherwise it passes the request to OkGo, whose FileCallback
 * writes the body to disk and then reports success or error.
 */
package com.ellalin.buyer.module.print.dataservice;

import android.text.TextUtils;

import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.logger.Logger;
import com.ellalin.utils.java.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * @desc:  PDF 文件下载工具类
 */
public class PDFDownload {
    private final String TAG = "PDFDownload";

    private String fileName;
    private String url;
    private boolean isCache;
    private OnDownloadCallback onDownloadCallback;

    private PDFDownload() {

    }

    /**
     * Returns a new instance on every call, so settings never carry over from one download to the
     * next.
     */
    public static PDFDownload share() {
        return new PDFDownload();
    }

    /**
     * Only start() reads this. With it set, a file of the same name already in the temp directory
     * is returned without any network request.
     */
    public PDFDownload cache() {
        isCache = true;
        return this;
    }

    public PDFDownload fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public PDFDownload url(String url) {
        this.url = url;
        return this;
    }

    public PDFDownload callback(OnDownloadCallback onDownloadCallback) {
        this.onDownloadCallback = onDownloadCallback;
        return this;
    }

    public void start() {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("PDFDownload URL参数不能为空");
        }
        String mDestFileDir = new FileDirBuilder().root().temp().build();
        String fileName = getFileName();
        if (isCache) {
            File destFile = new File(mDestFileDir, fileName);
            if (FileUtils.isFileExists(destFile)) {
                if (onDownloadCallback != null) {
                    // On a cache hit the callback runs synchronously inside start(), before
                    // start() returns.
                    onDownloadCallback.onResponse(destFile.getAbsolutePath());
                }
                return;
            }
        }

        download(mDestFileDir, fileName);
    }


    private void download(String destFileDir, String destFileName) {
        OkGo.<File>get(url)
                .headers("Connection", "close")
                .execute(new FileCallback(destFileDir, destFileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (FileUtils.isFileExists(response.body())) {
                            Logger.t(TAG).i("download pdf success!");
                        } else {
                            Logger.t(TAG).e("download pdf error: 文件不存在");
                        }
                        // Runs whether or not the existence check passed; that check only chooses
                        // which log line is written.
                        if (onDownloadCallback != null) {
                            onDownloadCallback.onResponse(response.body().getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger.t(TAG).e("download pdf error: " + response.getException().getMessage());
                        if (onDownloadCallback != null) {
                            // Errors always report code -1, with the exception message as the
                            // hint.
                            onDownloadCallback.onError(-1, response.getException().getMessage());
                        }
                    }
                });
    }

    private String getFileName() {
        // Only the part before the first '?' reaches FileUtils.getFileName, so "…/doc.pdf?t=1"
        // passes "…/doc.pdf". The derived name is stored in the field and reused by later calls.
        if (TextUtils.isEmpty(fileName)) {
            String[] split = url.split("\\?");
            if (split.length > 0) {
                fileName = FileUtils.getFileName(split[0]);
            }
        }
        return fileName;
    }

    public interface OnDownloadCallback {

        void onResponse(String path);

        void onError(int errCode, String hint);
    }
}
