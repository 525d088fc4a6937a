/*
 * Binds EntOrderDtbType rows with a name and a check box. The box is visible and checked only on
 * the row whose DtbTypeID equals selectPos. Every other row, and every row when selectPos is
 * empty, has a hidden, unchecked box. The divider is removed from the last row.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;

import java.util.List;

public class ComDtbTypeSelectAdapter extends CommonAdapter<EntOrderDtbType> {

    /**
     * Holds a DtbTypeID string, not a list index; it is compared with each row's getDtbTypeID().
     */
    private String selectPos;

    public void setSelectPos(String pos){
        selectPos = pos;
    }

    public ComDtbTypeSelectAdapter(Context context, List<EntOrderDtbType> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, EntOrderDtbType dtbType) {
        int position = holder.getPosition();
        int size = mDatas.size();
        int last = size -1;
        holder.setText(R.id.tv_order_class,dtbType.getDtbTypeName());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox);
        // Reset first because rows are recycled; the branches below set the final state
        // explicitly.
        checkBox.setVisibility(View.INVISIBLE);
        if(!TextUtils.isEmpty(selectPos)){
            if(selectPos.equals(dtbType.getDtbTypeID())){
                checkBox.setChecked(true);
                checkBox.setVisibility(View.VISIBLE);
            }else{
                checkBox.setChecked(false);
                checkBox.setVisibility(View.INVISIBLE);
            }
        }else{
            checkBox.setChecked(false);
            checkBox.setVisibility(View.INVISIBLE);
        }


        View line = holder.getView(R.id.line);
        // GONE removes the last row's divider and its space; every other row shows it again, since
        // rows are reused.
        if (position == last) {
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
    }
}
