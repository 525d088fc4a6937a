/*
 * Binds each location search result to a row by putting its location name in the area label and
 * its address string in the address label, with no empty-value handling or selection state.
 */
package com.ellalin.buyer.module.map.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.common.location.LocationBean;
import com.ellalin.buyer.R;

import java.util.List;

public class SearchPoiAdapter extends CommonAdapter<LocationBean> {

    public SearchPoiAdapter(Context context, List<LocationBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, LocationBean bean) {
        TextView textView = holder.getView(R.id.tv_area);
        TextView tvMainAddress = holder.getView(R.id.tv_main_address);
        textView.setText(bean.getLocName());
        tvMainAddress.setText(bean.getAddStr());
    }
}
