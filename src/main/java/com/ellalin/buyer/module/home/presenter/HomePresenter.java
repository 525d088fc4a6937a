/*
 * Home-screen presenter with two separate jobs. deleteTempFolder runs on a TaskScheduler task: it
 * empties the app temp directory, then prunes the log directory tree so only today's numbered CSV
 * logs remain. loginIM starts an IM login. On failure it posts a delayed message to mHandler,
 * which calls loginIM again, so retries chain through the handler and share the mTimes counter. On
 * success the view is told to bind its IM service.
 */
package com.ellalin.buyer.module.home.presenter;

import android.os.Handler;
import android.os.Message;

import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.android.componentlib.ui.mvp.presenter.Presenter;
import com.ellalin.buyer.module.home.dataservice.IMLoginDataService;
import com.ellalin.buyer.module.home.viewfeature.HomeView;
import com.ellalin.imchat_interface.HbbCallBack;
import com.ellalin.logger.Logger;
import com.ellalin.utils.java.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomePresenter extends Presenter<HomeView> {
    protected HomeView mView;

    public HomePresenter(HomeView view) {
        super(view);
        this.mView = view;
    }

    public void deleteTempFolder() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // 删除app temp文件夹
                File file = new File(new FileDirBuilder().root().temp().build());
                if (FileUtils.deleteDir(file)) {
                    Logger.t(TAG).i("删除临时文件目录成功");
                }
                // Log cleanup runs whether or not deleting the temp directory succeeded.
                File fileLog = new File(new FileDirBuilder().root().log().build());
                deleteLogDir(fileLog);
            }
        });
    }

    // 删除非当天的日志文件（递归处理子目录）
    private void deleteLogDir(File dir) {
        if (dir == null) { return; }
        if (!dir.exists()) { return; }
        if (!dir.isDirectory()) { return; }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) { return; }
        for (File file : files) {
            if (file.isFile()) {
                String fileName = file.getName();
                // A name is kept only if it is exactly today's date, an underscore, one or more
                // digits and .csv. If today formats as YYYY_MM_DD, then YYYY_MM_DD_7.csv stays,
                // while a file from any other day, or YYYY_MM_DD.csv with no number, is deleted.
                // Directories are descended into but never removed themselves.
                String format = new SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(new Date());
                String regex = String.format("^%s_%s.csv$", format, "\\d+");
                Pattern compile = Pattern.compile(regex);
                Matcher matcher = compile.matcher(fileName);
                if (!matcher.matches()) {
                    boolean isDelete = file.delete();
                    Logger.t(TAG).i("删除日志文件" + fileName + (isDelete ? "成功" : "失败"));
                }
            } else if (file.isDirectory()) {
                deleteLogDir(file);
            }
        }
    }

    private static final int MSG_RESTART_LOGIN_IM = 1;
    private int mTimes = 0;
    /**
     * Fixed wait of 16 000 ms between retries; it never grows from one retry to the next.
     */
    private long mDelayTime = 16 * 1000;
    /**
     * Built with the no-argument constructor, so messages are delivered on the looper of the
     * thread that creates the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RESTART_LOGIN_IM) {
                loginIM();
            }
            super.handleMessage(msg);
        }
    };

    public void loginIM() {
        Logger.t(TAG).d("Home IM 登录~");
        mTimes++;
        IMLoginDataService.localLoginIM(new HbbCallBack() {
            @Override
            public void Success() {
                mView.bindIMService();
                Logger.t(TAG).i("Home IM 登录成功");
            }

            @Override
            public void Error(int code, String msg) {
                Logger.t(TAG).e("Home IM 登录失败" + msg);
                // mTimes is incremented before each attempt and never reset here. A run of
                // failures therefore stops after the attempt that brings it to 11, which is ten
                // delayed retries after the first call.
                if (mTimes <= 10) {
                    mHandler.sendEmptyMessageDelayed(MSG_RESTART_LOGIN_IM, mDelayTime);
                }
            }
        });
    }
}
