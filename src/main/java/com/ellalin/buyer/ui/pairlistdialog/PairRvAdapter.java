/*
 * Binds each Pair to an item_pair_list row, putting its first string into tv_pair_first and its
 * second into tv_pair_second.
 */
package com.ellalin.buyer.ui.pairlistdialog;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseViewHolder;
import com.ellalin.buyer.R;

import java.util.List;

class PairRvAdapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {
    /**
     * Null data is accepted; PairListDialog passes null and fills the rows later with setNewData.
     */
    PairRvAdapter(@Nullable List<Pair<String, String>> data) {
        super(R.layout.item_pair_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<String, String> item) {
        helper.setText(R.id.tv_pair_first, item.first)
                .setText(R.id.tv_pair_second, item.second);
    }
}
