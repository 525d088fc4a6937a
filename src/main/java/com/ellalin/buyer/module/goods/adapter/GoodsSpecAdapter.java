/*
 * Fills each list row with a spec type's attribute name and all of its non-empty values joined by
 * "、".
 */
package com.ellalin.buyer.module.goods.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.SpecType;
import com.ellalin.buyer.bean.goods.SpecTypeValue;

import java.util.List;

/**
 * SKU规格参数展示
 */
public class GoodsSpecAdapter extends CommonAdapter<SpecType> {

    public GoodsSpecAdapter(Context context, List<SpecType> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SpecType item) {
        holder.setText(R.id.commodity_spec_type, item.getAttributeName());

        StringBuilder valueNameList = new StringBuilder();
        // A null value list gives an empty value text.
        List<SpecTypeValue> specTypeValueList = item.getSpecTypeValueList();
        if (specTypeValueList != null) {
            for (int i = 0; i < specTypeValueList.size(); i++) {
                String value = specTypeValueList.get(i).getValue();
                // Empty or null values are skipped, and a separator is added only after text
                // already exists, so values ["S", "", "L"] show as "S、L" with no doubled or
                // leading separator.
                if (!TextUtils.isEmpty(value)) {
                    // 规格之间使用 、 分割
                    if (valueNameList.length() > 0) {
                        valueNameList.append("、");
                    }
                    valueNameList.append(value);
                }
            }
        }
        holder.setText(R.id.commodity_spec_value, valueNameList.toString());
    }
}
