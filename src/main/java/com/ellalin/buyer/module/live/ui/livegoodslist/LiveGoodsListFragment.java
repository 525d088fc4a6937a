/*
 * Fragment that inflates fragment_live_goods_list and does no setup of its own: afterCreate and
 * detachMvpView are empty.
 */
package com.ellalin.buyer.module.live.ui.livegoodslist;

import android.os.Bundle;

import com.ellalin.android.componentlib.ui.mvp.BaseMvpFragment;
import com.ellalin.buyer.R;

/**
 * 直播下的商品列表
 */

public class LiveGoodsListFragment extends BaseMvpFragment {

    public static LiveGoodsListFragment newInstance() {
        // The arguments are an empty Bundle, so the fragment takes no parameters.
        Bundle args = new Bundle();
        LiveGoodsListFragment fragment = new LiveGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_goods_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void detachMvpView() {

    }
}
