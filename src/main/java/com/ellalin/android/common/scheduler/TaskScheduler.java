/*
 * Gives two process-wide entry points. execute hands a runnable to a shared cached thread pool,
 * which creates threads on demand and reuses idle ones. runOnUIThread posts a runnable to the main
 * looper's queue, as Task does for its callbacks.
 */
package com.ellalin.android.common.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务调度：后台线程池执行，主线程 Handler 回调。
 */
public class TaskScheduler {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void runOnUIThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
