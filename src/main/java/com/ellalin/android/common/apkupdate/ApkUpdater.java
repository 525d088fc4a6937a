/*
 * Checks whether the configured version is newer than the installed app's version name and, if so,
 * either installs an APK already saved at the target path, downloads one on a background thread,
 * or opens the download URL in the browser. Callers get an instance from with(), set options
 * through the chained setters and then call start(), because the download thread, handler and
 * dialogs read those options as fields. The download thread writes into a temporary file,
 * publishes progress through shared fields and posts messages to a Handler that updates the
 * progress dialog, installs the APK or shows an error dialog. A reused or freshly downloaded APK
 * is kept only when its package name and signing certificates match the installed app. Outcomes
 * reach the caller through the optional callback's success, error and updateProgress methods.
 */
package com.ellalin.android.common.apkupdate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellalin.android.common.navigator.SystemNavigator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

public class ApkUpdater {
    /**
     * Message codes for handlerProgressBarDialog; UPDATEPROGRESS below completes the set.
     */
    private static final int INSTALLFILE = 2;
    private static final int INSTALLEXCEPTION = 3;
    private static final int ERROR_CODE = -1;
    private Context mContext;
    private ProgressBar progressBar;
    private TextView progressBarTextView;
    /**
     * Set by the progress dialog's cancel listeners on the UI thread and checked by the download
     * loop after each chunk is written.
     */
    private boolean isStopDownLoad;
    /**
     * Whole percentage from 0 to 100, written by the download thread and read by the handler when
     * it updates the bar.
     */
    private int intProgressBarProgress;
    /**
     * Both files are assigned by createApkSavePath; the temporary one is renamed onto mApkFile
     * once the stream ends.
     */
    private File mApkFileTemp;
    private File mApkFile;
    private ApkUpdateConfig mApkUpdateConfig;
    private ApkUpdateCallback mApkUpdateCallback;
    /**
     * When true the progress dialog has no cancel button and cannot be dismissed, so the download
     * always runs to its end or to an error.
     */
    private boolean isMustTo;
    /**
     * Without this flag the handler ignores progress and error messages and only installs.
     */
    private boolean isShowProgressbar;
    /**
     * Holds whichever dialog is showing; the progress dialog is created lazily on the first
     * progress message and exceptionDialog replaces it.
     */
    private Dialog downloadDialog;
    private static final int UPDATEPROGRESS = 1;
    /**
     * Formatted sizes such as "3.25MB", shown as "downloaded/total" under the bar.
     */
    private String mApkTotalSize;
    private String mApkTempSize;

    private ApkUpdater(Context context) {
        mContext = context;
    }

    /**
     * The Handler field is created with the instance, so this must run on a thread with a Looper,
     * normally the main thread, where the dialogs are then shown.
     */
    public static ApkUpdater with(Context context) {
        return new ApkUpdater(context);
    }

    public ApkUpdater config(ApkUpdateConfig apkUpdateConfig) {
        mApkUpdateConfig = apkUpdateConfig;
        return this;
    }

    public ApkUpdater must() {
        isMustTo = true;
        return this;
    }

    public ApkUpdater showProgressBar() {
        isShowProgressbar = true;
        return this;
    }

    /**
     * A caller-supplied bar replaces the one showProgressbarDialog would otherwise create.
     */
    public ApkUpdater progressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        return this;
    }

    public ApkUpdater callback(ApkUpdateCallback apkUpdateCallback) {
        mApkUpdateCallback = apkUpdateCallback;
        return this;
    }

    /**
     * Decision order: version check first, then reuse of a saved APK, then in-app download or
     * browser; any exception, including the one haveNewVersion throws for an empty version, is
     * reported once through error().
     */
    public void start() {
        try {
            if (mApkUpdateConfig != null) {
                if (haveNewVersion()) {//1判断版本
                    if (!isAppAlreadyDownload()) {//2判断是否下载
                        // Only a URL ending in ".apk" is downloaded in-app; any other value is
                        // handed to SystemNavigator.goBrowser.
                        if (!TextUtils.isEmpty(mApkUpdateConfig.getDownloadURL()) && mApkUpdateConfig.getDownloadURL().endsWith(".apk")) {
                            downloadApp();
                        } else {//否则去浏览器进行下载
                            SystemNavigator.goBrowser(mContext, mApkUpdateConfig.getDownloadURL());
                        }
                    } else {
                        // In the reuse path success() is reported before installation starts; when
                        // there is no newer version, success() alone ends the run.
                        if (mApkUpdateCallback != null) mApkUpdateCallback.success();
                        installApk();
                    }
                } else {
                    if (mApkUpdateCallback != null) mApkUpdateCallback.success();
                }
            } else {
                if (mApkUpdateCallback != null) mApkUpdateCallback.error(ERROR_CODE, "config方法参数不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mApkUpdateCallback != null) mApkUpdateCallback.error(ERROR_CODE, e.getMessage());
        }
    }

    /**
     * Runs the transfer on a new thread and touches no views itself; all UI work goes through
     * messages to handlerProgressBarDialog.
     */
    private void downloadApp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                int read;
                FileOutputStream fileOutputStream = null;
                float progress;
                try {
                    // Must precede opening the stream, since it assigns mApkFileTemp and creates
                    // its parent directories.
                    createApkSavePath();
                    // A plain FileOutputStream truncates the file, so a partial file left by a
                    // cancelled download is overwritten.
                    fileOutputStream = new FileOutputStream(mApkFileTemp);
                    HttpURLConnection conn = null;
                    try {
                        URL url = new URL(mApkUpdateConfig.getDownloadURL());
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        inputStream = conn.getInputStream();
                    } catch (Exception e) {
                        throw new Exception("目标文件异常，下载失败");
                    }

                    // getContentLength is -1 when the server sends no length; the percentage then
                    // jumps to 100 at the first chunk.
                    float length = conn.getContentLength();
                    byte[] bs = new byte[1024];

                    progress = 0;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // For example a length of 5242880 bytes gives 5242880 / 1024 / 1024 =
                    // "5.00MB".
                    mApkTotalSize = decimalFormat.format(length / 1024 / 1024) + "MB";

                    do {
                        read = inputStream.read(bs);
                        // The last read returns -1 and adds nothing, so a finished download reports 100.
                        progress += Math.max(read, 0);
                        mApkTempSize = decimalFormat.format(progress / 1024 / 1024) + "MB";
                        if (length > 0) {
                            // With length 5242880, after 2621440 bytes progress is floor(2621440 /
                            // 5242880 * 100) = 50.
                            intProgressBarProgress = (int) Math.floor(progress / length * 100);
                        } else {
                            intProgressBarProgress = 100;
                        }
                        if (mApkUpdateCallback != null)
                            mApkUpdateCallback.updateProgress(intProgressBarProgress);
                        //进度条下载
                        handlerProgressBarDialog.sendEmptyMessage(UPDATEPROGRESS);
                        // End of stream: the completed file is moved to its final name, checked,
                        // and only then installed.
                        if (read <= 0) {
                            if (mApkFileTemp.renameTo(mApkFile)) {//下载完成renameTo 修改文件名称
                                // A mismatched package or signer deletes the file and takes the
                                // same error path as a failed download.
                                if (!isApkFromSameSigner(mApkFile.getAbsolutePath())) {
                                    mApkFile.delete();
                                    throw new Exception("目标文件异常，下载失败");
                                }
                                if (mApkUpdateCallback != null) mApkUpdateCallback.success();
                                //更新下载完成状态，安装应用
                                handlerProgressBarDialog.sendEmptyMessage(INSTALLFILE);
                            }
                            break;
                        }
                        fileOutputStream.write(bs, 0, read);
                    } while (!isStopDownLoad);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mApkUpdateCallback != null) {
                        mApkUpdateCallback.error(-1, "目标文件异常，下载失败");
                    }
                    handlerProgressBarDialog.sendEmptyMessage(INSTALLEXCEPTION);
                } finally {
                    if (null != fileOutputStream) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != inputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Shows an error dialog in place of the progress dialog; the OK button just dismisses it.
     */
    private void exceptionDialog(String msg) {

        AlertDialog.Builder dialogBuilder;

        dialogBuilder = new AlertDialog.Builder(mContext);

        dialogBuilder.setTitle("下载出错");

        LinearLayout linearLayout = new LinearLayout(mContext);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setLayoutParams(layoutParams);

        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Dismissing the progress dialog first keeps a single dialog on screen, and the field then
        // points at the error dialog.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        downloadDialog = dialogBuilder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
    }

    /**
     * Opens the system installer for the APK at the target path, which serves both the reuse path
     * and a finished download.
     */
    private void installApk() {
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        Uri data;

        String fileAbsolutePath = getDownloadSavePath();
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", new File(fileAbsolutePath));
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(data, mContext.getContentResolver().getType(data));
        } else {
            intent.setDataAndType(Uri.parse("file://" + fileAbsolutePath), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * The directory is the configured save path or, when empty, a fixed subfolder of external
     * storage; the file name comes from getApkName.
     */
    private String getDownloadSavePath() {
        String fileSavePath;
        if (TextUtils.isEmpty(mApkUpdateConfig.getSavePath())) {
            fileSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "HBB" + File.separator + getApkName();
        } else {
            fileSavePath = mApkUpdateConfig.getSavePath() + File.separator + getApkName();
        }
        return fileSavePath;
    }

    /**
     * For package "com.example.app" and version "1.2.3" the name is "com.example.app_1.2.3.apk";
     * an empty version yields a random UUID name that differs on each call, though start() never
     * gets that far because haveNewVersion rejects an empty version first.
     */
    private String getApkName() {
        String versionName;
        if (mApkUpdateConfig != null) {
            versionName = mApkUpdateConfig.getNewVersionName();
        } else {
            versionName = "";
        }
        if (TextUtils.isEmpty(versionName)) {
            versionName = UUID.randomUUID().toString();
        }
        return mContext.getPackageName() + "_" + versionName + ".apk";
    }

    /**
     * Processes messages on the Looper of the thread that built this instance; any exception from
     * the UI calls is printed and dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerProgressBarDialog = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (isShowProgressbar) {
                    switch (msg.what) {
                        case UPDATEPROGRESS:
                            // Progress messages precede INSTALLFILE in the queue, so when the bar
                            // is shown the dialog already exists by the time INSTALLFILE dismisses
                            // it.
                            if (downloadDialog == null) {
                                showProgressbarDialog();
                            }
                            progressBar.setProgress(intProgressBarProgress);
                            progressBarTextView.setText(mApkTempSize + "/" + mApkTotalSize);
                            break;
                        case INSTALLFILE:
                            downloadDialog.dismiss();
                            installApk();
                            break;
                        case INSTALLEXCEPTION:
                            exceptionDialog("目标文件异常，下载失败");
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a progress dialog only installation is handled, and failures reach
                    // the caller solely through the callback.
                    if (msg.what == INSTALLFILE) {
                        installApk();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a vertical layout holding the bar and a size label, creating a 10-pixel-high
     * horizontal bar if the caller supplied none.
     */
    private void showProgressbarDialog() {
        AlertDialog.Builder dialogBuilder;

        dialogBuilder = new AlertDialog.Builder(mContext);

        dialogBuilder.setTitle("正在下载新版本");

        LinearLayout linearLayout = new LinearLayout(mContext);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setLayoutParams(layoutParams);

        if (progressBar == null) {
            progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -1);

            linearLayoutParams.height = 10;

            progressBar.setLayoutParams(linearLayoutParams);
        }
        progressBarTextView = new TextView(mContext);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -1);

        progressBarTextView.setLayoutParams(linearLayoutParams);

        // A View can have only one parent, so a supplied bar that already sits in a layout is not
        // added again.
        if (progressBar.getParent() == null) {
            linearLayout.addView(progressBar);
        }
        linearLayout.addView(progressBarTextView);

        dialogBuilder.setView(linearLayout);

        // A cancellable dialog stops the download from either the cancel button or a back press.
        if (!isMustTo) {
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    isStopDownLoad = true;
                }
            });
            dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    isStopDownLoad = true;
                }
            });
        } else {
            dialogBuilder.setCancelable(false);
        }
        downloadDialog = dialogBuilder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
    }

    /**
     * Reuses a file already at the target path only if it passes the signer check; otherwise it is
     * deleted so a fresh download starts. Because the name embeds the version, a file for another
     * version is not found here.
     */
    private boolean isAppAlreadyDownload() {
        String fileSavePath = getDownloadSavePath();
        File file = new File(fileSavePath);
        if (!file.exists()) {
            return false;
        }
        if (isApkFromSameSigner(fileSavePath)) {
            return true;
        }
        file.delete();
        return false;
    }

    /**
     * Parses the archive, requires the installed app's package name, and compares both certificate
     * sets as sets so their order does not matter; any failure counts as a mismatch.
     */
    private boolean isApkFromSameSigner(String apkPath) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !mContext.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean haveNewVersion() {
        String newVersionName = mApkUpdateConfig.getNewVersionName();
        if (TextUtils.isEmpty(newVersionName)) {
            // Thrown rather than returned so start() reports it through error().
            throw new NullPointerException("更新配置的版本号为空");
        }
        // Versions are compared as dot-separated integers, segment by segment, over the new
        // version's length; a segment the current version lacks counts as 0. For example,
        // "1.2.10" against "1.2.9" is newer, "1.2.1" against "1.2" is newer, and "1.2" against
        // "1.2.1" is not. A non-numeric segment throws, and start() reports that through error().
        String[] newVersionNumArray = newVersionName.split("\\.");
        // If the lookup fails getVersionName returns an empty string, whose single empty segment
        // makes parseInt throw.
        String[] currentVersionNumArray = getVersionName().split("\\.");

        for (int i = 0; i < newVersionNumArray.length; i++) {
            int newNum = Integer.parseInt(newVersionNumArray[i]);
            int currentNum = i < currentVersionNumArray.length ? Integer.parseInt(currentVersionNumArray[i]) : 0;
            if (newNum > currentNum) {
                return true;
            } else if (newNum < currentNum) {
                return false;
            }
        }
        // Equal versions, such as "1.2" against "1.2", are not newer.
        return false;
    }

    /**
     * 获取当前应用的版本号
     */
    private String getVersionName() {
        // Stays empty when the package cannot be found.
        String versionName = "";
        try {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取下载的安装包的版本号
     */
    private String getPackageVersionName() {
        // Reads the version name from the archive at the target path, or returns an empty string
        // when it cannot be parsed.
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(getDownloadSavePath(), PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo.versionName;
        } else {
            return "";
        }
    }

    /**
     * The temporary file is named after the package and sits in the same directory as the final
     * APK, so the later rename stays within one directory.
     */
    private void createApkSavePath() {
        String apkTempName = mContext.getPackageName() + ".tmp";
        String canonicalPath = getDownloadSavePath();
        mApkFile = new File(canonicalPath);
        String tempFileSavePath = mApkFile.getParentFile().getAbsolutePath() + File.separator + apkTempName;
        mApkFileTemp = new File(tempFileSavePath);
        if (!mApkFileTemp.exists()) {
            // Creates the save directory on first use so the output stream can open the file.
            mApkFileTemp.getParentFile().mkdirs();
            try {
                mApkFileTemp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
