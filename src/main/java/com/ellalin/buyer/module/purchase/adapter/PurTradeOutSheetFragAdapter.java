/*
 * Supplies the pages of an order's pager: position 1 builds the order-information fragment, and
 * every other position builds the goods fragment. Both are built from the sheet ID and type held
 * by the base adapter. The goods page also gets the flash, shop, enterprise and live-room IDs.
 * Listeners stored on the adapter are attached when each fragment is created.
 */
package com.ellalin.buyer.module.purchase.adapter;

import android.support.v4.app.Fragment;

import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.buyer.module.common.adapter.ComSheetFragNavAdapter;
import com.ellalin.buyer.module.purchase.ui.PurCartOrderGoodsFragment;
import com.ellalin.buyer.module.purchase.ui.PurCartOrderSheetFragment;

/**
 * @desc: 各种订单的  订单和商品 viewpager适配器
 */
public class PurTradeOutSheetFragAdapter extends ComSheetFragNavAdapter {

    /**
     * Passed unchanged to the goods fragment; the order-information page does not use them.
     */
    private String mEntID, mShopID, mLiveRoomID;

    /**
     * 订单信息页的数据回调
     */
    private PurCartOrderSheetFragment.ObserveOrderSuppDataListener observeOrderSuppDataListener;


    public PurTradeOutSheetFragAdapter(String sheetID, int sheetType, String shopID, String entID, String liveRoomID) {
        super(sheetID, sheetType);
        mShopID = shopID;
        mEntID = entID;
        mLiveRoomID = liveRoomID;
    }

    @Override
    public Fragment createFragment(int position) {
        BaseFragment fragment;
        if (position == 1) {
            fragment = PurCartOrderSheetFragment.newInstance(mSheetID, mSheetType);

            if (fragment instanceof PurCartOrderSheetFragment) {
                ((PurCartOrderSheetFragment) fragment).setObserveOrderSuppDataListener(observeOrderSuppDataListener);
            }
        } else {
            fragment = PurCartOrderGoodsFragment.newInstance(mSheetID, mSheetType,
                    mFlashID, mShopID, mEntID, mLiveRoomID);
            if (fragment instanceof PurCartOrderGoodsFragment) {
                PurCartOrderGoodsFragment goodsFragment = (PurCartOrderGoodsFragment) fragment;
                goodsFragment.setObserveOrderGoodsDataListener(observeOrderGoodsDataListener);
                goodsFragment.setObserveSpecExpandListener(observeSpecExpandListener);
            }
        }
        return fragment;
    }


    /**
     * 设置订单信息页的数据回调
     */
    public void setObserveOrderSuppDataListener(PurCartOrderSheetFragment.ObserveOrderSuppDataListener observeOrderSuppDataListener) {
        // Only fragments created after this call get the listener, so set it before the pager
        // first asks for position 1.
        this.observeOrderSuppDataListener = observeOrderSuppDataListener;
    }
}
