package com.ellalin.android.common.apkupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.ellalin.buyer.module.mine.ui.SignedIn;
import com.ellalin.stubserver.StubEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check: same or older version does nothing, a page URL goes to the browser, an APK is
 * downloaded from the stand-in's file host, checked against the app's signer and handed to the
 * installer through the app's FileProvider; a file from another signer is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest {

    private static final String APK_URL = "http://cdn-system.example/App/buyer-1.1.apk";
    private static final byte[] APK = "PK-new-version".getBytes();
    private Application app;
    private Activity activity;
    private final Signature ours = new Signature("0a0b0c");

    /** What a run reports: its progress steps and how it ended. */
    static class Heard implements ApkUpdateCallback {
        final List<Integer> progress = new ArrayList<>();
        volatile String end;

        @Override
        public void success() {
            end = "success";
        }

        @Override
        public void error(int code, String msg) {
            end = code + " " + msg;
        }

        @Override
        public void updateProgress(int value) {
            progress.add(value);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's roots in a static cache, which outlives the storage
        // folders of an earlier test in this JVM.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        StubEnvironment.install(app);
        HttpURLConnection put = (HttpURLConnection) new URL(APK_URL).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(APK);
        }
        assertEquals(200, put.getResponseCode());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{ours};
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Heard run(String version, String url) {
        Heard heard = new Heard();
        ApkUpdater.with(activity).config(new ApkUpdateConfig(version, url, "")).showProgressBar().callback(heard).start();
        SignedIn.until(() -> heard.end != null);
        return heard;
    }

    private File saved(String version) {
        return new File(Environment.getExternalStorageDirectory(), "HBB/" + app.getPackageName() + "_" + version + ".apk");
    }

    private void archiveSignedBy(String version, Signature signature) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionName = version;
        archive.signatures = new Signature[]{signature};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(saved(version).getAbsolutePath(), archive);
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        // the app is 1.0: nothing newer, nothing to do
        assertEquals("success", run("1.0", APK_URL).end);
        assertEquals("success", run("0.9.5", APK_URL).end);
        assertEquals("-1 更新配置的版本号为空", run("", APK_URL).end);
        assertNull(shadowOf(app).getNextStartedActivity());

        // a download page goes to the browser
        ApkUpdater.with(activity).config(new ApkUpdateConfig("1.1", "http://cdn-system.example/App/index.html", "")).start();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://cdn-system.example/App/index.html", browser.getDataString());
        // a version with one segment more than the app's 1.0 is newer as well
        ApkUpdater.with(activity).config(new ApkUpdateConfig("1.0.1", "http://cdn-system.example/App/index.html", "")).start();
        assertEquals("http://cdn-system.example/App/index.html", shadowOf(app).getNextStartedActivity().getDataString());

        // the APK: downloaded with progress, same signer, handed to the installer
        archiveSignedBy("1.1", ours);
        Heard heard = run("1.1", APK_URL);
        assertEquals("success", heard.end);
        assertEquals(Integer.valueOf(100), heard.progress.get(heard.progress.size() - 1));
        SignedIn.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertArrayEquals(APK, Files.readAllBytes(saved("1.1").toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.ellalin.buyer.fileprovider/external/HBB/com.ellalin.buyer_1.1.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // already downloaded: installed again without a second download
        Heard again = run("1.1", APK_URL);
        assertEquals("success", again.end);
        assertTrue(again.progress.isEmpty());
        assertEquals(install.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());

        // another signer's package is refused and thrown away
        archiveSignedBy("1.2", new Signature("0d0e0f"));
        assertEquals("-1 目标文件异常，下载失败", run("1.2", APK_URL).end);
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下载出错", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // the progress dialog, which cannot be cancelled, is gone with the failed download
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertEquals(shown == ShadowDialog.getLatestDialog(), shown.isShowing());
        }
        assertFalse(saved("1.2").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
