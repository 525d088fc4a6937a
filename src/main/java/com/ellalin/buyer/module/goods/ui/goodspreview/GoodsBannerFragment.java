/*
 * Each page of a goods banner carousel is built here: newInstance picks a video or image page for
 * one entry and stores its index and the whole list in the fragment arguments. afterCreate then
 * reads those arguments before calling the subclass hooks initView and initData, so both hooks can
 * rely on mPosition and mBannerList being set.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.os.Bundle;

import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.buyer.bean.view.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品轮播Fragment
 */

public abstract class GoodsBannerFragment extends BaseFragment {

    protected List<Banner> mBannerList;
    protected int mPosition;

    public static GoodsBannerFragment newInstance(int pos, List<Banner> bannerList) {
        GoodsBannerFragment fragment = null;
        // Type 1 selects the video page and every other type the image page; pos must be a valid
        // index into bannerList.
        if (bannerList.get(pos).getType() == 1) {
            // 视频
            fragment = new GoodsBannerVideoFragment();
        } else {
            // 图片
            fragment = new GoodsBannerImageFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("data", pos);
        // The cast needs bannerList to be an ArrayList at run time.
        bundle.putParcelableArrayList("data1", (ArrayList) bannerList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Arguments must be read first, because initView and initData in the subclasses index
        // mBannerList with mPosition.
        initBundle();
        initView();
        initData();
    }

    private void initBundle() {
        Bundle args = getArguments();
        mPosition = args.getInt("data");
        mBannerList = args.getParcelableArrayList("data1");
    }

    protected abstract void initView();

    protected abstract void initData();

}
