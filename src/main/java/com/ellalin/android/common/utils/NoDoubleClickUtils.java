package com.ellalin.android.common.utils;

import android.os.SystemClock;

/**
 * Lets a click through only when the last one let through is at least the given time ago.
 */
public class NoDoubleClickUtils {
    private static long sLastClickTime;

    /**
     * @return true when more than intervalMs milliseconds passed since the last accepted click
     */
    public static synchronized boolean isSecondClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < intervalMs) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
