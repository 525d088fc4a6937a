/*
 * Measures as a square: the width spec is passed as the height spec too, so a pager given 1080 px
 * of width is also made 1080 px tall.
 */
package com.ellalin.buyer.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 高度等于宽度的 ViewPager
 */
public class SquareViewPager extends ViewPager {

    public SquareViewPager(Context context) {
        super(context);
    }

    public SquareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored on purpose; the parent's height limit has no effect.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
