/*
 * Keeps one process-wide list of live activities, reached through a lazily created singleton, in
 * creation order with the top page last. Callers add an activity on create and remove it on
 * destroy. removeAllActivity finishes everything listed, and removeFrontAllActivity finishes all
 * but the top one. Each method that touches the list is synchronized on the instance.
 */
package com.ellalin.android.common.activitystack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈。
 */
public class AppStackManager {

    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile AppStackManager sInstance;

    /**
     * 按创建顺序保存，最后一个是最上层的页面。
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    private AppStackManager() {
    }

    public static AppStackManager getInstance() {
        if (sInstance == null) {
            synchronized (AppStackManager.class) {
                if (sInstance == null) {
                    sInstance = new AppStackManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /**
     * 结束栈内所有页面
     */
    public synchronized void removeAllActivity() {
        // 先复制再清空：finish 之后的 onDestroy 还会回调 removeActivity
        List<Activity> list = new ArrayList<>(mActivityList);
        mActivityList.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束最上层页面之前的所有页面，只留下当前页面
     */
    public synchronized void removeFrontAllActivity() {
        if (mActivityList.isEmpty()) {
            return;
        }
        // The top is taken out before removeAllActivity clears and finishes the rest, then put
        // back, so it alone remains. With one activity listed, nothing is finished.
        Activity top = mActivityList.remove(mActivityList.size() - 1);
        removeAllActivity();
        mActivityList.add(top);
    }
}
