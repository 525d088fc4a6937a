/*
 * Supplies the three tab fragments of the home screen to a fragment navigator. Each tab position
 * maps to a fragment type and to a tag taken from the TABS array.
 */
package com.ellalin.buyer.module.home.adapter;

import android.support.v4.app.Fragment;

import com.ellalin.android.common.fragmentnavigator.FragmentNavigatorAdapter;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.buyer.module.live.ui.liveroomlist.LiveRoomListFragment;
import com.ellalin.buyer.module.mine.ui.MineFragment;
import com.ellalin.buyer.module.purchase.ui.TradeOutPurOrderSheetAddFragment;

public class HomeFragmentAdapter implements FragmentNavigatorAdapter{

    public static final int HOME_INDEX = 0;
    public static final int CART_INDEX = 1;
    public static final int MINE_INDEX = 2;

    /**
     * Tab names serve both as fragment tags and as the argument to each fragment's newInstance.
     * Their order must match the index constants above.
     */
    private static final String[] TABS = { "Home", "Cart", "Mine" };

    @Override
    public Fragment onCreateFragment(int position) {
        BaseFragment fragment;
        switch (position) {
            // Unknown positions share the home branch, but position still indexes TABS, so callers
            // pass 0 to 2 as bounded by getCount.
            default:
            case HOME_INDEX:
                fragment = LiveRoomListFragment.newInstance(TABS[position]);
                break;
            case CART_INDEX:
                fragment = TradeOutPurOrderSheetAddFragment.newInstance(TABS[position]);
                break;
            case MINE_INDEX:
                fragment = MineFragment.newInstance(TABS[position]);
                break;
        }
        return fragment;
    }

    @Override
    public String getTag(int position) {
        return TABS[position];
    }

    @Override
    public int getCount() {
        return TABS.length;
    }
}
