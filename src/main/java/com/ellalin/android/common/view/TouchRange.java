package com.ellalin.android.common.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens the area where a small view takes touches: TouchRange.let(view).bounds().change() hands
 * the parent a TouchDelegate for the view's bounds grown on every side.
 */
public class TouchRange {
    private static final int DEFAULT_EXTRA_DP = 10;
    private final View mView;
    private int mExtra;

    private TouchRange(View view) {
        mView = view;
    }

    public static TouchRange let(View view) {
        return new TouchRange(view);
    }

    /**
     * Grows the bounds by 10dp on each side.
     */
    public TouchRange bounds() {
        mExtra = (int) (DEFAULT_EXTRA_DP * mView.getResources().getDisplayMetrics().density + 0.5f);
        return this;
    }

    /**
     * Applied once the parent has laid the view out.
     */
    public void change() {
        final View parent = (View) mView.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            mView.getHitRect(rect);
            rect.inset(-mExtra, -mExtra);
            parent.setTouchDelegate(new TouchDelegate(rect, mView));
        });
    }
}
