/*
 * Shows item names with a check mark for checked items, and hides the divider on the last row.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;

import java.util.List;

/**
 * 显示名称的事例适配器
 */
public class ItemListAdapter extends CommonAdapter<Item> {

    public ItemListAdapter(Context context, List<Item> item, int layoutId) {
        super(context,item, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Item item) {

        // A null item skips the name and check mark but still gets the divider handled.
        if (item != null) {
            ImageView imgRight = (ImageView) holder.getView(R.id.img_right);
            // Layouts without img_right still bind, just without a check mark.
            if (imgRight != null) {
                if (item.isChecked()) {
                    imgRight.setVisibility(View.VISIBLE);
                } else {
                    imgRight.setVisibility(View.INVISIBLE);
                }
            }
            holder.setText(R.id.tv_name, item.getName());
        }
        // Only the final row hides its divider; every other row shows it again, which matters when
        // views are recycled.
        int size = mDatas.size();
        if(holder.getPosition() == size-1){
            holder.getView(R.id.line).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

    }
}
