/*
 * Pager adapter that serves a prepared list of banner fragments by position. The state-pager base
 * destroys off-screen pages and saves their state, and a null list yields zero pages.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ellalin.buyer.module.goods.ui.goodspreview.GoodsBannerFragment;

import java.util.List;

/**
 * 商品轮播：每页一个 GoodsBannerFragment（图片或视频）
 */
public class GoodsPreviewBannerAdapter extends FragmentStatePagerAdapter {

    private final List<GoodsBannerFragment> mFragments;

    public GoodsPreviewBannerAdapter(FragmentManager fm, List<GoodsBannerFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the listed instance rather than a new one, so the list owns the fragments and
        // position must be below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * The list is refilled with new fragments when the goods change, so every page is rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
