package com.ellalin.android.common.apkupdate;

/**
 * Hears how an ApkUpdater run ends, and the download progress in percent.
 */
public interface ApkUpdateCallback {
    void success();

    void error(int code, String msg);

    void updateProgress(int progress);
}
