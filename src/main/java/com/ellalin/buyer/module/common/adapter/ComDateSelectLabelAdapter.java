/*
 * Binds date labels in a single-choice list. The row whose position equals mChoicePos gets the
 * chosen background and primary text color; every other row gets the normal style.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;

import java.util.List;

public class ComDateSelectLabelAdapter extends CommonAdapter<String> {

    /**
     * -1 matches no position, so no label starts highlighted.
     */
    private int mChoicePos = -1;

    public ComDateSelectLabelAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String label) {
        int position = holder.getPosition();
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label_date);
        tvLabel.setText(label);
        if(position == mChoicePos){
            tvLabel.setBackgroundResource(R.drawable.bg_choice_date_label);
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            tvLabel.setBackgroundResource(R.drawable.bg_normal_date_label);
            tvLabel.setTextColor(mContext.getResources().getColor(R.color.black_lighter));
        }
    }

    /**
     * Only stores the position; the caller must refresh the adapter for the highlight to move.
     */
    public void setChoicePos(int pos) {
        mChoicePos = pos;
    }
}
