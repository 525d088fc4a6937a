/*
 * Binds rows that each carry a checkbox and keeps a list of the checked items that persists as
 * rows are recycled. Each check change updates that list and reports the whole list to the
 * optional listener. setmChoiceDatas replaces the selection before rows are rebound.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.buyer.R;

import java.util.ArrayList;
import java.util.List;

public class CommonSheetEditTempAdapter<T> extends CommonAdapter<T> {

    private OnTempSheetEditCheckListener<T> onTempSheetEditCheckListener;

    /**
     * Selected items, compared by equals; this list is the single source of truth for checkbox
     * state.
     */
    private List<T> mChoiceDatas;

    private boolean mShowPriceAndAmo = true;

    public CommonSheetEditTempAdapter(Context context, List<T> ts, int layoutId) {
        super(context, ts, layoutId);
        mChoiceDatas = new ArrayList<>();
    }

    /**
     * The new listener is attached before setChecked, so a recycled box's old listener cannot move
     * another item in or out of the selection. setChecked may fire the new listener, but with the
     * list already matching.
     */
    @Override
    public void convert(ViewHolder holder, T t) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The contains check keeps repeat check events from adding duplicates.
                    if (!mChoiceDatas.contains(t)) {
                        mChoiceDatas.add(t);
                    }
                } else {
                    mChoiceDatas.remove(t);
                }
                if (onTempSheetEditCheckListener != null) {
                    onTempSheetEditCheckListener.onCheckedChanged(isChecked, mChoiceDatas);
                }
            }
        });
        checkBox.setChecked(mChoiceDatas.contains(t));
    }

    public void setOnCartSheetEditCheckListener(OnTempSheetEditCheckListener<T> onTempSheetEditCheckListener) {
        this.onTempSheetEditCheckListener = onTempSheetEditCheckListener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not affect the
     * selection.
     */
    public void setmChoiceDatas(List<T> choiceDatas) {
        mChoiceDatas.clear();
        mChoiceDatas.addAll(choiceDatas);
    }

    public boolean isShowPriceAndAmo() {
        return mShowPriceAndAmo;
    }

    public void setShowPriceAndAmo(boolean showPriceAndAmo) {
        mShowPriceAndAmo = showPriceAndAmo;
    }

    public interface OnTempSheetEditCheckListener<T> {
        void onCheckedChanged(boolean isChecked, List<T> choiceData);
    }

}
