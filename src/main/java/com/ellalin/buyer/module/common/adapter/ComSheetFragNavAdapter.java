/*
 * Supplies a FragmentNavigator with exactly two tabs, GOODS at 0 and SHEET at 1, tagged by the
 * TABS names. Subclasses build each fragment in createFragment. The sheet ID, type, flash ID and
 * the two ComSheetOrderGoodsFrag listeners are stored in protected fields for subclasses to read.
 * The notify and set methods only overwrite those fields.
 */
package com.ellalin.buyer.module.common.adapter;

import android.support.v4.app.Fragment;

import com.ellalin.android.common.fragmentnavigator.FragmentNavigatorAdapter;
import com.ellalin.buyer.module.common.ui.ComSheetOrderGoodsFrag;

/**
 * 单据页面（商品/单据）切换适配器
 *
 */
public abstract class ComSheetFragNavAdapter implements FragmentNavigatorAdapter {
    public static final int GOODS = 0;
    public static final int SHEET = 1;

    /**
     * Its order must match GOODS and SHEET, because getTag indexes it by position and getCount
     * returns its length.
     */
    private static final String[] TABS = {"GOODS","SHEET"};

    protected ComSheetOrderGoodsFrag.ObserveOrderGoodsDataListener observeOrderGoodsDataListener;
    protected ComSheetOrderGoodsFrag.ObserveSpecExpandListener observeSpecExpandListener;

    protected String mSheetID;
    protected int mSheetType;
    protected String mFlashID;

    /**
     * 构造
     * @param sheetID 单据ID
     * @param sheetType 单据类型
     */
    public ComSheetFragNavAdapter(String sheetID, int sheetType){
        mSheetID = sheetID;
        mSheetType = sheetType;
    }

    @Override
    public Fragment onCreateFragment(int position) {
        return createFragment(position);
    }

    @Override
    public String getTag(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
        return TABS[position];
    }

    @Override
    public int getCount() {
        return TABS.length;
    }

    public abstract Fragment createFragment(int position);

    /**
     * Only replaces the stored ID; fragments already created are not told about it.
     */
    public void notifySheetID(String sheetID){
        mSheetID = sheetID;
    }

    public void notifyFlashID(String flashID){
        mFlashID = flashID;
    }

    public void setObserveOrderGoodsDataListener(ComSheetOrderGoodsFrag.ObserveOrderGoodsDataListener listener){
        observeOrderGoodsDataListener = listener;
    }

    public void setObserveSpecExpandListener(ComSheetOrderGoodsFrag.ObserveSpecExpandListener listener){
        observeSpecExpandListener = listener;
    }
}
