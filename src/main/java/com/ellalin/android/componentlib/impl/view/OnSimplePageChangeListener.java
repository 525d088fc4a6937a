/*
 * Empty ViewPager page-change listener, so a subclass can override only the scroll, selection or
 * scroll-state event it needs.
 */
package com.ellalin.android.componentlib.impl.view;

import android.support.v4.view.ViewPager;

public class OnSimplePageChangeListener implements ViewPager.OnPageChangeListener {


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
