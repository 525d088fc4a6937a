/*
 * Binds Base items into a single-choice list. The row whose BaseID equals mBaseID is checked and
 * tinted with the primary color; every other row is unchecked and grey. The last row shows
 * line_fill in place of the line divider.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.bas.Base;

import java.util.List;

/**
 * 基础数据切换菜单
 */
public class BaseSwitchMenuAdapter extends CommonAdapter<Base>{
    private String mBaseID;

    public BaseSwitchMenuAdapter(Context context, List<Base> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Base base) {
        int position = holder.getPosition();
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        tvLabel.setText(base.getBaseName());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_select);
        // A null mBaseID matches no row, so every row shows unchecked; a null getBaseID() would
        // throw here.
        if(base.getBaseID().equals(mBaseID)){
            checkBox.setChecked(true);
            tvLabel.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        }else{
            checkBox.setChecked(false);
            tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
        }
        // The last row hides the divider and shows line_fill instead; every other row does the
        // opposite.
        holder.setVisible(R.id.line,position == (getCount() -1 ) ? false : true);
        holder.setVisible(R.id.line_fill,position == (getCount() -1 ) ? true : false);
    }

    /**
     * Only stores the ID; the list repaints with it only after the caller refreshes the adapter.
     */
    public void setBaseID(String baseID) {
        mBaseID = baseID;
    }
}
