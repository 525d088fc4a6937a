/*
 * Counts clicks that each follow the previous one within the interval and fires onMultipleClick
 * once the count reaches the target, then starts over.
 */
package com.ellalin.android.componentlib.impl.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 连续点击监听：在间隔内连续点击达到次数后回调一次，然后重新计数。
 */
public abstract class OnMultipleClickListener implements View.OnClickListener {

    private final int mClickCount;
    private final long mInterval;
    private int mCount;
    private long mLastClickTime;

    /**
     * @param clickCount 需要的连续点击次数
     * @param interval   两次点击的最大间隔（毫秒），超过则从头计数
     */
    public OnMultipleClickListener(int clickCount, long interval) {
        mClickCount = clickCount;
        mInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Example with interval 500 and count 3: clicks at 0, 300 and 600 ms give counts 1, 2 and
        // 3 and fire, while a gap over 500 ms resets the count to 1.
        mCount = (now - mLastClickTime <= mInterval) ? mCount + 1 : 1;
        mLastClickTime = now;
        if (mCount >= mClickCount) {
            // Reset to 0 so the next click counts as 1, even within the interval.
            mCount = 0;
            onMultipleClick(v);
        }
    }

    public abstract void onMultipleClick(View view);
}
