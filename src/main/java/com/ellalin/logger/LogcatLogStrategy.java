package com.ellalin.logger;

import android.util.Log;

/**
 * This is the simplest strategy, no need to initialize, and will print to adb logcat.
 */

public class LogcatLogStrategy implements LogStrategy {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
