package com.ellalin.android.common.apkupdate;

/**
 * What ApkUpdater needs to know: the newest version's name, where to download it, where to keep it.
 */
public class ApkUpdateConfig {
    private final String newVersionName;
    private final String downloadURL;
    private final String savePath;

    public ApkUpdateConfig(String newVersionName, String downloadURL, String savePath) {
        this.newVersionName = newVersionName;
        this.downloadURL = downloadURL;
        this.savePath = savePath;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getSavePath() {
        return savePath;
    }
}
