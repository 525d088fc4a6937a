/*
 * Extends DensityUtils so its static size helpers can be reached through this class, and adds an
 * orientation check.
 */
package com.ellalin.utils.android;

import android.content.Context;
import android.content.res.Configuration;

import com.ellalin.android.common.utils.DensityUtils;

/**
 * Screen sizes (those of DensityUtils) and orientation.
 */
public class ScreenUtils extends DensityUtils {

    public static boolean isLandscape(Context context) {
        // Square or undefined orientation counts as not landscape.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
