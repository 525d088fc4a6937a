/*
 * Runs doInBackground on whatever thread executes it, usually through TaskScheduler.execute. It
 * then posts the outcome to the main thread: onSuccess gets the result, and onFail gets anything
 * thrown, errors included.
 */
package com.ellalin.android.common.scheduler;

import android.util.Log;

/**
 * 后台任务：doInBackground 在线程池中执行，结果或异常回到主线程交给 onSuccess / onFail。
 */
public abstract class Task<R> implements Runnable {

    private static final String TAG = "Task";

    public abstract R doInBackground() throws Exception;

    public abstract void onSuccess(R result);

    /**
     * 默认只记录异常，子类可覆盖后再通知调用方。
     */
    public void onFail(Throwable throwable) {
        Log.e(TAG, "task failed", throwable);
    }

    @Override
    public final void run() {
        try {
            final R result = doInBackground();
            // onSuccess is posted, not called here, so it runs later on the main thread; an
            // exception it throws there is not caught by this block and never reaches onFail.
            TaskScheduler.runOnUIThread(() -> onSuccess(result));
        } catch (final Throwable throwable) {
            TaskScheduler.runOnUIThread(() -> onFail(throwable));
        }
    }
}
