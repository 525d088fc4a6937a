/*
 * Tracks whether the app has any started activity. init registers one shared instance as the
 * application's lifecycle callback. onActivityStarted and onActivityStopped raise and lower a
 * counter, and isForeground reads it. Only those two callbacks change anything.
 */
package com.ellalin.android.componentlib.common.activitylifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录应用是否在前台：按已开始（onStart 未 onStop）的页面数计算。
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground sInstance;

    /**
     * Number of activities started and not yet stopped; any value above zero counts as foreground.
     */
    private int mStartedCount;

    private Foreground() {
    }

    /**
     * 只注册一次，重复调用返回同一个实例
     */
    public static Foreground init(Application application) {
        // Later calls skip registration, so their application argument is ignored and the first
        // instance is returned.
        if (sInstance == null) {
            sInstance = new Foreground();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public boolean isForeground() {
        return mStartedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
