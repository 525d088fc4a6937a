package com.ellalin.android.common.view;

import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * View animations.
 */
public class ViewHelper {

    /**
     * Reveals view in a circle growing from its centre; the view must be laid out.
     */
    public static void createReveal(View view) {
        int cx = view.getWidth() / 2;
        int cy = view.getHeight() / 2;
        float radius = (float) Math.hypot(cx, cy);
        ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius).start();
    }
}
