/*
 * Bottom-anchored, cancelable DialogPlus holding a title, a close button and a pull-to-refresh
 * list of goods. Taps in the adapter and refresh or load-more gestures are forwarded to listeners
 * the owner sets, and are ignored while a listener is unset. Data methods delegate to the adapter
 * and finish methods to the refresh layout. The owner must call a finish method after each refresh
 * or load-more, otherwise the layout's spinner keeps showing.
 */
package com.ellalin.buyer.module.live.widget.livegoodslistdialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.android.widget.smartrefresh.SmartRefreshLayout;
import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;
import com.ellalin.android.widget.smartrefresh.listener.OnRefreshLoadmoreListener;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderGoodsItems;

import java.util.List;

/**
 * 直播间商品列表dialog
 *
 */

public class LiveGoodsListDialog {
    private final Context mContext;
    private TextView mTvTitleAndCount;
    private ImageView mIvClose;
    private SmartRefreshLayout mSrlRefresh;
    private LiveGoodsListRvAdapter mLiveGoodsListRvAdapter;

    private DialogPlus mDialogPlus;
    private OnGoodsClickListener mOnGoodsClickListener;
    private OnShoppingCartClickListener mOnShoppingCartClickListener;
    private OnRefreshLoadMoreListener mOnRefreshLoadMoreListener;

    public LiveGoodsListDialog(Context context) {
        mContext = context;
        initView(context);
        initEvent();
    }

    private void initView(Context context) {
        mDialogPlus = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setContentHolder(new ViewHolder(R.layout.dialog_live_goods_list))
                .setGravity(Gravity.BOTTOM)
                .create();
        View holderView = mDialogPlus.getHolderView();
        mTvTitleAndCount = holderView.findViewById(R.id.tv_title_and_count);
        mIvClose = holderView.findViewById(R.id.iv_close);
        mSrlRefresh = holderView.findViewById(R.id.srl_refresh);
        RecyclerView rvLiveGoodsList = holderView.findViewById(R.id.rv_live_goods_list);

        rvLiveGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data, so the list is empty until setData is called.
        mLiveGoodsListRvAdapter = new LiveGoodsListRvAdapter(null);
        mLiveGoodsListRvAdapter.bindToRecyclerView(rvLiveGoodsList);
    }

    private void initEvent() {
        mIvClose.setOnClickListener(view -> {
            dismiss();
        });

        // The adapter invokes its listeners without a null check, so these forwarding lambdas are
        // always installed, and the owner's listeners may be set later or never.
        mLiveGoodsListRvAdapter.setOnShoppingCartClickListener(data -> {
            if (mOnShoppingCartClickListener != null) {
                mOnShoppingCartClickListener.onClick(data);
            }
        });

        mLiveGoodsListRvAdapter.setOnGoodsClickListener(data -> {
            if (mOnGoodsClickListener != null) {
                mOnGoodsClickListener.onClick(data);
            }
        });

        mSrlRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so that load-more works again after a
                // pull-to-refresh.
                refreshLayout.resetNoMoreData();

                if (mOnRefreshLoadMoreListener != null) {
                    mOnRefreshLoadMoreListener.onRefresh(refreshLayout);
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (mOnRefreshLoadMoreListener != null) {
                    mOnRefreshLoadMoreListener.onLoadMore(refreshLayout);
                }
            }
        });
    }

    /**
     * The owner uses this to show the title together with the item count.
     */
    public void setTitle(CharSequence text) {
        mTvTitleAndCount.setText(text);
    }

    /**
     * Returns the adapter's current list, which the owner reads to count rows and to rebind
     * quantities.
     */
    public List<OrderGoodsItems> getData() {
        return mLiveGoodsListRvAdapter.getData();
    }

    /**
     * Replaces all rows, which the owner uses for page 1 results and redraws.
     */
    public void setData(List<OrderGoodsItems> data) {
        mLiveGoodsListRvAdapter.setNewData(data);
    }

    /**
     * Appends rows after the current ones, used for later pages.
     */
    public void addData(List<OrderGoodsItems> data) {
        mLiveGoodsListRvAdapter.addData(data);
    }

    public void finishRefresh() {
        mSrlRefresh.finishRefresh();
    }

    /**
     * Passing false marks the refresh as failed.
     */
    public void finishRefresh(boolean isSuccess) {
        mSrlRefresh.finishRefresh(isSuccess);
    }

    public void finishLoadMore() {
        mSrlRefresh.finishLoadmore();
    }

    public void finishLoadMore(boolean isSuccess) {
        mSrlRefresh.finishLoadmore(isSuccess);
    }

    /**
     * Ends load-more and stops further load-more until a refresh resets it.
     */
    public void finishLoadMoreWithNoMoreData() {
        mSrlRefresh.finishLoadmoreWithNoMoreData();
    }

    public void show() {
        mDialogPlus.show();
    }

    public void dismiss() {
        mDialogPlus.dismiss();
    }

    public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
        mOnGoodsClickListener = onGoodsClickListener;
    }

    public void setOnShoppingCartClickListener(OnShoppingCartClickListener onShoppingCartClickListener) {
        mOnShoppingCartClickListener = onShoppingCartClickListener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener onRefreshLoadMoreListener) {
        mOnRefreshLoadMoreListener = onRefreshLoadMoreListener;
    }

    public interface OnGoodsClickListener {
        void onClick(OrderGoodsItems data);
    }

    public interface OnShoppingCartClickListener {
        void onClick(OrderGoodsItems data);
    }

    /**
     * Both callbacks receive the refresh layout that raised them.
     */
    public interface OnRefreshLoadMoreListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }
}
