/*
 * Draws one dot per page of a ViewPager in a centered horizontal row and repaints them as pages
 * are selected. setViewPager moves the page listener from any earlier pager to the new one, reads
 * the current page and builds the dots from the adapter's count at that moment. Call setViewPager
 * again after the adapter's count changes, since dots are built only there.
 */
package com.ellalin.buyer.ui.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager 的圆点指示器：每页一个圆点，当前页为实心白点，其余为半透明
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int DOT_DP = 6;
    private static final int MARGIN_DP = 4;

    private ViewPager mViewPager;
    private int mCurrent;

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // The pager needs its adapter before this call; with none, no dots are drawn.
        mViewPager.addOnPageChangeListener(this);
        mCurrent = viewPager.getCurrentItem();
        createDots();
    }

    private void createDots() {
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by screen density and truncated: at density 2.75 a dot is 16 px and
        // each side margin 11 px.
        int size = (int) (DOT_DP * density);
        int margin = (int) (MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        showSelected();
    }

    private void showSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets a fresh oval drawable on every selection: opaque white for the current
            // page, and white at half alpha (0x80) for the others.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position past the dot count leaves every dot dim.
        mCurrent = position;
        showSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
