/*
 * Converts dp to px and back using the system resources' display density.
 */
package com.ellalin.android.widget.smartrefresh.util;

import android.content.res.Resources;

/**
 * dp and px by the screen's density.
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds halves up: at density 1.5, 3 dp is 4.5 px and
        // becomes 5.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
