/*
 * Lists the goods items of an order, with a top-bar toggle that expands or collapses the spec
 * details of every row. Intent extras supply the order type, an entity tag, and flags for showing
 * sale type and price/amount. The items arrive through event code 24 rather than the intent; each
 * is stamped with the tag, appended to the list and given the current expand state. The expand
 * choice is stored in Remember, so it carries over to the next visit. Tapping a row opens the
 * goods preview for that item's goods ID.
 */
package com.ellalin.buyer.module.common.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellalin.android.common.event.Event;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.module.common.adapter.ComSheetOrderGoodsAdapter;
import com.ellalin.buyer.module.goods.ui.goodspreview.GoodsPreviewActivity;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods Detail List
 */
public class ComGoodsDetailListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private CommonTopBar mTopbar;

    private boolean mIsExpand;
    /**
     * Starts empty and is filled in onReceiveEvent; the adapter is built on this list object.
     */
    private List<OrderGoodsItems> mDatas = new ArrayList<>();
    private ComSheetOrderGoodsAdapter mAdapter;
    private ListView mListView;
    private int mOrderType;
    /**
     * getStringExtra returns null when "data2" is absent, and that null is then passed to
     * setEntID.
     */
    private String tag = "";

    private boolean mSalTypeControlEnable = false;
    private boolean mShowPriceAndAmo = true;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_goods_detail_list);
    }

    @Override
    public void initView() {
        mTopbar = (CommonTopBar) findViewById(R.id.header);
        mTopbar.setTopbarTitle(R.string.pur_order_goodslist_title);
        mTopbar.setReturnBeforLevelVisibility(false);
        mListView = (ListView) findViewById(R.id.lv_pur_order_goodslist);
    }

    @Override
    public void initData() {
        mOrderType = getIntent().getIntExtra("data1",0);
        tag = getIntent().getStringExtra("data2");

        // is sale/buy order
        mSalTypeControlEnable = getIntent().getBooleanExtra("data4", false);

        // is show price and amount
        mShowPriceAndAmo = getIntent().getBooleanExtra("data5", true);
        // Tags only the items already in the list at this point; items added later are tagged in
        // onReceiveEvent.
        if (mDatas != null){
            for (OrderGoodsItems it : mDatas){
                it.setEntID(tag);
            }
        }

        // Defaults to expanded the first time the screen is opened.
        mIsExpand = Remember.getBoolean("Sheet_Goods_Spec_Expand", true);
        // The title names the action the next tap will do: close while expanded, open while
        // collapsed.
        mTopbar.setAfterActionTitle(mIsExpand ? R.string.pur_order_goodslist_close : R.string.pur_order_goodslist_open);

        mAdapter = new ComSheetOrderGoodsAdapter(this, mDatas, mOrderType, false);
        mAdapter.setShowSalType(mSalTypeControlEnable);
        mAdapter.setShowPriceAndAmo(mShowPriceAndAmo);
        mListView.setAdapter(mAdapter);

        showTagBtnTab();
    }

    private void showTagBtnTab() {
    }

    @Override
    protected boolean isRegisterEvent() {
        // Returning true opts this screen in to the event delivery that reaches onReceiveEvent.
        return true;
    }

    @Override
    public void initEvent() {
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComGoodsDetailListActivity.this.onBackPressed();
            }
        });

        mTopbar.setOnAfterActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComGoodsDetailListActivity.this.expand();
            }
        });

        mListView.setOnItemClickListener(this);
    }

    public void expand() {
        // Flips the state; for example, true becomes false, the title changes to open, every item
        // gets setIsOpen(false), and false is stored.
        mIsExpand = !mIsExpand;
        mTopbar.setAfterActionTitle(mIsExpand ? R.string.pur_order_goodslist_close : R.string.pur_order_goodslist_open);

        expandStatus(mIsExpand);
        // Persisted so the next time the screen opens it starts in the same state.
        Remember.putBoolean("Sheet_Goods_Spec_Expand", mIsExpand);
        mAdapter.notifyDataSetChanged();
    }

    private void expandStatus(boolean isExpand) {
        for(OrderGoodsItems item : mDatas) {
            item.setIsOpen(isExpand);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        OrderGoodsItems item = mAdapter.getItem(position);
        //跳转到商品详情
        goActivity(GoodsPreviewActivity.createManageIntent(this, item.getGoodsID(), null));
    }

    @Override
    protected void onReceiveEvent(Event event) {
        switch (event.getCode()) {
            // goods list event
            case 24: {
                List<OrderGoodsItems> datas = new ArrayList<>();
                // Data that is not a List leaves datas empty, so nothing is added but the adapter
                // is still notified.
                if (event.getData() instanceof List){
                    datas = (List) event.getData();
                }

                for (OrderGoodsItems it : datas){
                    it.setEntID(tag);
                }
                // New items are appended after the existing rows rather than replacing them.
                mDatas.addAll(datas);
                // Reapplies the current expand state to every item, so new rows match the toggle.
                expandStatus(mIsExpand);
                mAdapter.notifyDataSetChanged();
                // Logs the received items as JSON.
                Logger.d("EventCode:GOODS_LIST " + GsonUtils.toJson(datas));
            }
            break;
        }
    }

}
