/*
 * Binds Env rows showing the type name and a check box. The row at mSelectPosition is checked and
 * tinted with the primary color, and the rest are grey. The last row swaps its divider for
 * line_fill.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Env;

import java.util.List;

/***
 * 环境切换
 *
 *
 */
public class ComEnvSelectAdapter extends CommonAdapter<Env> {
    /**
     * Defaults to 0, so the first row shows as selected until setSelectPosition is called.
     */
    private int mSelectPosition;

    public ComEnvSelectAdapter(Context context, List<Env> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Env env) {
        int pos = viewHolder.getPosition();
        TextView tvLabel = (TextView) viewHolder.getView(R.id.tv_label);
        tvLabel.setText(env.getTypeName());
        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cb_select);
        if(mSelectPosition == viewHolder.getPosition()){
            checkBox.setChecked(true);
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            checkBox.setChecked(false);
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.black_lighter));
        }
        // The last row hides line and shows line_fill; the other rows do the reverse.
        viewHolder.setVisible(R.id.line,pos == (getCount() -1 ) ? false : true);
        viewHolder.setVisible(R.id.line_fill,pos == (getCount() -1 ) ? true : false);
    }

    /**
     * Only stores the index; the caller must refresh the adapter for the checks to change.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }
}
