/*
 * Lists payment accounts with icon and name, and marks the one whose account ID matches the ID set
 * through setAcctID.
 */
package com.ellalin.buyer.module.purchase.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.finance.EntAccount;

import java.util.List;

/**
 * @desc: 支付账户选择adapter
 */
public class SheetPayTypeChooseAdapter extends BaseQuickAdapter<EntAccount, BaseViewHolder> {


    private InfinityImageLoader mImageLoader;
    private String mAcctID;

    public SheetPayTypeChooseAdapter(@LayoutRes int layoutResId, @Nullable List<EntAccount> data) {
        super(layoutResId, data);
        mImageLoader = InfinityImageLoader.share();

    }

    @Override
    protected void convert(BaseViewHolder helper, EntAccount item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        mImageLoader.displaySystemImage(item.getAcctTypeImg(), iv_icon);
        helper.setText(R.id.tv_name, item.getAcctName());
        // The mark shows only on an exact string match; while no ID has been set, equals against
        // null is false and no row is marked.
        helper.setVisible(R.id.iv_selected, item.getAcctId().equals(mAcctID));
    }

    public void setAcctID(String acctID) {
        // Stores the ID only; rows show the new selection once they are rebound, for example after
        // notifyDataSetChanged.
        mAcctID = acctID;
    }
}
