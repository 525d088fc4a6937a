/*
 * Fragment base for a sheet's goods list, with swipe-to-delete rows, a footer that expands or
 * collapses each item's spec lines, and editing on another screen. afterCreate runs initView,
 * initData and initEvent in that order. initParams runs first, so a subclass can prepare before
 * obtainSheetID and the other hooks are used, and initData ends by asking the subclass for that
 * sheet's goods. Subclasses deliver goods to displayGoodsListContent and report deletions through
 * delete2Success. Both update mOrderGoodsDatas, the list the adapter was built on, and notify the
 * data listener. The expand state is stored in Remember under Sheet_Goods_Spec_Expand and applied
 * to every item.
 */
package com.ellalin.buyer.module.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.module.common.adapter.ComSheetOrderGoodsAdapter;
import com.ellalin.buyer.ui.slidedeleteview.SlideDeleteListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ComSheetOrderGoodsFrag<D> extends BaseFragment implements AdapterView.OnItemClickListener {

    protected RelativeLayout mEmptyContent;
    protected SlideDeleteListView mListView;
    protected LinearLayout mLlSheetInfo;
    protected TextView mTvSheetInfoTitle;
    protected TextView mTvSheetInfoSubtitle;
    protected ComSheetOrderGoodsAdapter mAdapter;
    protected List<OrderGoodsItems> mOrderGoodsDatas;
    protected View mFooterView;
    protected TextView mFooterText;
    protected boolean mIsExpand;
    protected D mDataService;
    protected ObserveOrderGoodsDataListener observeOrderGoodsDataListener;
    protected ObserveSpecExpandListener observeSpecExpandListener;
    private String mFlashID;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sal_cart_order_goods_list;
    }

    private void initView() {
        initParams();
        mEmptyContent = mRootView.findViewById(R.id.rl_empty_content);
        mLlSheetInfo = getView(R.id.ll_sheet_info);
        mTvSheetInfoTitle = getView(R.id.tv_sheet_info_title);
        mTvSheetInfoSubtitle = getView(R.id.tv_sheet_info_subtitle);
        mListView = mRootView.findViewById(R.id.lv_order_goods_list);
        // The footer is added as the last list row and stays hidden until goods are shown; its
        // position equals the goods count, which onItemClick relies on.
        mFooterView = View.inflate(mContext, R.layout.layout_expand_sku_footer, null);
        mFooterText = mFooterView.findViewById(R.id.tv_sku_footer_name);
        mListView.addFooterView(mFooterView);
        mListView.setFocusable(false);
        mListView.setFocusableInTouchMode(false);
        mFooterView.setVisibility(View.GONE);
    }

    public abstract void initParams();

    private void initData() {
        mDataService = obtainDataSerivces();
        mOrderGoodsDatas = new ArrayList<>();
        // mOrderGoodsDatas is passed to the adapter here and is later edited in place and followed
        // by notifyDataSetChanged; the adapter is never handed a new list.
        mAdapter = new ComSheetOrderGoodsAdapter(mContext, mOrderGoodsDatas, obtainAdapterSheetType(), true);
        mAdapter.setShowSalType(isSalTypeControlEnable());
        mAdapter.setShowPriceAndAmo(isShowPriceAndAmo());
        mListView.setAdapter(mAdapter);
        // Defaults to expanded when nothing has been stored yet.
        mIsExpand = Remember.getBoolean("Sheet_Goods_Spec_Expand", true);
        getGoodsList(obtainSheetID());
    }

    protected boolean isSalTypeControlEnable() {
        return false;
    }

    protected boolean isShowPriceAndAmo() {
        return true;
    }

    public abstract void getGoodsList(String sheetID);

    public abstract String obtainSheetID();

    public abstract D obtainDataSerivces();

    public abstract int obtainAdapterSheetType();

    private void showEmptyContent() {
        mEmptyContent.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mFooterView.setVisibility(View.GONE);
    }

    private void showFillCartContent() {
        mFooterView.setVisibility(View.VISIBLE);
        mEmptyContent.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    private void initEvent() {
        mListView.setOnItemClickListener(this);
        mListView.setOnDeleteListener(new SlideDeleteListView.OnDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // The row's item goes to the subclass together with the data service; the list
                // itself changes only when delete2Success is called.
                OrderGoodsItems goodsItems = mAdapter.getItem(position);
                deleteOrderGoods(mDataService, goodsItems);
            }
        });
    }

    public abstract void deleteOrderGoods(D data, OrderGoodsItems goodsItems);

    public void delete2Success(OrderGoodsItems goodsItems) {
        // Removes the item by equality, then shows the footer and list while goods remain,
        // otherwise the empty view.
        mOrderGoodsDatas.remove(goodsItems);
        mAdapter.notifyDataSetChanged();
        if (mOrderGoodsDatas.size() > 0) {
            showFillCartContent();
        } else {
            showEmptyContent();
        }

        if (observeOrderGoodsDataListener != null) {
            observeOrderGoodsDataListener.onShowGoodsUnit(mOrderGoodsDatas);
            observeOrderGoodsDataListener.onObserveOrderGoodsData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the footer, at position size, toggles expansion instead of opening the editor;
        // with 5 goods that is position 5.
        if (position == mOrderGoodsDatas.size()) {
            expand();
        } else {
            // The edit screen's result comes back as EDIT_GOODS in onActivityResult.
            Intent intent = createEditIntent(mAdapter.getItem(position).getID());
            goActivity4Result(intent, EDIT_GOODS);
        }
    }

    public abstract Intent createEditIntent(String ID);

    public void expand(boolean isExpand) {
        // Toggles only when the requested state differs, so repeated calls with the same value do
        // nothing; unlike expand(), it does not refresh the adapter.
        if (isExpand != mIsExpand)
            toggleSpec();
    }

    public void expand() {
        toggleSpec();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // Selecting the footer row keeps it in view after the row heights change.
            mListView.setSelection(mOrderGoodsDatas.size());
        }
    }

    private void toggleSpec() {
        // Flips the state, updates the footer label, each item's open flag and the spec listener,
        // then stores the state so the next fragment starts the same way.
        mIsExpand = !mIsExpand;
        mFooterText.setText(mIsExpand ? R.string.insert_specifications_line : R.string.expand_line);
        expandStatus(mIsExpand);
        Remember.putBoolean("Sheet_Goods_Spec_Expand", mIsExpand);
    }

    private void expandStatus(boolean isExpand) {
        if (mOrderGoodsDatas != null) {
            for (OrderGoodsItems data : mOrderGoodsDatas)
                data.setIsOpen(isExpand);
        }

        if (observeSpecExpandListener != null) {
            observeSpecExpandListener.onObserveSpecExpand(isExpand);
        }
    }

    public void displayGoodsListContent(List<OrderGoodsItems> goodsItemses) {
        // Non-empty data replaces the list contents and reapplies the current expand state to the
        // new items.
        if (!goodsItemses.isEmpty()) {
            mOrderGoodsDatas.clear();
            mOrderGoodsDatas.addAll(goodsItemses);
            expandStatus(mIsExpand);
            mFooterText.setText(mIsExpand ? R.string.insert_specifications_line : R.string.expand_line);
            mAdapter.setFlashID(mFlashID);
            mAdapter.notifyDataSetChanged();
            showFillCartContent();
        } else {
            showEmptyContent();
        }

        if (observeOrderGoodsDataListener != null) {
            observeOrderGoodsDataListener.onShowGoodsUnit(goodsItemses);
            observeOrderGoodsDataListener.onObserveOrderGoodsData();
        }

        // A pending flash ID scrolls to the first item with that goods ID and is then cleared, so
        // it affects one load only; a match at index 3 selects row 3.
        if (mFlashID != null) {
            for (int i = 0; i < goodsItemses.size(); i++) {
                String goodsID = goodsItemses.get(i).getGoodsID();
                if (mFlashID.equals(goodsID)) {
                    mListView.setSelection(i);
                    break;
                }
            }
            mFlashID = null;
        }
    }

    public void setObserveOrderGoodsDataListener(ObserveOrderGoodsDataListener listener) {
        observeOrderGoodsDataListener = listener;
    }

    public void setObserveSpecExpandListener(ObserveSpecExpandListener listener) {
        observeSpecExpandListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_GOODS:
                    // The edit screen may return an ID under "data"; the list is reloaded either
                    // way, and the ID is used to scroll once the new goods arrive.
                    if (data != null)
                        mFlashID = data.getStringExtra("data");
                    getGoodsList(obtainSheetID());
                    break;
                default:
            }
        }
    }

    public void setFlashID(String flashID) {
        mFlashID = flashID;
    }

    public interface ObserveOrderGoodsDataListener {
        void onObserveOrderGoodsData();

        void onShowGoodsUnit(List<OrderGoodsItems> goodsList);
    }

    public interface ObserveSpecExpandListener {
        void onObserveSpecExpand(boolean isExpand);
    }

    private static final int EDIT_GOODS = 1;// 修改商品
}
