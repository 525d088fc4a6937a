/*
 * Shows statistic items as name and value cells of a set width. Each value is masked when its ID
 * is in the hide map, shown as money when its format type is AmoPoint or PricePoint, and otherwise
 * formatted by type.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.utils.android.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 单据统计适配器
 */

public class SheetStatisticAdapter extends BaseQuickAdapter<Item, BaseViewHolder> {
    /**
     * Cell width in pixels; it stays 0 until setItemWidth or setDefaultItemWidth is called.
     */
    protected int mItemWidth = 0;
    /**
     * Uses the shared formatter with no per-item entity ID, unlike the order adapters.
     */
    private final NumberFormatter mNumberFormatter = NumberFormatter.share();
    private Map<String, Item> mHideItemMap;

    public SheetStatisticAdapter(@LayoutRes int layoutResId, @Nullable List<Item> data) {
        super(layoutResId, data);
    }

    //设置需要隐藏数值的item列表，按id建立索引
    public void setHideItemList(@Nullable List<Item> data) {
        if (data == null) data = new ArrayList<>();
        mHideItemMap = List2MapFactory.convertLinkedMap(data, Item::getID);
    }

    public void setItemWidth(int itemWidth) {

        this.mItemWidth = itemWidth;
    }

    //设置默认的宽度
    public void setDefaultItemWidth(Context context, int spanCount) {
        // Integer division drops the remainder, for example 1080 / 4 = 270 and 1080 / 7 = 154.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        mItemWidth = screenWidth / spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        if (linearLayout != null) {
            // The cell's parent is assumed to be a RelativeLayout; any other parent's params would
            // fail the cast.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.width = mItemWidth;
            linearLayout.setLayoutParams(layoutParams);
        }

        helper.setText(R.id.tv_name, item.getName());

        String pointType = item.getFormatType();
        String value = item.getValue();
        String formatValue;
        // Masking is checked first, so hidden items never show their value, money types included.
        if (mHideItemMap != null && mHideItemMap.containsKey(item.getID())) {
            formatValue = "***";
        } else if ("AmoPoint".equals(pointType) || "PricePoint".equals(pointType)) {
            // Money types get a fixed currency-symbol prefix before the formatted amount.
            formatValue = String.format("\u00a5%s", mNumberFormatter.formatMoney(value));
        } else {
            formatValue = mNumberFormatter.numFormatByType(value, pointType);
        }

        helper.setText(R.id.tv_val, formatValue);
    }

}
